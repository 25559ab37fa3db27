/*
 * One housing-search row: id, village, address, x and y as strings, an int rent type, upper and
 * lower amounts as strings, a hobby text and an int status. Status is the only field with a
 * setter, so it can change locally after loading while the rest stay read-only.
 */
package cn.prirotec.hotel.bean.main;

public class JingZhunListBean {
    private String findHouseId;
    private String villageName;
    private String addressDetail;
    private String x;
    private String y;
    private int rentType;
    private String amountUp;
    private String amountDown;
    private String hobby;
    private int status;

    public String getFindHouseId() {
        return findHouseId;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public int getRentType() {
        return rentType;
    }

    public String getAmountUp() {
        return amountUp;
    }

    public String getAmountDown() {
        return amountDown;
    }

    public String getHobby() {
        return hobby;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
