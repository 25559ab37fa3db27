/*
 * Read-only entry with village, address, contact, mark and time strings, plus x, y and an int
 * status; nothing in it assigns them, so they come from reflective filling.
 */
package cn.prirotec.hotel.bean.mine;

public class MineOnlineWeituoListItemBean {
    private String villageName;
    private String address;
    private String x;
    private String y;
    private String userName;
    private String userPhone;
    private String mark;
    private String createTime;
    /**
     * Left unset, status is 0 and createTime is null.
     */
    private int status;

    public String getVillageName() {
        return villageName;
    }

    public String getAddress() {
        return address;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getMark() {
        return mark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
