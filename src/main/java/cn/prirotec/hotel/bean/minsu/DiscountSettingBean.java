/*
 * Fully mutable setting: type, condition and discount are strings and open is a flag, each with a
 * plain setter and no checks.
 */
package cn.prirotec.hotel.bean.minsu;

public class DiscountSettingBean {
    private String type;
    /**
     * condition and discount are text; parse them before any comparison or arithmetic.
     */
    private String condition;
    private String discount;
    /**
     * open starts false until set.
     */
    private boolean open;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
