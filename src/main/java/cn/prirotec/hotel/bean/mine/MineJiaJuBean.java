/*
 * Holds a single name string, read-only and set only by reflective filling.
 */
package cn.prirotec.hotel.bean.mine;

public class MineJiaJuBean {
    private String name;

    public String getName() {
        return name;
    }
}
