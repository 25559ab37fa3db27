/*
 * Config id and name are fixed at construction, plus a select flag that setSelect changes in
 * place, so the same instance can be reused as selection changes.
 */
package cn.prirotec.hotel.bean.minsu;

public class PeiZhiThreeResetBean {
    private String configId;
    private String name;
    private boolean select;

    public PeiZhiThreeResetBean(String configId, String name, boolean select) {
        this.configId = configId;
        this.name = name;
        this.select = select;
    }

    public String getConfigId() {
        return configId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
