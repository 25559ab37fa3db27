/*
 * Holds a house listing's fields as a plain bean whose setters store and getters return each value
 * unchanged, with no checks or derived values. Compared with HouseDetailBean, it stores houseArea,
 * rentMoney, x and y as doubles, id as a String, rentMoneyType as an int and isDelete as a
 * boolean, and it adds houseSpecial, houserName and rentRoom. It does not implement Serializable,
 * so Java serialization of an instance throws NotSerializableException. Unset fields read back as
 * 0, 0.0, false or null.
 */
package cn.prirotec.hotel.bean.main;

import java.util.Map;

public class HouseDetailEditBean {
    private String addressDetail;
    /**
     * area and houseArea are both doubles here, so they can be compared directly, whereas
     * houseArea is a String in HouseDetailBean.
     */
    private double area;
    private String cityCode;
    private String countyCode;
    private String countyName;
    private String createTime;
    private String distance;
    private double houseArea;
    private String houseDescription;
    private String houseDetailPic;
    private String houseExteriorPic;
    private String houseFacilities;
    /**
     * houseFacilitiesMap is kept apart from the houseFacilities string, and setting one leaves the
     * other as it was.
     */
    private Map<String,String> houseFacilitiesMap;
    private int houseHight;
    private String houseNumber;
    /**
     * houseSpecial and houseSpecialMap are independent in the same way, and nothing keeps them in
     * step.
     */
    private String houseSpecial;
    private Map<String,String> houseSpecialMap;
    private int houseType;
    private String houseVideo;
    private String houseVideoPic;
    private String houserName;
    /**
     * id is a String here. Turning it into HouseDetailBean's int id with Integer.parseInt works
     * for "42" but throws NumberFormatException for "" or "42a".
     */
    private String id;
    private int isCollect;
    /**
     * Because the accessors are isDelete() and setDelete(boolean), JavaBeans introspection names
     * this property delete, not isDelete.
     */
    private boolean isDelete;
    private int isReservation;
    private String listingId;
    private int listingType;
    private String orientation;
    private int parlourNum;
    private String phone;
    private String proviceCode;
    /**
     * A double cannot hold most decimal fractions exactly; for example, 0.1 + 0.2 gives
     * 0.30000000000000004, so arithmetic on rentMoney needs rounding before display.
     */
    private double rentMoney;
    /**
     * rentMoneyType is an int here but a String in HouseDetailBean.
     */
    private int rentMoneyType;
    /**
     * rentRoom exists only in this bean.
     */
    private int  rentRoom;
    /**
     * rentTime and rentTimeStr are separate strings, and neither is derived from the other.
     */
    private String rentTime;
    private String rentTimeStr;
    private int rentType;
    private int rootNum;
    private String rootNumber;
    private int status;
    private int toiletNum;
    private String townCode;
    private String townName;
    /**
     * createTime and updateTime are kept as raw strings, and nothing here parses or checks a date
     * format.
     */
    private String updateTime;
    private String villageName;
    /**
     * x and y are doubles here and Strings in HouseDetailBean.
     */
    private double x;
    private double y;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getArea() {
        return area;
    }

    /**
     * Any double is stored, including negatives.
     */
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

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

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

    /**
     * Returns 0.0 when never set, which cannot be told apart from a real zero area.
     */
    public double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(double houseArea) {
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
     * Returns the stored map itself, not a copy, so changes made through the result appear in this
     * bean.
     */
    public Map<String, String> getHouseFacilitiesMap() {
        return houseFacilitiesMap;
    }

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

    public String getHouseSpecial() {
        return houseSpecial;
    }

    public void setHouseSpecial(String houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    public Map<String, String> getHouseSpecialMap() {
        return houseSpecialMap;
    }

    /**
     * Stores the caller's map reference, so the caller's later edits to that map show here too.
     */
    public void setHouseSpecialMap(Map<String, String> houseSpecialMap) {
        this.houseSpecialMap = houseSpecialMap;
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
     * Returns null until setHouserName runs.
     */
    public String getHouserName() {
        return houserName;
    }

    public void setHouserName(String houserName) {
        this.houserName = houserName;
    }

    public String getId() {
        return id;
    }

    /**
     * Any string is accepted, including null and empty, and no format check is made.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Returns false when never set.
     */
    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Writes the isDelete field, even though the parameter name differs from the field name.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public double getRentMoney() {
        return rentMoney;
    }

    /**
     * There is no range check: negative values, infinities and NaN are stored as given.
     */
    public void setRentMoney(double rentMoney) {
        this.rentMoney = rentMoney;
    }

    public int getRentMoneyType() {
        return rentMoneyType;
    }

    public void setRentMoneyType(int rentMoneyType) {
        this.rentMoneyType = rentMoneyType;
    }

    public int getRentRoom() {
        return rentRoom;
    }

    /**
     * Any int is accepted, and an unset rentRoom reads 0.
     */
    public void setRentRoom(int rentRoom) {
        this.rentRoom = rentRoom;
    }

    public String getRentTime() {
        return rentTime;
    }

    public void setRentTime(String rentTime) {
        this.rentTime = rentTime;
    }

    public String getRentTimeStr() {
        return rentTimeStr;
    }

    public void setRentTimeStr(String rentTimeStr) {
        this.rentTimeStr = rentTimeStr;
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

    /**
     * Returns 0 when unset, the same as a set value of zero.
     */
    public int getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(int toiletNum) {
        this.toiletNum = toiletNum;
    }

    public String getTownCode() {
        return townCode;
    }

    /**
     * Sets only townCode; townName is not looked up or changed.
     */
    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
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

    public double getX() {
        return x;
    }

    /**
     * Stores the double as given, with no range check.
     */
    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    /**
     * Like setX, this stores any double, NaN included.
     */
    public void setY(double y) {
        this.y = y;
    }
}
