package cn.prirotec.hotel.bean.mine;

import java.io.Serializable;

public class MineZuYueListBean implements Serializable {
    private String contractId;
    private int contractType;
    private int status;
    private int settingStatus;
    private String villageName;
    private String addressDetail;
    private String houseNumber;
    private String area;
    private String rentMoney;
    private String houseExteriorPic;
    private String landlordUserId;
    private int landlordAuth;
    private String landlordName;
    private String landlordPhone;
    private String landlordIdcard;
    private boolean landlordSiging;
    private String tenantUserId;
    private int tenantAuth;
    private String tenantName;
    private String tenantPhone;
    private String tenantIdcard;
    private boolean tenantSiging;
    private String zzCompanyName;
    private String zzMobile;
    private String zzCertificate;
    private int dingPaySuccess;
    private String dingFee;
    private int paySuccess;
    private String agentFee;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSettingStatus() {
        return settingStatus;
    }

    public void setSettingStatus(int settingStatus) {
        this.settingStatus = settingStatus;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    public void setRentMoney(String rentMoney) {
        this.rentMoney = rentMoney;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public void setHouseExteriorPic(String houseExteriorPic) {
        this.houseExteriorPic = houseExteriorPic;
    }

    public String getLandlordUserId() {
        return landlordUserId;
    }

    public void setLandlordUserId(String landlordUserId) {
        this.landlordUserId = landlordUserId;
    }

    public int getLandlordAuth() {
        return landlordAuth;
    }

    public void setLandlordAuth(int landlordAuth) {
        this.landlordAuth = landlordAuth;
    }

    public String getLandlordName() {
        return landlordName;
    }

    public void setLandlordName(String landlordName) {
        this.landlordName = landlordName;
    }

    public String getLandlordPhone() {
        return landlordPhone;
    }

    public void setLandlordPhone(String landlordPhone) {
        this.landlordPhone = landlordPhone;
    }

    public String getLandlordIdcard() {
        return landlordIdcard;
    }

    public void setLandlordIdcard(String landlordIdcard) {
        this.landlordIdcard = landlordIdcard;
    }

    public boolean isLandlordSiging() {
        return landlordSiging;
    }

    public void setLandlordSiging(boolean landlordSiging) {
        this.landlordSiging = landlordSiging;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public void setTenantUserId(String tenantUserId) {
        this.tenantUserId = tenantUserId;
    }

    public int getTenantAuth() {
        return tenantAuth;
    }

    public void setTenantAuth(int tenantAuth) {
        this.tenantAuth = tenantAuth;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantPhone() {
        return tenantPhone;
    }

    public void setTenantPhone(String tenantPhone) {
        this.tenantPhone = tenantPhone;
    }

    public String getTenantIdcard() {
        return tenantIdcard;
    }

    public void setTenantIdcard(String tenantIdcard) {
        this.tenantIdcard = tenantIdcard;
    }

    public boolean isTenantSiging() {
        return tenantSiging;
    }

    public void setTenantSiging(boolean tenantSiging) {
        this.tenantSiging = tenantSiging;
    }

    public String getZzCompanyName() {
        return zzCompanyName;
    }

    public void setZzCompanyName(String zzCompanyName) {
        this.zzCompanyName = zzCompanyName;
    }

    public String getZzMobile() {
        return zzMobile;
    }

    public void setZzMobile(String zzMobile) {
        this.zzMobile = zzMobile;
    }

    public String getZzCertificate() {
        return zzCertificate;
    }

    public void setZzCertificate(String zzCertificate) {
        this.zzCertificate = zzCertificate;
    }

    public int getDingPaySuccess() {
        return dingPaySuccess;
    }

    public void setDingPaySuccess(int dingPaySuccess) {
        this.dingPaySuccess = dingPaySuccess;
    }

    public String getDingFee() {
        return dingFee;
    }

    public void setDingFee(String dingFee) {
        this.dingFee = dingFee;
    }

    public int getPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(int paySuccess) {
        this.paySuccess = paySuccess;
    }

    public String getAgentFee() {
        return agentFee;
    }

    public void setAgentFee(String agentFee) {
        this.agentFee = agentFee;
    }
}
