/*
 * Holds the full detail of one homestay listing together with a grade summary, individual
 * comments, favourable-result records and file records, each modelled as a static nested class.
 * The outer class reaches these through one CommentGradeResultBean reference and three List
 * fields. Every member is a private field behind a pass-through getter and setter, with no
 * parsing, validation or defensive copying. Values therefore read back exactly as stored, and
 * unset fields keep the Java defaults (null, 0, 0.0 or false). Lists are never created here; each
 * stays null until its setter supplies one.
 */
package cn.prirotec.hotel.bean.minsu;

import java.util.List;

/**
 * Its fields largely match HostelCollectListBean.HomestayInfoResultBean. However, houseTypeId,
 * landlorMobile and rentTypeStr are String here, and favourableResults and list are typed lists,
 * so values cannot be assigned across the two without conversion. It also adds sanitationFee,
 * commentGradeResult and commentInfos.
 */
public class HostelDetailBean {
    /**
     * Declared apart from the other fields, which has no effect on behaviour. Like the prices, it
     * is a string that must be parsed before any arithmetic.
     */
    private String sanitationFee;

    public String getSanitationFee() {
        return sanitationFee;
    }

    public void setSanitationFee(String sanitationFee) {
        this.sanitationFee = sanitationFee;
    }

    private String addressDetail;
    private String basePrice;
    private String bathroom;
    private int bedNum;
    private String bedType;
    /**
     * Typed Object, even though rentTypeStr beside it is a String, so reading it needs an
     * instanceof check before a cast.
     */
    private Object bedTypeStr;
    private String claim;
    /**
     * Defaults to false, so a detail built without calling setCollection reads as not collected.
     */
    private boolean collection;
    /**
     * Null until set, so reading a grade through getCommentGradeResult() without a null check
     * throws NullPointerException when no summary was supplied.
     */
    private CommentGradeResultBean commentGradeResult;
    private String createTime;
    private String creatorId;
    /**
     * Typed Object, so no numeric type is promised; callers inspect the runtime type before
     * treating it as a number.
     */
    private Object distance;
    private String earliestTime;
    private String electric;
    private String holidayPrice;
    private String homeDesc;
    private String homeTitle;
    private String homestayId;
    private double houseArea;
    private String houseDetailPic;
    private String houseExteriorPic;
    private String houseFacilities;
    private String houseNumber;
    private String houseType;
    /**
     * A String here but Object in the collect-list bean, so a value taken from that bean must be
     * turned into a String before it is stored here.
     */
    private String houseTypeId;
    private String houseVideo;
    private String houseVideoPic;
    /**
     * An int defaulting to 0, so an unset id reads as 0.
     */
    private int id;
    /**
     * Accessed through isIsDelete and setIsDelete, which JavaBeans introspection maps to a
     * property named isDelete.
     */
    private boolean isDelete;
    private String kitchen;
    private String landlorMobile;
    private String landlordHeaderImg;
    private String landlordUser;
    private String latestOutTime;
    private String latestTime;
    private int liveNum;
    private String modifyId;
    private int parlourNum;
    /**
     * A plain int with no lower-bound check, so a negative count passes through unchanged.
     */
    private int remainNum;
    private String remark;
    private String rentTypeId;
    private String rentTypeStr;
    private int rootNum;
    private String service;
    private int toiletNum;
    private int toiletType;
    private int unsubscribe;
    private String updateTime;
    private String villageName;
    private String x;
    private String y;
    /**
     * The three lists start null, not empty, so iterating getCommentInfos(),
     * getFavourableResults() or getList() before their setters run throws NullPointerException. An
     * empty list and a missing one are therefore different states.
     */
    private List<CommentInfosBean> commentInfos;
    private List<FavourableResultsBean> favourableResults;
    private List<ListBean> list;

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

    public CommentGradeResultBean getCommentGradeResult() {
        return commentGradeResult;
    }

    public void setCommentGradeResult(CommentGradeResultBean commentGradeResult) {
        this.commentGradeResult = commentGradeResult;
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

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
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

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * what this bean holds.
     */
    public List<CommentInfosBean> getCommentInfos() {
        return commentInfos;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list are
     * visible through getCommentInfos.
     */
    public void setCommentInfos(List<CommentInfosBean> commentInfos) {
        this.commentInfos = commentInfos;
    }

    public List<FavourableResultsBean> getFavourableResults() {
        return favourableResults;
    }

    /**
     * Follows the same sharing rule as setCommentInfos: the list object is kept, not copied.
     */
    public void setFavourableResults(List<FavourableResultsBean> favourableResults) {
        this.favourableResults = favourableResults;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Grade summary with four category grades and totalGrade as strings, plus total as an int. A
     * grade such as "4.5" must be parsed before it is averaged or compared.
     */
    public static class CommentGradeResultBean {
        private String facilitiesGrade;
        private String hygieneGrade;
        private String positionGrade;
        private String serviceGrade;
        /**
         * An int defaulting to 0; nothing ties it to the size of commentInfos, so the two can
         * disagree.
         */
        private int total;
        /**
         * A String here but an int in CommentInfosBean, so comparing the two grades needs a parse
         * first. For example, Integer.parseInt fails on "4.5", while Double.parseDouble returns
         * 4.5.
         */
        private String totalGrade;

        public String getFacilitiesGrade() {
            return facilitiesGrade;
        }

        public void setFacilitiesGrade(String facilitiesGrade) {
            this.facilitiesGrade = facilitiesGrade;
        }

        public String getHygieneGrade() {
            return hygieneGrade;
        }

        public void setHygieneGrade(String hygieneGrade) {
            this.hygieneGrade = hygieneGrade;
        }

        public String getPositionGrade() {
            return positionGrade;
        }

        public void setPositionGrade(String positionGrade) {
            this.positionGrade = positionGrade;
        }

        public String getServiceGrade() {
            return serviceGrade;
        }

        public void setServiceGrade(String serviceGrade) {
            this.serviceGrade = serviceGrade;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTotalGrade() {
            return totalGrade;
        }

        public void setTotalGrade(String totalGrade) {
            this.totalGrade = totalGrade;
        }
    }

    /**
     * One comment record holding five strings and an int grade, all stored as given with no
     * checks.
     */
    public static class CommentInfosBean {
        private String content;
        private String img;
        private String name;
        private String photo;
        /**
         * An int, so it cannot hold a fractional grade the way the summary's string totalGrade
         * can.
         */
        private int totalGrade;
        private String userId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getTotalGrade() {
            return totalGrade;
        }

        public void setTotalGrade(int totalGrade) {
            this.totalGrade = totalGrade;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One favourable-result record with its own id, creator, modifier and time strings, and an
     * isDelete flag. Nothing checks that its homestayId matches the outer bean's homestayId.
     */
    public static class FavourableResultsBean {
        /**
         * An int with no range check, defaulting to 0.
         */
        private int condition;
        private String createTime;
        private String creatorId;
        /**
         * Held as a double, so decimal values are stored only approximately; for instance, 0.1 +
         * 0.2 in double arithmetic gives 0.30000000000000004.
         */
        private double discount;
        private String favourableId;
        private String homestayId;
        private int id;
        /**
         * Exposed as isIsDelete and setIsDelete, giving a bean property named isDelete; it
         * defaults to false.
         */
        private boolean isDelete;
        private String modifyId;
        private String remark;
        private String updateTime;

        public int getCondition() {
            return condition;
        }

        public void setCondition(int condition) {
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * One file record made of a URL string, a qualification id and an int type. The outer list
     * holds any number of these, in the order the caller's list has them.
     */
    public static class ListBean {
        private String fileUrl;
        private String qualificationId;
        /**
         * An int defaulting to 0; setType accepts any value, so this class enforces no set of
         * allowed types.
         */
        private int type;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getQualificationId() {
            return qualificationId;
        }

        public void setQualificationId(String qualificationId) {
            this.qualificationId = qualificationId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
