/*
 * Carries a user's identity-verification data: a verified flag, an ID number, a real name and two
 * ID-card image values, each with a plain getter and setter that store and return values
 * unchanged.
 */
package cn.prirotec.hotel.bean.mine;

public class AuthFanXianBean {

    /**
     * auth defaults to false, so a bean whose flag was never set reads as not verified.
     */
    private boolean auth;
    private String idCard;
    private String idCardImgAfter;
    private String idCardImgBefore;
    private String realName;

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardImgAfter() {
        return idCardImgAfter;
    }

    public void setIdCardImgAfter(String idCardImgAfter) {
        this.idCardImgAfter = idCardImgAfter;
    }

    public String getIdCardImgBefore() {
        return idCardImgBefore;
    }

    public void setIdCardImgBefore(String idCardImgBefore) {
        this.idCardImgBefore = idCardImgBefore;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
