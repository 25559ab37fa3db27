/*
 * Banner entry with a picture, an int type and a content string; the type stays 0 when it is
 * unset.
 */
package cn.prirotec.hotel.bean.main;

public class BannerBean {
    private String bannerPic;
    private int bannerType;
    private String bannerContent;

    public String getBannerPic() {
        return bannerPic;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBannerContent() {
        return bannerContent;
    }
}
