/*
 * Mutable pic and title pair with plain setters and no checks, so it can be filled field by field
 * after construction.
 */
package cn.prirotec.hotel.bean.mine;

public class MineModuleBean {
    private String pic;
    private String title;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
