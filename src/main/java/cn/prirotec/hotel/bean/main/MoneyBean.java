/*
 * Immutable pair of limit and max strings, both set in the constructor.
 */
package cn.prirotec.hotel.bean.main;

public class MoneyBean {
    private String limit;
    private String max;

    public MoneyBean(String limit, String max) {
        this.limit = limit;
        this.max = max;
    }

    public String getLimit() {
        return limit;
    }

    public String getMax() {
        return max;
    }
}
