/*
 * Value read by CardPagerAdapter for one signature card: hint, title, body text and a picture. The
 * picture is an http URL or Base64 data, and when it is blank the adapter hides the image.
 */
package com.sysaza.zqsignlibrary.entity;

/**
 * 签名信息卡片：提示、标题、正文和签名图片（网址或 Base64）
 */
public class CardItem {

    private String hint;
    private String title;
    private String content;
    private String pic;

    public CardItem(String hint, String title, String content, String pic) {
        this.hint = hint;
        this.title = title;
        this.content = content;
        this.pic = pic;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
