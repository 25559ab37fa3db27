/*
 * Serializable user profile whose name, avatar, sex and birthday can be changed through setters,
 * while userId, phone, xueli, the two flags, balance and roleIds stay read-only after reflective
 * filling.
 */
package cn.prirotec.hotel.bean.mine;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String userId;
    private String name;
    private String phone;
    private String avatar;
    private String sex;
    private String birthday;
    private String xueli;
    private boolean auth;
    private boolean bindPhone;
    /**
     * balance is text; parse it before arithmetic.
     */
    private String balance;
    /**
     * roleIds is one string, not a list; any splitting into several ids is left to the caller.
     */
    private String roleIds;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters store the value as given, null included, with no checks.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getXueli() {
        return xueli;
    }

    public boolean isAuth() {
        return auth;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public String getBalance() {
        return balance;
    }

    public String getRoleIds() {
        return roleIds;
    }
}
