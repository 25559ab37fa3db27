/*
 * Serializable read-only order record: top-level order number, status code and name, stay dates,
 * day and people counts and amounts, plus five nested objects for the stay listing, the price
 * breakdown, the ordering person, the user and the comment. No member assigns any field, so a
 * reflective filler such as a JSON mapper must build the whole graph. Any nested object the source
 * omits stays null, so callers must null-check before reaching into it. Every nested type also
 * implements Serializable, which lets the whole graph serialize.
 */
package cn.prirotec.hotel.bean.minsu;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so changing any of their fields
 * changes the derived ids and older serialized copies no longer load.
 */
public class HostelOrderBean implements Serializable {
    private String id;
    private String orderNo;
    /**
     * orderStatus is an int code that reads 0 when absent; orderStatusName is a separate text
     * field that nothing here keeps in step with it.
     */
    private int orderStatus;
    private String orderStatusName;
    private String startTime;
    private String endTime;
    /**
     * dayNum and peopleNum are text, so counting or comparing them needs parsing.
     */
    private String dayNum;
    private String peopleNum;
    private String gmtCreated;
    /**
     * payAmount, sanitationFee, sellerAmount and platformAmount are independent strings; no code
     * here sums them or checks them against each other or the price list.
     */
    private String payAmount;
    private String sanitationFee;
    private String sellerAmount;
    private String platformAmount;
    /**
     * Each nested field below stays null if the source lacks that object.
     */
    private HomestayOrderInfoResultBean homestayOrderInfoResult;
    private PayInfoEntityBean payInfoEntity;
    private OrderPeopleBean orderPeople;
    private UserBean user;
    private HomestayCommentBean homestayComment;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getSanitationFee() {
        return sanitationFee;
    }

    public String getSellerAmount() {
        return sellerAmount;
    }

    public String getPlatformAmount() {
        return platformAmount;
    }

    public HomestayOrderInfoResultBean getHomestayOrderInfoResult() {
        return homestayOrderInfoResult;
    }

    public PayInfoEntityBean getPayInfoEntity() {
        return payInfoEntity;
    }

    public OrderPeopleBean getOrderPeople() {
        return orderPeople;
    }

    public UserBean getUser() {
        return user;
    }

    public HomestayCommentBean getHomestayComment() {
        return homestayComment;
    }

    /**
     * Listing snapshot with id, title, village, picture, address, x and y, rootNum, liveNum,
     * claim, two time strings and landlord contact, all strings.
     */
    public static class HomestayOrderInfoResultBean implements Serializable {
        private String homestayId;
        private String homeTitle;
        private String villageName;
        private String houseExteriorPic;
        private String addressDetail;
        /**
         * x and y are strings returned as stored; parse them before numeric use.
         */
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

        public String getHomeTitle() {
            return homeTitle;
        }

        public String getVillageName() {
            return villageName;
        }

        public String getHouseExteriorPic() {
            return houseExteriorPic;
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

        public String getRootNum() {
            return rootNum;
        }

        public String getLiveNum() {
            return liveNum;
        }

        public String getClaim() {
            return claim;
        }

        public String getLatestTime() {
            return latestTime;
        }

        public String getLatestOutTime() {
            return latestOutTime;
        }

        public String getLandlordHeaderImg() {
            return landlordHeaderImg;
        }

        public String getLandlordMobile() {
            return landlordMobile;
        }

        public String getLandlordName() {
            return landlordName;
        }

        public String getLandlordUserId() {
            return landlordUserId;
        }
    }

    /**
     * Price breakdown: totals as text and a per-date list that stays null when absent.
     */
    public static class PayInfoEntityBean implements Serializable {
        private String totalAmount;
        private String freeAmount;
        /**
         * Its element type is a nested class distinct from
         * HostelOrderPriceListBean.HomestayPriceResultBean despite having the same fields, so
         * instances of one can't be used where the other is expected.
         */
        private List<HomestayPriceResultBean> homestayPriceResult;

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getFreeAmount() {
            return freeAmount;
        }

        public List<HomestayPriceResultBean> getHomestayPriceResult() {
            return homestayPriceResult;
        }

        /**
         * One dated price line with date, dateStr and price, all text.
         */
        public static class HomestayPriceResultBean implements Serializable {
            private String date;
            private String dateStr;
            private String price;

            public String getDate() {
                return date;
            }

            public String getDateStr() {
                return dateStr;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    /**
     * Carries only a name.
     */
    public static class OrderPeopleBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * User snapshot with read-only id, name, phone, avatar and an auth flag that reads false when
     * absent.
     */
    public static class UserBean implements Serializable {
        private String userId;
        private String name;
        private String phone;
        private String avatar;
        private boolean auth;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isAuth() {
            return auth;
        }
    }

    /**
     * Comment with text, an image string and five int grades, each reading 0 when absent.
     */
    public static class HomestayCommentBean implements Serializable {
        private String content;
        private String img;
        /**
         * totalGrade is stored, not computed from the four other grades, so nothing here keeps
         * them consistent.
         */
        private int totalGrade;
        private int serviceGrade;
        private int facilitiesGrade;
        private int positionGrade;
        private int hygieneGrade;

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public int getTotalGrade() {
            return totalGrade;
        }

        public int getServiceGrade() {
            return serviceGrade;
        }

        public int getFacilitiesGrade() {
            return facilitiesGrade;
        }

        public int getPositionGrade() {
            return positionGrade;
        }

        public int getHygieneGrade() {
            return hygieneGrade;
        }
    }
}
