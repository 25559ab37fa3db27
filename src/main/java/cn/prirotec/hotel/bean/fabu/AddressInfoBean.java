/*
 * Read-only pair of an address code and its parent id, both null until filled from outside.
 */
package cn.prirotec.hotel.bean.fabu;

public class AddressInfoBean {
    private String addressCode;
    private String parentId;

    public String getAddressCode() {
        return addressCode;
    }

    public String getParentId() {
        return parentId;
    }
}
