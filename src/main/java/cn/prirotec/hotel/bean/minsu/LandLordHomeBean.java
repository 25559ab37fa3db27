/*
 * Read-only page model pairing a list of stay entries with one user summary; both come from
 * reflective filling and stay null if the source lacks them. Neither the class nor its nested
 * types is Serializable.
 */
package cn.prirotec.hotel.bean.minsu;

import java.util.List;

public class LandLordHomeBean {
    private List<ListBean> list;
    private UserBean user;

    public List<ListBean> getList() {
        return list;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * One stay entry; remainNum, liveNum and price are text, so parse them before comparing or
     * summing.
     */
    public static class ListBean {
        private String homestayId;
        private String homeTitle;
        private String houseExteriorPic;
        private String rentTypeStr;
        private String remainNum;
        private String liveNum;
        private String price;

        public String getHomestayId() {
            return homestayId;
        }

        public String getHomeTitle() {
            return homeTitle;
        }

        public String getHouseExteriorPic() {
            return houseExteriorPic;
        }

        public String getRentTypeStr() {
            return rentTypeStr;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public String getLiveNum() {
            return liveNum;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * User summary where homeStayNum is a string, not a count computed from list, so it need not
     * match the list's size.
     */
    public static class UserBean {
        private String name;
        private String avatar;
        private boolean auth;
        private String homeStayNum;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isAuth() {
            return auth;
        }

        public String getHomeStayNum() {
            return homeStayNum;
        }
    }
}
