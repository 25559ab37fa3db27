/*
 * Carries one house listing's details as a plain Serializable bean in which each private field has
 * a getter and setter that store and return it unchanged, with no validation or derived values.
 * Values such as rentMoney, houseArea, distance and rentMoneyType are kept as strings, while
 * rootNum, toiletNum, isCollect, houseType and status are ints. Two maps, houseFacilitiesMap and
 * houseSpecialMap, sit beside the plain houseFacilities string. Unset fields read back as 0, 0.0
 * or null by Java defaults, so a caller cannot tell an absent int from a real zero.
 */
package cn.prirotec.hotel.bean.main;

import java.io.Serializable;
import java.util.Map;

/**
 * Java serialization writes every field, so the two Map fields must hold serializable maps such as
 * HashMap, or writing throws NotSerializableException. The serial version is derived from the
 * class shape, so adding or removing fields makes older serialized copies fail to read.
 */
public class HouseDetailBean implements Serializable {

    /**
     * No range is enforced on these ints, and 0 is both a possible value and what an unset field
     * holds.
     */
    private int officeBuildingType;
    private int splittable;
    private int registered;
    private int rentMoneyUnit;
    private String addressDetail;
    /**
     * area is a double while houseArea below is a String, so comparing them means parsing
     * houseArea first; for example, Double.parseDouble("85.5") gives 85.5.
     */
    private double area;
    private String cityCode;
    private String countyCode;
    private String createTime;
    private String distance;
    private String houseArea;
    private String houseDescription;
    /**
     * Each picture field is a single String, and this bean stores it whole and splits nothing.
     */
    private String houseDetailPic;
    private String houseExteriorPic;
    /**
     * houseFacilities and houseFacilitiesMap are stored separately, and setting one never updates
     * the other.
     */
    private String houseFacilities;
    private Map<String,String> houseFacilitiesMap;
    private int houseHight;
    private String houseNumber;
    private int houseType;
    private String houseVideo;
    private String houseVideoPic;
    /**
     * id is an int here but a String in HouseDetailEditBean, so copying between them needs
     * String.valueOf or Integer.parseInt.
     */
    private int id;
    /**
     * isDelete is a String here, unlike the boolean of the same name in HouseDetailEditBean.
     */
    private String isDelete;
    private String listingId;
    private int listingType;
    private String orientation;
    private int parlourNum;
    private String proviceCode;
    /**
     * rentMoney and rentMoneyType are Strings here but a double and an int in HouseDetailEditBean.
     * Converting "1500" with Double.parseDouble gives 1500.0, empty or non-numeric text throws
     * NumberFormatException, and a null argument throws NullPointerException.
     */
    private String rentMoney;
    private String rentMoneyType;
    private String rentTime;
    private int rentType;
    private int rootNum;
    private String rootNumber;
    private int status;
    private int toiletNum;
    private String townCode;
    private String updateTime;
    private String villageName;
    private String x;
    private String y;
    private String countyName;
    /**
     * This map has no plain houseSpecial string beside it, unlike HouseDetailEditBean, which keeps
     * both.
     */
    private Map<String,String> houseSpecialMap;
    /**
     * isCollect and isReservation are ints, not booleans; the bean gives no meaning to any value,
     * and both read 0 when unset.
     */
    private int isCollect;
    private int isReservation;
    /**
     * rentTimeStr is independent of rentTime, and neither setter touches the other.
     */
    private String rentTimeStr;
    private String config;
    private String townName;
    /**
     * landlordPhone and phone are separate fields with independent setters, and neither falls back
     * to the other.
     */
    private String landlordPhone;
    private String phone;

    /**
     * config, landlordPhone, officeBuildingType, splittable, registered and rentMoneyUnit have no
     * field in HouseDetailEditBean.
     */
    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getLandlordPhone() {
        return landlordPhone;
    }

    public void setLandlordPhone(String landlordPhone) {
        this.landlordPhone = landlordPhone;
    }

    public int getOfficeBuildingType() {
        return officeBuildingType;
    }

    public void setOfficeBuildingType(int officeBuildingType) {
        this.officeBuildingType = officeBuildingType;
    }

    public int getSplittable() {
        return splittable;
    }

    public void setSplittable(int splittable) {
        this.splittable = splittable;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public int getRentMoneyUnit() {
        return rentMoneyUnit;
    }

    public void setRentMoneyUnit(int rentMoneyUnit) {
        this.rentMoneyUnit = rentMoneyUnit;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * Returns 0.0 when never set, which reads the same as a real area of zero.
     */
    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    /**
     * createTime and updateTime are raw strings, and no date parsing or format check happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseDescription() {
        return houseDescription;
    }

    public void setHouseDescription(String houseDescription) {
        this.houseDescription = houseDescription;
    }

    public String getHouseDetailPic() {
        return houseDetailPic;
    }

    public void setHouseDetailPic(String houseDetailPic) {
        this.houseDetailPic = houseDetailPic;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public void setHouseExteriorPic(String houseExteriorPic) {
        this.houseExteriorPic = houseExteriorPic;
    }

    public String getHouseFacilities() {
        return houseFacilities;
    }

    public void setHouseFacilities(String houseFacilities) {
        this.houseFacilities = houseFacilities;
    }

    /**
     * Returns the stored map itself, not a copy, so edits made through the result change this
     * bean.
     */
    public Map<String, String> getHouseFacilitiesMap() {
        return houseFacilitiesMap;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that map show here too.
     */
    public void setHouseFacilitiesMap(Map<String, String> houseFacilitiesMap) {
        this.houseFacilitiesMap = houseFacilitiesMap;
    }

    public int getHouseHight() {
        return houseHight;
    }

    public void setHouseHight(int houseHight) {
        this.houseHight = houseHight;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getHouseVideo() {
        return houseVideo;
    }

    public void setHouseVideo(String houseVideo) {
        this.houseVideo = houseVideo;
    }

    public String getHouseVideoPic() {
        return houseVideoPic;
    }

    public void setHouseVideoPic(String houseVideoPic) {
        this.houseVideoPic = houseVideoPic;
    }

    /**
     * Returns 0 for an id that was never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    /**
     * Stores the text as given, with no mapping to true or false.
     */
    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public int getListingType() {
        return listingType;
    }

    public void setListingType(int listingType) {
        this.listingType = listingType;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public int getParlourNum() {
        return parlourNum;
    }

    public void setParlourNum(int parlourNum) {
        this.parlourNum = parlourNum;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    /**
     * Accepts any text, including null or non-numeric values; nothing is parsed until a caller
     * does so.
     */
    public void setRentMoney(String rentMoney) {
        this.rentMoney = rentMoney;
    }

    public String getRentMoneyType() {
        return rentMoneyType;
    }

    public void setRentMoneyType(String rentMoneyType) {
        this.rentMoneyType = rentMoneyType;
    }

    public String getRentTime() {
        return rentTime;
    }

    public void setRentTime(String rentTime) {
        this.rentTime = rentTime;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public int getRootNum() {
        return rootNum;
    }

    public void setRootNum(int rootNum) {
        this.rootNum = rootNum;
    }

    public String getRootNumber() {
        return rootNumber;
    }

    public void setRootNumber(String rootNumber) {
        this.rootNumber = rootNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(int toiletNum) {
        this.toiletNum = toiletNum;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    /**
     * Returns the stored map itself, and null means no map was set.
     */
    public Map<String, String> getHouseSpecialMap() {
        return houseSpecialMap;
    }

    public void setHouseSpecialMap(Map<String, String> houseSpecialMap) {
        this.houseSpecialMap = houseSpecialMap;
    }

    public int getIsCollect() {
        return isCollect;
    }

    /**
     * Any int is accepted, and no check limits it to particular values.
     */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public String getRentTimeStr() {
        return rentTimeStr;
    }

    public void setRentTimeStr(String rentTimeStr) {
        this.rentTimeStr = rentTimeStr;
    }

    /**
     * townName and townCode are stored separately, and setting one does not look up or change the
     * other.
     */
    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    /**
     * Returns only the phone field; landlordPhone is read through getLandlordPhone.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
