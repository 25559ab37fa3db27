/*
 * Bean parsed by JsonUtils.getCircleMineReleaseList. viewType is the only field with a setter, so
 * a caller can assign it after parsing; it is 0 when the JSON has no viewType.
 */
package cn.prirotec.hotel.circle.bean;

public class MineCircleReleaseBean {
    private String dynamicId;
    private String content;
    private String pic;
    private String video;
    private String gmtCreated;
    private int viewType;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getVideo() {
        return video;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
