// 代替友盟分享 SDK 的 com.umeng.socialize.media.UMWeb：要分享的网页（链接、标题、描述、缩略图）。
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** 替身不传图片，缩略图不保存 */
    public void setThumb(UMImage thumb) {
    }

    @Override
    public String toString() {
        return title + " | " + description + " | " + url;
    }
}
