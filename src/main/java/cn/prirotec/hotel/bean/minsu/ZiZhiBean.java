/*
 * Name and int type are fixed by the constructor, plus a select flag that setSelect changes in
 * place; type keeps whatever int the caller passes.
 */
package cn.prirotec.hotel.bean.minsu;

public class ZiZhiBean {
    private String name;
    private boolean select;
    private int type;

    public ZiZhiBean(String name, boolean select, int type) {
        this.name = name;
        this.select = select;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }
}
