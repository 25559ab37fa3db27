/*
 * Read-only list entry with a title, banner picture, banner content and creation time, all kept as
 * strings.
 */
package cn.prirotec.hotel.bean.fuwu;

public class ServerMiddleListBean {
    private String title;
    private String bannerPic;
    private String bannerContent;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getBannerContent() {
        return bannerContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
