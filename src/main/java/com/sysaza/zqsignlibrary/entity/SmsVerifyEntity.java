/*
 * Gson-filled reply of the SMS verify request: a status code and a message.
 */
package com.sysaza.zqsignlibrary.entity;

/**
 * code 为 "0" 表示成功
 */
public class SmsVerifyEntity {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
