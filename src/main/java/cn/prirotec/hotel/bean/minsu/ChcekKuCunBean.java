/*
 * Holds a date string and a boolean flag with plain accessors; a new instance starts with a null
 * date and false.
 */
package cn.prirotec.hotel.bean.minsu;

public class ChcekKuCunBean {
    private String date;
    private boolean hasQuantity;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHasQuantity() {
        return hasQuantity;
    }

    public void setHasQuantity(boolean hasQuantity) {
        this.hasQuantity = hasQuantity;
    }
}
