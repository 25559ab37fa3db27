package cn.prirotec.hotel.bean.fabu;

public class SheshiBean {
    private String configId;
    private String name;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
