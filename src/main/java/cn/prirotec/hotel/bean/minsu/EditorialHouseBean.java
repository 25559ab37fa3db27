/*
 * Wraps a DataBean of nine read-only booleans named houseDesc through qualification; with no
 * setters they are filled reflectively, and data stays null if the source omits it.
 */
package cn.prirotec.hotel.bean.minsu;

public class EditorialHouseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each flag reads false when the source omits it, so absent and false can't be told apart.
         */
        private boolean houseDesc;
        private boolean houseInfo;
        private boolean houseAdress;
        private boolean facility;
        /**
         * vido and houseAdress keep their spellings; a name-based mapper fills them only from
         * matching keys.
         */
        private boolean vido;
        private boolean price;
        private boolean discount;
        private boolean require;
        private boolean qualification;

        public boolean isHouseDesc() {
            return houseDesc;
        }

        public boolean isHouseInfo() {
            return houseInfo;
        }

        public boolean isHouseAdress() {
            return houseAdress;
        }

        public boolean isFacility() {
            return facility;
        }

        public boolean isVido() {
            return vido;
        }

        public boolean isPrice() {
            return price;
        }

        public boolean isDiscount() {
            return discount;
        }

        public boolean isRequire() {
            return require;
        }

        public boolean isQualification() {
            return qualification;
        }
    }
}
