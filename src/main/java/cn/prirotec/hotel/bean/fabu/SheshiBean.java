/*
 * Read-only facility entry with a config id and a display name.
 */
package cn.prirotec.hotel.bean.fabu;

public class SheshiBean {
    private String configId;
    private String name;

    public String getConfigId() {
        return configId;
    }

    public String getName() {
        return name;
    }
}
