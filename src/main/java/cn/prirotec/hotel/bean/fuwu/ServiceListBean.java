/*
 * Holds only a nested DataBean for one merchant list row, with id, name, phone, picture and
 * address; the outer class has no fields of its own.
 */
package cn.prirotec.hotel.bean.fuwu;

public class ServiceListBean {

    public static class DataBean {
        private String merchantId;
        private String name;
        private String phone;
        private String pic;
        private String addressDetail;

        public String getMerchantId() {
            return merchantId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }

        public String getAddressDetail() {
            return addressDetail;
        }
    }
}
