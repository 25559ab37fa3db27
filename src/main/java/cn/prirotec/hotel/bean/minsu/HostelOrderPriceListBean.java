package cn.prirotec.hotel.bean.minsu;

import java.util.List;

public class HostelOrderPriceListBean {
    private List<HomestayPriceResultBean> homestayPriceResult;
    private String totalAmount;
    private String freeAmount;
    private String payAmount;

    public List<HomestayPriceResultBean> getHomestayPriceResult() {
        return homestayPriceResult;
    }

    public void setHomestayPriceResult(List<HomestayPriceResultBean> homestayPriceResult) {
        this.homestayPriceResult = homestayPriceResult;
    }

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

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public static class HomestayPriceResultBean {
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
