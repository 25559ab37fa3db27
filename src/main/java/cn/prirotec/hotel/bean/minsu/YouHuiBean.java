/*
 * Serializable entry built in one constructor call; name, describe and content stay fixed, while
 * setting and detail can change later through setters.
 */
package cn.prirotec.hotel.bean.minsu;

import java.io.Serializable;

public class YouHuiBean implements Serializable {
    private String name;
    private String describe;
    private boolean setting;
    private String detail;
    private String content;

    /**
     * Stores all five arguments as given with no checks, so null stays null.
     */
    public YouHuiBean(String name, String describe, boolean setting, String detail, String content) {
        this.name = name;
        this.describe = describe;
        this.setting = setting;
        this.detail = detail;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * detail is replaced whole, and no link to content is kept.
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getContent() {
        return content;
    }
}
