/*
 * Read-only title with an edit flag that stays false unless filled otherwise.
 */
package cn.prirotec.hotel.bean.minsu;

public class EditorialHouseAllBean {
    private String title;
    private boolean edit;

    public String getTitle() {
        return title;
    }

    public boolean isEdit() {
        return edit;
    }
}
