/*
 * Holds one home-page listing entry as plain mutable fields: location codes and names, rent, size,
 * orientation, rental kind, favourite flag and distance. Each getter returns its field and each
 * setter stores the argument unchanged, with no checks or conversion, so any range or format rule
 * is left to the code that fills or reads the bean. The class implements Serializable but declares
 * no serialVersionUID, so Java derives the stream id from the class shape, and adding, removing or
 * retyping a field makes instances serialized before the change unreadable.
 */
package cn.prirotec.hotel.bean.main;

import java.io.Serializable;

/**
 * 首页item实体类
 */

public class MainItemBean implements Serializable{
    /**
     * area is a double while houseArea below is a String, so one entry can carry a size both as a
     * number and as text; the two are independent and nothing keeps them in step.
     */
    private double area;
    private String orientation;
    /**
     * An unset int reads as 0, so a bean whose rentType was never set reports whole-flat rental by
     * the trailing comment's meaning.
     */
    private int rentType; //出租类型：0表示整租，1表示单间
    private String cityCode;
    private String proviceCode;
    private String listingId;
    private String villageName;
    private String houseExteriorPic;
    private String countyCode;
    private String addressDetail;
    /**
     * Rent is kept as a String, so any arithmetic or comparison needs parsing by the caller, and a
     * blank or non-numeric value passes through unchanged.
     */
    private String rentMoney; //租金
    private String townName;
    private String countyName;
    /**
     * Like rentType, an unset isCollect reads as 0, which the trailing comment defines as not
     * collected.
     */
    private int isCollect; //0表示未收藏，1表示收藏
    private int listingType; //同直租整租这个一样，0表示整租，1表示合租
    private String houseArea;
    private String rentMoneyType;
    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    /**
     * townCode is declared after its accessors; Java lets methods use a field declared anywhere in
     * the class, so this placement has no effect.
     */
    private String townCode;
    public String getCityCode() {
        return cityCode;
    }

    /**
     * An unset distance reads as 0, which cannot be told apart from an entry at zero distance.
     */
    private long distance; //代表距离，单位米

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    public void setRentMoney(String rentMoney) {
        this.rentMoney = rentMoney;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public void setHouseExteriorPic(String houseExteriorPic) {
        this.houseExteriorPic = houseExteriorPic;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public int getListingType() {
        return listingType;
    }

    public void setListingType(int listingType) {
        this.listingType = listingType;
    }

    public String getRentMoneyType() {
        return rentMoneyType;
    }

    public void setRentMoneyType(String rentMoneyType) {
        this.rentMoneyType = rentMoneyType;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }
}
