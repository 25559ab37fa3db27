/*
 * Read-only category tile with a category id, name and picture.
 */
package cn.prirotec.hotel.bean.fuwu;

public class ServerTopListBean {
    private String categoryId;
    private String name;
    private String pic;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
