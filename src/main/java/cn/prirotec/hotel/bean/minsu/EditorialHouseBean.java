package cn.prirotec.hotel.bean.minsu;

public class EditorialHouseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean houseDesc;
        private boolean houseInfo;
        private boolean houseAdress;
        private boolean facility;
        private boolean vido;
        private boolean price;
        private boolean discount;
        private boolean require;
        private boolean qualification;

        public boolean isHouseDesc() {
            return houseDesc;
        }

        public void setHouseDesc(boolean houseDesc) {
            this.houseDesc = houseDesc;
        }

        public boolean isHouseInfo() {
            return houseInfo;
        }

        public void setHouseInfo(boolean houseInfo) {
            this.houseInfo = houseInfo;
        }

        public boolean isHouseAdress() {
            return houseAdress;
        }

        public void setHouseAdress(boolean houseAdress) {
            this.houseAdress = houseAdress;
        }

        public boolean isFacility() {
            return facility;
        }

        public void setFacility(boolean facility) {
            this.facility = facility;
        }

        public boolean isVido() {
            return vido;
        }

        public void setVido(boolean vido) {
            this.vido = vido;
        }

        public boolean isPrice() {
            return price;
        }

        public void setPrice(boolean price) {
            this.price = price;
        }

        public boolean isDiscount() {
            return discount;
        }

        public void setDiscount(boolean discount) {
            this.discount = discount;
        }

        public boolean isRequire() {
            return require;
        }

        public void setRequire(boolean require) {
            this.require = require;
        }

        public boolean isQualification() {
            return qualification;
        }

        public void setQualification(boolean qualification) {
            this.qualification = qualification;
        }
    }
}
