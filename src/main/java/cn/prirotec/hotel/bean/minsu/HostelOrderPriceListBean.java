/*
 * Read-only price quote: a per-date price list plus total, free and pay amounts as text, all
 * filled reflectively.
 */
package cn.prirotec.hotel.bean.minsu;

import java.util.List;

public class HostelOrderPriceListBean {
    /**
     * Stays null if absent; iterate it only after a null check.
     */
    private List<HomestayPriceResultBean> homestayPriceResult;
    private String totalAmount;
    private String freeAmount;
    private String payAmount;

    public List<HomestayPriceResultBean> getHomestayPriceResult() {
        return homestayPriceResult;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getFreeAmount() {
        return freeAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    /**
     * Same three string fields as HostelOrderBean.PayInfoEntityBean.HomestayPriceResultBean, but a
     * separate type that is not Serializable.
     */
    public static class HomestayPriceResultBean {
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
