/*
 * Read-only bean parsed by JsonUtils.getCircleMineResponseList. Any field missing from the JSON
 * stays null, and publishTime is kept as plain text rather than a parsed date.
 */
package cn.prirotec.hotel.circle.bean;

public class MineResponseListBean {
    private String dynamicId;
    private String content;
    private String toUserName;
    private String dynamicContent;
    private String dynamicPicUrl;
    private String publishTime;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getContent() {
        return content;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getDynamicPicUrl() {
        return dynamicPicUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
