/*
 * Holds the seven fields an app payment call needs and lets Gson serialize them to JSON under
 * their field names. The values are set once through the constructor.
 */
package cn.prirotec.hotel.wxapi;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 App 支付的参数，用 Gson 转成 JSON
 */
public class WechatPayModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key must be "package", which is a Java keyword, so the field takes another name and
     * is mapped back with this annotation.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public WechatPayModel(String appid, String partnerid, String prepayid, String packageValue,
                          String noncestr, String timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packageValue = packageValue;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }
}
