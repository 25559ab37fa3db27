/*
 * Gson-filled reply of the SMS code request; its sms_id is passed on to requestSmsVerify together
 * with the code.
 */
package com.sysaza.zqsignlibrary.entity;

/**
 * code 为 "0" 表示短信已发送，sms_id 在校验验证码时回传
 */
public class SmsEntity {

    private String code;
    private String msg;
    private String sms_id;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSms_id() {
        return sms_id;
    }
}
