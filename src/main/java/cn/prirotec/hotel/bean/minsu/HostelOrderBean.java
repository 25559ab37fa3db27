package cn.prirotec.hotel.bean.minsu;

import java.io.Serializable;
import java.util.List;

public class HostelOrderBean implements Serializable {
    private String id;
    private String orderNo;
    private int orderStatus;
    private String orderStatusName;
    private String startTime;
    private String endTime;
    private String dayNum;
    private String peopleNum;
    private String gmtCreated;
    private String payAmount;
    private String sanitationFee;
    private String sellerAmount;
    private String platformAmount;
    private HomestayOrderInfoResultBean homestayOrderInfoResult;
    private PayInfoEntityBean payInfoEntity;
    private OrderPeopleBean orderPeople;
    private UserBean user;
    private HomestayCommentBean homestayComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getSanitationFee() {
        return sanitationFee;
    }

    public void setSanitationFee(String sanitationFee) {
        this.sanitationFee = sanitationFee;
    }

    public String getSellerAmount() {
        return sellerAmount;
    }

    public void setSellerAmount(String sellerAmount) {
        this.sellerAmount = sellerAmount;
    }

    public String getPlatformAmount() {
        return platformAmount;
    }

    public void setPlatformAmount(String platformAmount) {
        this.platformAmount = platformAmount;
    }

    public HomestayOrderInfoResultBean getHomestayOrderInfoResult() {
        return homestayOrderInfoResult;
    }

    public void setHomestayOrderInfoResult(HomestayOrderInfoResultBean homestayOrderInfoResult) {
        this.homestayOrderInfoResult = homestayOrderInfoResult;
    }

    public PayInfoEntityBean getPayInfoEntity() {
        return payInfoEntity;
    }

    public void setPayInfoEntity(PayInfoEntityBean payInfoEntity) {
        this.payInfoEntity = payInfoEntity;
    }

    public OrderPeopleBean getOrderPeople() {
        return orderPeople;
    }

    public void setOrderPeople(OrderPeopleBean orderPeople) {
        this.orderPeople = orderPeople;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public HomestayCommentBean getHomestayComment() {
        return homestayComment;
    }

    public void setHomestayComment(HomestayCommentBean homestayComment) {
        this.homestayComment = homestayComment;
    }

    public static class HomestayOrderInfoResultBean implements Serializable {
        private String homestayId;
        private String homeTitle;
        private String villageName;
        private String houseExteriorPic;
        private String addressDetail;
        private String x;
        private String y;
        private String rootNum;
        private String liveNum;
        private String claim;
        private String latestTime;
        private String latestOutTime;
        private String landlordHeaderImg;
        private String landlordMobile;
        private String landlordName;
        private String landlordUserId;

        public String getHomestayId() {
            return homestayId;
        }

        public void setHomestayId(String homestayId) {
            this.homestayId = homestayId;
        }

        public String getHomeTitle() {
            return homeTitle;
        }

        public void setHomeTitle(String homeTitle) {
            this.homeTitle = homeTitle;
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

        public String getRootNum() {
            return rootNum;
        }

        public void setRootNum(String rootNum) {
            this.rootNum = rootNum;
        }

        public String getLiveNum() {
            return liveNum;
        }

        public void setLiveNum(String liveNum) {
            this.liveNum = liveNum;
        }

        public String getClaim() {
            return claim;
        }

        public void setClaim(String claim) {
            this.claim = claim;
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

        public String getLandlordHeaderImg() {
            return landlordHeaderImg;
        }

        public void setLandlordHeaderImg(String landlordHeaderImg) {
            this.landlordHeaderImg = landlordHeaderImg;
        }

        public String getLandlordMobile() {
            return landlordMobile;
        }

        public void setLandlordMobile(String landlordMobile) {
            this.landlordMobile = landlordMobile;
        }

        public String getLandlordName() {
            return landlordName;
        }

        public void setLandlordName(String landlordName) {
            this.landlordName = landlordName;
        }

        public String getLandlordUserId() {
            return landlordUserId;
        }

        public void setLandlordUserId(String landlordUserId) {
            this.landlordUserId = landlordUserId;
        }
    }

    public static class PayInfoEntityBean implements Serializable {
        private String totalAmount;
        private String freeAmount;
        private List<HomestayPriceResultBean> homestayPriceResult;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getFreeAmount() {
            return freeAmount;
        }

        public void setFreeAmount(String freeAmount) {
            this.freeAmount = freeAmount;
        }

        public List<HomestayPriceResultBean> getHomestayPriceResult() {
            return homestayPriceResult;
        }

        public void setHomestayPriceResult(List<HomestayPriceResultBean> homestayPriceResult) {
            this.homestayPriceResult = homestayPriceResult;
        }

        public static class HomestayPriceResultBean implements Serializable {
            private String date;
            private String dateStr;
            private String price;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDateStr() {
                return dateStr;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    public static class OrderPeopleBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class UserBean implements Serializable {
        private String userId;
        private String name;
        private String phone;
        private String avatar;
        private boolean auth;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isAuth() {
            return auth;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }
    }

    public static class HomestayCommentBean implements Serializable {
        private String content;
        private String img;
        private int totalGrade;
        private int serviceGrade;
        private int facilitiesGrade;
        private int positionGrade;
        private int hygieneGrade;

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

        public int getTotalGrade() {
            return totalGrade;
        }

        public void setTotalGrade(int totalGrade) {
            this.totalGrade = totalGrade;
        }

        public int getServiceGrade() {
            return serviceGrade;
        }

        public void setServiceGrade(int serviceGrade) {
            this.serviceGrade = serviceGrade;
        }

        public int getFacilitiesGrade() {
            return facilitiesGrade;
        }

        public void setFacilitiesGrade(int facilitiesGrade) {
            this.facilitiesGrade = facilitiesGrade;
        }

        public int getPositionGrade() {
            return positionGrade;
        }

        public void setPositionGrade(int positionGrade) {
            this.positionGrade = positionGrade;
        }

        public int getHygieneGrade() {
            return hygieneGrade;
        }

        public void setHygieneGrade(int hygieneGrade) {
            this.hygieneGrade = hygieneGrade;
        }
    }
}
