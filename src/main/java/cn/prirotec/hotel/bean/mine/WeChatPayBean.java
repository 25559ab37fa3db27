/*
 * Read-only carrier of appid, mch_id, prepay_id, nonce_str, timestamp and sign, filled
 * reflectively; the snake_case field names match those keys exactly, so renaming them breaks
 * name-based mapping.
 */
package cn.prirotec.hotel.bean.mine;

public class WeChatPayBean {
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
