package cn.prirotec.hotel.bean.minsu;

import java.util.List;

public class LandLordHomeBean {
    private List<ListBean> list;
    private UserBean user;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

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

        public void setHomestayId(String homestayId) {
            this.homestayId = homestayId;
        }

        public String getHomeTitle() {
            return homeTitle;
        }

        public void setHomeTitle(String homeTitle) {
            this.homeTitle = homeTitle;
        }

        public String getHouseExteriorPic() {
            return houseExteriorPic;
        }

        public void setHouseExteriorPic(String houseExteriorPic) {
            this.houseExteriorPic = houseExteriorPic;
        }

        public String getRentTypeStr() {
            return rentTypeStr;
        }

        public void setRentTypeStr(String rentTypeStr) {
            this.rentTypeStr = rentTypeStr;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(String remainNum) {
            this.remainNum = remainNum;
        }

        public String getLiveNum() {
            return liveNum;
        }

        public void setLiveNum(String liveNum) {
            this.liveNum = liveNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class UserBean {
        private String name;
        private String avatar;
        private boolean auth;
        private String homeStayNum;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getHomeStayNum() {
            return homeStayNum;
        }

        public void setHomeStayNum(String homeStayNum) {
            this.homeStayNum = homeStayNum;
        }
    }
}
