/*
 * Mutable text with a checked flag; both have plain setters, and checked starts false until set.
 */
package cn.prirotec.hotel.bean.minsu;

public class SelectRequireBean {
    private String require;
    private boolean checked;

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
