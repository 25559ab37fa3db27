package cn.prirotec.hotel.bean.main;

import java.io.Serializable;

public class QuyuBean implements Serializable {
    private String addressCode;
    private String addressName;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
}
