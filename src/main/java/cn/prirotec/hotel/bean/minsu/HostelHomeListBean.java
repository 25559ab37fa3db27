/*
 * Holds the summary values for one homestay in a list view as private fields behind plain getters
 * and setters, with no validation or copying. Compared with HostelEditDetailBean, distance is an
 * int and x and y are Strings, and a single nested HomestayFavourableResultBean takes the place of
 * the list of offers. Prices and the average grade are strings, so callers parse them before any
 * arithmetic. Unset fields keep Java defaults: null for objects, 0 for ints and false for
 * booleans.
 */
package cn.prirotec.hotel.bean.minsu;

public class HostelHomeListBean {


    private String addressDetail;
    /**
     * Kept as a string, so sorting must parse it first: compared as text, "4.5" sorts after "10"
     * because '4' is greater than '1'.
     */
    private String averageTotalGrade;
    private String basePrice;
    /**
     * An int that defaults to 0, so an unset distance and a distance of zero look the same.
     */
    private int distance;
    private String holidayPrice;
    private String homeDesc;
    private String homeTitle;
    /**
     * A single offer object that stays null until set, so callers must null-check it before
     * reading discount or favourablePrice.
     */
    private HomestayFavourableResultBean homestayFavourableResult;
    private String homestayId;
    private String houseExteriorPic;
    private String houseVideoPic;
    private int id;
    private String landlordHeader;
    private String landlordUser;
    private int liveNum;
    private int parlourNum;
    /**
     * Kept beside basePrice and holidayPrice as another string; nothing in this class derives it
     * from them or keeps the three consistent.
     */
    private String price;
    /**
     * No check ties this count to rootNum, liveNum or any other count.
     */
    private int remainNum;
    private String rentTypeId;
    private String rentTypeStr;
    private int rootNum;
    private int toiletNum;
    private String villageName;
    /**
     * Strings here but Object in HostelEditDetailBean, so moving values between the two beans may
     * need conversion.
     */
    private String x;
    private String y;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAverageTotalGrade() {
        return averageTotalGrade;
    }

    public void setAverageTotalGrade(String averageTotalGrade) {
        this.averageTotalGrade = averageTotalGrade;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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

    /**
     * Returns the stored object itself, so setters called on it change what this bean holds.
     */
    public HomestayFavourableResultBean getHomestayFavourableResult() {
        return homestayFavourableResult;
    }

    public void setHomestayFavourableResult(HomestayFavourableResultBean homestayFavourableResult) {
        this.homestayFavourableResult = homestayFavourableResult;
    }

    public String getHomestayId() {
        return homestayId;
    }

    public void setHomestayId(String homestayId) {
        this.homestayId = homestayId;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public void setHouseExteriorPic(String houseExteriorPic) {
        this.houseExteriorPic = houseExteriorPic;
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

    public String getLandlordHeader() {
        return landlordHeader;
    }

    public void setLandlordHeader(String landlordHeader) {
        this.landlordHeader = landlordHeader;
    }

    public String getLandlordUser() {
        return landlordUser;
    }

    public void setLandlordUser(String landlordUser) {
        this.landlordUser = landlordUser;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public int getParlourNum() {
        return parlourNum;
    }

    public void setParlourNum(int parlourNum) {
        this.parlourNum = parlourNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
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

    public int getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(int toiletNum) {
        this.toiletNum = toiletNum;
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
     * Static, so instances need no outer bean. It has the same fields as
     * HostelEditDetailBean.FavourableResultsBean plus favourablePrice.
     */
    public static class HomestayFavourableResultBean {

        private String condition;
        private String createTime;
        private String creatorId;
        private double discount;
        private String favourableId;
        /**
         * A string set independently of discount; no code here computes either one from the other.
         */
        private String favourablePrice;
        private String homestayId;
        private int id;
        /**
         * Reached only through isIsDelete/setIsDelete, and defaults to false.
         */
        private boolean isDelete;
        private String modifyId;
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

        public String getFavourablePrice() {
            return favourablePrice;
        }

        public void setFavourablePrice(String favourablePrice) {
            this.favourablePrice = favourablePrice;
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
