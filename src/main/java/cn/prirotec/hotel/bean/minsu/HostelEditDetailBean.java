/*
 * Holds the full set of values for one homestay listing as private fields, each read and written
 * through a public getter and setter that does no checking, conversion or copying. Prices, times
 * and picture fields are kept as strings, counts as ints, and a few values are typed Object, so
 * their runtime type is whatever the caller stores. Offers are carried as a list of the nested
 * FavourableResultsBean type. No method depends on another or on call order, and an unset field
 * keeps the Java default of null, 0, 0.0 or false.
 */
package cn.prirotec.hotel.bean.minsu;

import java.util.List;

/**
 * Accessors are one-line reads or writes and nothing is derived, so values such as remainNum and
 * liveNum are never checked against each other or against any limit.
 */
public class HostelEditDetailBean {

    private String addressDetail;
    /**
     * Price fields are strings, so any arithmetic or ordering needs parsing first: compared as
     * text, "90" sorts after "100" because '9' is greater than '1'. A null or unparsable value is
     * not rejected when stored.
     */
    private String basePrice;
    private String bathroom;
    private int bedNum;
    private String bedType;
    /**
     * Typed Object, unlike bedType above, so a caller may store any kind of value here and must
     * check it with instanceof before casting.
     */
    private Object bedTypeStr;
    private String claim;
    /**
     * Reads false both when the flag is off and when it was never set, since a boolean field
     * defaults to false.
     */
    private boolean collection;
    private String createTime;
    private String creatorId;
    /**
     * Typed Object here, while HostelHomeListBean keeps distance as an int, so code that copies
     * between the two beans must check the stored type and handle null before converting.
     */
    private Object distance;
    private String earliestTime;
    private String electric;
    private String holidayPrice;
    private String homeDesc;
    private String homeTitle;
    private String homestayId;
    /**
     * A double that defaults to 0.0, so an area that was never set cannot be told apart from an
     * area of zero.
     */
    private double houseArea;
    private String houseDetailPic;
    private String houseExteriorPic;
    private String houseFacilities;
    private String houseNumber;
    private String houseType;
    private String houseVideo;
    private String houseVideoPic;
    private int id;
    /**
     * Read and written by two accessor pairs; see isDelete() below.
     */
    private boolean isDelete;
    private String kitchen;
    private String landlorMobile;
    private String landlordHeaderImg;
    private String landlordUser;
    private String latestOutTime;
    private String latestTime;
    /**
     * Counts are plain ints with no bounds, so a negative value is stored as given, and 0 is also
     * what they hold before any set.
     */
    private int liveNum;
    private String modifyId;
    private int parlourNum;
    private int remainNum;
    private String remark;
    private String rentTypeId;
    private String rentTypeStr;
    private int rootNum;
    private String sanitationFee;
    private String service;
    private int toiletNum;
    private int toiletType;
    private int unsubscribe;
    private String updateTime;
    private String villageName;
    /**
     * Both coordinates are typed Object here but String in HostelHomeListBean, so a value read
     * from this bean may need a type check and conversion before it fits the other.
     */
    private Object x;
    private Object y;
    /**
     * Null until setFavourableResults is called; the getter hands back the stored reference, so a
     * caller that adds or removes entries through it changes this bean.
     */
    private List<FavourableResultsBean> favourableResults;
    /**
     * The wildcard element type means callers can read entries only as Object and can add nothing
     * but null through this reference.
     */
    private List<?> list;

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    /**
     * Declared after its accessors; field order in a Java class does not affect access, so the
     * getter and setter above still reach it.
     */
    private String houseTypeId;


    /**
     * This pair and isIsDelete/setIsDelete further down both read and write the one isDelete
     * field, so a value set through either pair is returned by both getters.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public int getBedNum() {
        return bedNum;
    }

    public void setBedNum(int bedNum) {
        this.bedNum = bedNum;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public Object getBedTypeStr() {
        return bedTypeStr;
    }

    public void setBedTypeStr(Object bedTypeStr) {
        this.bedTypeStr = bedTypeStr;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public String getEarliestTime() {
        return earliestTime;
    }

    public void setEarliestTime(String earliestTime) {
        this.earliestTime = earliestTime;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getHolidayPrice() {
        return holidayPrice;
    }

    public void setHolidayPrice(String holidayPrice) {
        this.holidayPrice = holidayPrice;
    }

    public String getHomeDesc() {
        return homeDesc;
    }

    public void setHomeDesc(String homeDesc) {
        this.homeDesc = homeDesc;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public String getHomestayId() {
        return homestayId;
    }

    public void setHomestayId(String homestayId) {
        this.homestayId = homestayId;
    }

    public double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(double houseArea) {
        this.houseArea = houseArea;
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

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the same field as isDelete(), so the two getters always give the same answer.
     */
    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getKitchen() {
        return kitchen;
    }

    public void setKitchen(String kitchen) {
        this.kitchen = kitchen;
    }

    public String getLandlorMobile() {
        return landlorMobile;
    }

    public void setLandlorMobile(String landlorMobile) {
        this.landlorMobile = landlorMobile;
    }

    public String getLandlordHeaderImg() {
        return landlordHeaderImg;
    }

    public void setLandlordHeaderImg(String landlordHeaderImg) {
        this.landlordHeaderImg = landlordHeaderImg;
    }

    public String getLandlordUser() {
        return landlordUser;
    }

    public void setLandlordUser(String landlordUser) {
        this.landlordUser = landlordUser;
    }

    public String getLatestOutTime() {
        return latestOutTime;
    }

    public void setLatestOutTime(String latestOutTime) {
        this.latestOutTime = latestOutTime;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public String getModifyId() {
        return modifyId;
    }

    public void setModifyId(String modifyId) {
        this.modifyId = modifyId;
    }

    public int getParlourNum() {
        return parlourNum;
    }

    public void setParlourNum(int parlourNum) {
        this.parlourNum = parlourNum;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRentTypeId() {
        return rentTypeId;
    }

    public void setRentTypeId(String rentTypeId) {
        this.rentTypeId = rentTypeId;
    }

    public String getRentTypeStr() {
        return rentTypeStr;
    }

    public void setRentTypeStr(String rentTypeStr) {
        this.rentTypeStr = rentTypeStr;
    }

    public int getRootNum() {
        return rootNum;
    }

    public void setRootNum(int rootNum) {
        this.rootNum = rootNum;
    }

    public String getSanitationFee() {
        return sanitationFee;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public int getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(int toiletNum) {
        this.toiletNum = toiletNum;
    }

    public int getToiletType() {
        return toiletType;
    }

    public void setToiletType(int toiletType) {
        this.toiletType = toiletType;
    }

    public int getUnsubscribe() {
        return unsubscribe;
    }

    public void setUnsubscribe(int unsubscribe) {
        this.unsubscribe = unsubscribe;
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

    public Object getX() {
        return x;
    }

    public void setX(Object x) {
        this.x = x;
    }

    public Object getY() {
        return y;
    }

    public void setY(Object y) {
        this.y = y;
    }

    public List<FavourableResultsBean> getFavourableResults() {
        return favourableResults;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here; null is accepted.
     */
    public void setFavourableResults(List<FavourableResultsBean> favourableResults) {
        this.favourableResults = favourableResults;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Static, so entries are created without an outer bean instance. Each entry carries its own
     * homestayId, and nothing here checks that it matches the enclosing bean's homestayId.
     */
    public static class FavourableResultsBean {

        private String condition;
        private String createTime;
        private String creatorId;
        /**
         * Held as a double with no range check, so any value, including a negative one, is
         * accepted.
         */
        private double discount;
        private String favourableId;
        private String homestayId;
        private int id;
        /**
         * Unlike the outer class, this field has only the isIsDelete/setIsDelete pair.
         */
        private boolean isDelete;
        private String modifyId;
        /**
         * Defaults to false, so an offer whose flag was never set reads the same as one set to
         * false.
         */
        private boolean open;
        private String remark;
        private int type;
        private String updateTime;

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getFavourableId() {
            return favourableId;
        }

        public void setFavourableId(String favourableId) {
            this.favourableId = favourableId;
        }

        public String getHomestayId() {
            return homestayId;
        }

        public void setHomestayId(String homestayId) {
            this.homestayId = homestayId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsDelete() {
            return isDelete;
        }

        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }

        public String getModifyId() {
            return modifyId;
        }

        public void setModifyId(String modifyId) {
            this.modifyId = modifyId;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

}
