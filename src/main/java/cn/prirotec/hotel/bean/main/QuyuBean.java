package cn.prirotec.hotel.bean.main;

import java.io.Serializable;

/**
 * Area code and name; Serializable, so an instance can be put into an Intent extra or a Bundle.
 */
public class QuyuBean implements Serializable {
    private String addressCode;
    private String addressName;

    public String getAddressCode() {
        return addressCode;
    }

    public String getAddressName() {
        return addressName;
    }
}
