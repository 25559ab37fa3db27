/*
 * Wraps one merchant's detail under data: name, phone, picture, building and address, x and y
 * coordinates, and a description text.
 */
package cn.prirotec.hotel.bean.fuwu;

public class ServiceDetailBean {
    /**
     * Null until filled, so read getData() before any of its fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String phone;
        private String pic;
        private String buildingName;
        private String addressDetail;
        /**
         * The coordinates are strings and must be parsed before any numeric use.
         */
        private String x;
        private String y;
        private String merchantContent;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }

        public String getBuildingName() {
            return buildingName;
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

        public String getMerchantContent() {
            return merchantContent;
        }
    }
}
