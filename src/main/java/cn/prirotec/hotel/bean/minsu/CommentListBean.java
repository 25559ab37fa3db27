/*
 * Read-only comment entry with name, photo, content, image, creation time and an int totalGrade
 * that reads 0 when absent; fields are filled reflectively.
 */
package cn.prirotec.hotel.bean.minsu;

public class CommentListBean {
    private String name;
    private String photo;
    private String content;
    private String img;
    private int totalGrade;
    private String gmtCreated;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getTotalGrade() {
        return totalGrade;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }
}
