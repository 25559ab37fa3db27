package cn.prirotec.hotel.bean.minsu;

public class EditorialHouseAllBean {
    private String title;
    private boolean edit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
