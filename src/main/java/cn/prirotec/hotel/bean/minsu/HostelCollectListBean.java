/*
 * Holds one list entry that pairs a creation time and homestay id with a nested
 * HomestayInfoResultBean carrying the full listing details. Both classes are only private fields
 * behind pass-through getters and setters. Nothing is parsed, validated, copied or derived, so
 * each getter returns exactly what its setter last stored, or the Java default (null, 0, 0.0 or
 * false) if it was never set. Data flows one way, from whoever fills the setters to whoever reads
 * the getters, and no method depends on another having been called first.
 */
package cn.prirotec.hotel.bean.minsu;

/**
 * A fresh instance has every field null, and every listing detail is reachable only through
 * homestayInfoResult.
 */
public class HostelCollectListBean {
    /**
     * Kept as a raw string with no format check, so sorting entries by it compares text, not time;
     * that matches time order only if every value uses the same fixed-width layout.
     */
    private String gmtCreated;
    /**
     * The nested HomestayInfoResultBean has its own homestayId, and no code here keeps the two
     * equal, so whoever fills the entry sets each one separately.
     */
    private String homestayId;
    /**
     * Null until setHomestayInfoResult is called, so chaining
     * getHomestayInfoResult().getHomeTitle() on an unset entry throws NullPointerException.
     */
    private HomestayInfoResultBean homestayInfoResult;
    /**
     * Typed Object, unlike the String field of the same name in the nested class; the two are
     * separate storage, so setting one leaves the other unchanged.
     */
    private Object landlordHeaderImg;

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getHomestayId() {
        return homestayId;
    }

    public void setHomestayId(String homestayId) {
        this.homestayId = homestayId;
    }

    public HomestayInfoResultBean getHomestayInfoResult() {
        return homestayInfoResult;
    }

    public void setHomestayInfoResult(HomestayInfoResultBean homestayInfoResult) {
        this.homestayInfoResult = homestayInfoResult;
    }

    /**
     * Returns whatever object was stored; since the setter accepts any type, a caller wanting text
     * checks instanceof String before casting.
     */
    public Object getLandlordHeaderImg() {
        return landlordHeaderImg;
    }

    public void setLandlordHeaderImg(Object landlordHeaderImg) {
        this.landlordHeaderImg = landlordHeaderImg;
    }

    /**
     * Static nested class, so it can be built on its own with new
     * HostelCollectListBean.HomestayInfoResultBean() and then passed to setHomestayInfoResult. It
     * shares most field names with HostelDetailBean, but five differ in type: houseTypeId,
     * landlorMobile, rentTypeStr, list and favourableResults are Object here. Copying between the
     * two therefore needs conversion rather than direct assignment.
     */
    public static class HomestayInfoResultBean {
        /**
         * An int defaulting to 0, so an instance whose id was never set cannot be told apart from
         * one with id 0.
         */
        private int id;
        private String homestayId;
        private String creatorId;
        private String modifyId;
        private String homeTitle;
        private String homeDesc;
        private String rentTypeId;
        private String houseNumber;
        /**
         * Room, bed and toilet counts are plain ints with no range check; a negative value set
         * here is returned unchanged.
         */
        private int parlourNum;
        private String bedType;
        private int bedNum;
        private int toiletType;
        private int toiletNum;
        private String kitchen;
        private int rootNum;
        private String bathroom;
        private String villageName;
        private String addressDetail;
        /**
         * Stored as text and returned unchanged; no numeric parsing happens in this class.
         */
        private String x;
        private String y;
        /**
         * The three time fields are independent strings; nothing checks that earliestTime comes
         * before latestTime or that any of them is a valid time.
         */
        private String earliestTime;
        private String latestTime;
        private String latestOutTime;
        /**
         * Defaults to 0.0; as a double it holds most decimal areas only approximately.
         */
        private double houseArea;
        private int liveNum;
        private String houseType;
        private Object houseTypeId;
        private String service;
        private String claim;
        private String electric;
        private String remark;
        private String houseExteriorPic;
        private String houseDetailPic;
        private String houseVideoPic;
        private String houseVideo;
        /**
         * Both prices are strings, so numeric work needs parsing first. Compared as text, "99"
         * sorts after "259" because '9' is greater than '2', which is the reverse of their numeric
         * order.
         */
        private String basePrice;
        private String holidayPrice;
        /**
         * Both are ints defaulting to 0, so an unset remainNum reads as zero rather than as
         * unknown.
         */
        private int unsubscribe;
        private int remainNum;
        private String houseFacilities;
        /**
         * Typed Object here, whereas HostelDetailBean declares list as List<ListBean>, so a reader
         * must check the runtime type before casting.
         */
        private Object list;
        private Object bedTypeStr;
        private Object rentTypeStr;
        private Object distance;
        /**
         * Spelled landlorMobile as it stands in both beans; renaming the field without its
         * accessors would break the match between the two.
         */
        private Object landlorMobile;
        /**
         * A String, while the outer class's landlordHeaderImg is Object; the two are set
         * independently and may disagree.
         */
        private String landlordHeaderImg;
        private String landlordUser;
        private Object favourableResults;
        private String createTime;
        private String updateTime;
        /**
         * Its accessor pair is isIsDelete and setIsDelete, so JavaBeans introspection sees a
         * property named isDelete.
         */
        private boolean isDelete;

        private boolean collection;//是否收藏 true:已收藏 false:未收藏

        /**
         * Uses the is-prefix form for booleans, which gives a bean property named collection; it
         * returns false until setCollection is called.
         */
        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHomestayId() {
            return homestayId;
        }

        public void setHomestayId(String homestayId) {
            this.homestayId = homestayId;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getModifyId() {
            return modifyId;
        }

        public void setModifyId(String modifyId) {
            this.modifyId = modifyId;
        }

        public String getHomeTitle() {
            return homeTitle;
        }

        public void setHomeTitle(String homeTitle) {
            this.homeTitle = homeTitle;
        }

        public String getHomeDesc() {
            return homeDesc;
        }

        public void setHomeDesc(String homeDesc) {
            this.homeDesc = homeDesc;
        }

        public String getRentTypeId() {
            return rentTypeId;
        }

        public void setRentTypeId(String rentTypeId) {
            this.rentTypeId = rentTypeId;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public int getParlourNum() {
            return parlourNum;
        }

        public void setParlourNum(int parlourNum) {
            this.parlourNum = parlourNum;
        }

        public String getBedType() {
            return bedType;
        }

        public void setBedType(String bedType) {
            this.bedType = bedType;
        }

        public int getBedNum() {
            return bedNum;
        }

        public void setBedNum(int bedNum) {
            this.bedNum = bedNum;
        }

        public int getToiletType() {
            return toiletType;
        }

        public void setToiletType(int toiletType) {
            this.toiletType = toiletType;
        }

        public int getToiletNum() {
            return toiletNum;
        }

        public void setToiletNum(int toiletNum) {
            this.toiletNum = toiletNum;
        }

        public String getKitchen() {
            return kitchen;
        }

        public void setKitchen(String kitchen) {
            this.kitchen = kitchen;
        }

        public int getRootNum() {
            return rootNum;
        }

        public void setRootNum(int rootNum) {
            this.rootNum = rootNum;
        }

        public String getBathroom() {
            return bathroom;
        }

        public void setBathroom(String bathroom) {
            this.bathroom = bathroom;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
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

        public String getEarliestTime() {
            return earliestTime;
        }

        public void setEarliestTime(String earliestTime) {
            this.earliestTime = earliestTime;
        }

        public String getLatestTime() {
            return latestTime;
        }

        public void setLatestTime(String latestTime) {
            this.latestTime = latestTime;
        }

        public String getLatestOutTime() {
            return latestOutTime;
        }

        public void setLatestOutTime(String latestOutTime) {
            this.latestOutTime = latestOutTime;
        }

        public double getHouseArea() {
            return houseArea;
        }

        public void setHouseArea(double houseArea) {
            this.houseArea = houseArea;
        }

        public int getLiveNum() {
            return liveNum;
        }

        public void setLiveNum(int liveNum) {
            this.liveNum = liveNum;
        }

        public String getHouseType() {
            return houseType;
        }

        public void setHouseType(String houseType) {
            this.houseType = houseType;
        }

        public Object getHouseTypeId() {
            return houseTypeId;
        }

        public void setHouseTypeId(Object houseTypeId) {
            this.houseTypeId = houseTypeId;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getClaim() {
            return claim;
        }

        public void setClaim(String claim) {
            this.claim = claim;
        }

        public String getElectric() {
            return electric;
        }

        public void setElectric(String electric) {
            this.electric = electric;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getHouseExteriorPic() {
            return houseExteriorPic;
        }

        public void setHouseExteriorPic(String houseExteriorPic) {
            this.houseExteriorPic = houseExteriorPic;
        }

        public String getHouseDetailPic() {
            return houseDetailPic;
        }

        public void setHouseDetailPic(String houseDetailPic) {
            this.houseDetailPic = houseDetailPic;
        }

        public String getHouseVideoPic() {
            return houseVideoPic;
        }

        public void setHouseVideoPic(String houseVideoPic) {
            this.houseVideoPic = houseVideoPic;
        }

        public String getHouseVideo() {
            return houseVideo;
        }

        public void setHouseVideo(String houseVideo) {
            this.houseVideo = houseVideo;
        }

        public String getBasePrice() {
            return basePrice;
        }

        public void setBasePrice(String basePrice) {
            this.basePrice = basePrice;
        }

        public String getHolidayPrice() {
            return holidayPrice;
        }

        public void setHolidayPrice(String holidayPrice) {
            this.holidayPrice = holidayPrice;
        }

        public int getUnsubscribe() {
            return unsubscribe;
        }

        public void setUnsubscribe(int unsubscribe) {
            this.unsubscribe = unsubscribe;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public String getHouseFacilities() {
            return houseFacilities;
        }

        public void setHouseFacilities(String houseFacilities) {
            this.houseFacilities = houseFacilities;
        }

        /**
         * Returns the stored object as is; if a List was stored, changes made through it reach
         * this bean's contents because no copy is taken.
         */
        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public Object getBedTypeStr() {
            return bedTypeStr;
        }

        public void setBedTypeStr(Object bedTypeStr) {
            this.bedTypeStr = bedTypeStr;
        }

        public Object getRentTypeStr() {
            return rentTypeStr;
        }

        public void setRentTypeStr(Object rentTypeStr) {
            this.rentTypeStr = rentTypeStr;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public Object getLandlorMobile() {
            return landlorMobile;
        }

        public void setLandlorMobile(Object landlorMobile) {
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

        /**
         * Same rule as getList: the stored object is returned directly, and its type is not
         * checked.
         */
        public Object getFavourableResults() {
            return favourableResults;
        }

        public void setFavourableResults(Object favourableResults) {
            this.favourableResults = favourableResults;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isIsDelete() {
            return isDelete;
        }

        /**
         * Overwrites the flag unconditionally, so an explicit false cannot be told apart from the
         * default.
         */
        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }
    }
}
