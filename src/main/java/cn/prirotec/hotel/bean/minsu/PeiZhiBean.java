/*
 * Read-only config entry with id, int type, name and content, filled reflectively; an absent
 * configType reads 0.
 */
package cn.prirotec.hotel.bean.minsu;

public class PeiZhiBean {
    private String configId;
    private int configType;
    private String name;
    private String content;

    public String getConfigId() {
        return configId;
    }

    public int getConfigType() {
        return configType;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
