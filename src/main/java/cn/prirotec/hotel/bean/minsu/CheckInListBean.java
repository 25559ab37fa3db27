/*
 * Wraps a list of person entries under data; each entry holds read-only id, name, id card and
 * phone plus a mutable check flag, and data stays null if the source omits it.
 */
package cn.prirotec.hotel.bean.minsu;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper is not Serializable but DataBean is, so entries can be serialized alone while the
 * wrapper cannot.
 */
public class CheckInListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String idCard;
        private String phone;
        private boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
