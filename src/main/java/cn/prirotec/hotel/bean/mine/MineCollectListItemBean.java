/*
 * Holds one entry of the user's saved-listing list as serializable plain fields, with getters and
 * setters that store and return values unchanged and check nothing.
 */
package cn.prirotec.hotel.bean.mine;

import java.io.Serializable;

public class MineCollectListItemBean implements Serializable{


    private String addressDetail;
    private double area;
    private String createTime;
    /**
     * createTimeStr sits beside createTime as a second String; the bean neither derives one from
     * the other nor keeps them in agreement.
     */
    private String createTimeStr;
    private String houseExteriorPic;
    /**
     * id is an int separate from the String listingId; neither is computed from the other, so a
     * caller must pick the one the receiving code expects.
     */
    private int id;
    private String listingId;
    private String orientation;
    /**
     * Rent is a double here, unlike the String rent in MainItemBean, so code moving values between
     * the two beans must convert.
     */
    private double rentMoney;
    /**
     * rentRoom and rentType are bare ints with no range check, and both read 0 until set.
     */
    private int rentRoom;
    private int rentType;
    private String villageName;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public void setHouseExteriorPic(String houseExteriorPic) {
        this.houseExteriorPic = houseExteriorPic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public double getRentMoney() {
        return rentMoney;
    }

    public void setRentMoney(double rentMoney) {
        this.rentMoney = rentMoney;
    }

    public int getRentRoom() {
        return rentRoom;
    }

    public void setRentRoom(int rentRoom) {
        this.rentRoom = rentRoom;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
