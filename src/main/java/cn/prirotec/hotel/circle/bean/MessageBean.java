/*
 * Read-only bean that Gson fills in JsonUtils.getCircleMessageList. It has no setters, so every
 * field, level and read included, holds exactly what the JSON gave, or 0, false or null when
 * absent.
 */
package cn.prirotec.hotel.circle.bean;

public class MessageBean {
    private String dynamicId;
    private String userName;
    private String userHeader;
    private int level;
    private String commentContent;
    private String dynamicContent;
    private boolean read;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public int getLevel() {
        return level;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public boolean isRead() {
        return read;
    }
}
