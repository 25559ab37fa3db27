package cn.prirotec.hotel.bean.fabu;

public class AddressInfoBean {
    private String addressCode;
    private String parentId;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
