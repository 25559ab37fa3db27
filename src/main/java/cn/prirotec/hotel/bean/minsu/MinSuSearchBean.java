/*
 * Name with a mutable select flag; the name is fixed by the constructor while setSelect changes
 * the flag in place.
 */
package cn.prirotec.hotel.bean.minsu;

public class MinSuSearchBean {
    private boolean select;
    private String name;

    public MinSuSearchBean(boolean select, String name) {
        this.select = select;
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }
}
