/*
 * Immutable title and value pair: both strings are fixed by the constructor, which stores them
 * unchecked, so null stays null.
 */
package cn.prirotec.hotel.bean.mine;

public class MineCommonProblemBean {
    private String title;
    private String value;

    public MineCommonProblemBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
