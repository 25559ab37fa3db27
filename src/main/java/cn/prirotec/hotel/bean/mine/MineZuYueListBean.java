/*
 * Serializable read-only snapshot of one contract listing: property details, a landlord block and
 * a tenant block with matching id, auth, name, phone, id-card and signing fields, a third party's
 * name, mobile and certificate, and two fee amounts each with a payment flag. No member assigns
 * the fields, so they are filled reflectively, and since every field is a String, int or boolean
 * the object serializes without extra work.
 */
package cn.prirotec.hotel.bean.mine;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, changing the field set changes the derived id and older
 * serialized copies no longer load.
 */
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
    /**
     * landlordAuth and tenantAuth are ints, unlike the boolean auth in UserInfoBean; absent values
     * read 0.
     */
    private int landlordAuth;
    private String landlordName;
    private String landlordPhone;
    private String landlordIdcard;
    /**
     * The siging spelling carries into isLandlordSiging and isTenantSiging; renaming a field
     * changes which key a name-based mapper fills.
     */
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
    /**
     * dingPaySuccess and paySuccess are int codes that read 0 when absent, while dingFee and
     * agentFee are text to parse before use.
     */
    private int dingPaySuccess;
    private String dingFee;
    private int paySuccess;
    private String agentFee;

    public String getContractId() {
        return contractId;
    }

    public int getContractType() {
        return contractType;
    }

    public int getStatus() {
        return status;
    }

    public int getSettingStatus() {
        return settingStatus;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getArea() {
        return area;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public String getLandlordUserId() {
        return landlordUserId;
    }

    public int getLandlordAuth() {
        return landlordAuth;
    }

    public String getLandlordName() {
        return landlordName;
    }

    public String getLandlordPhone() {
        return landlordPhone;
    }

    public String getLandlordIdcard() {
        return landlordIdcard;
    }

    public boolean isLandlordSiging() {
        return landlordSiging;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public int getTenantAuth() {
        return tenantAuth;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantPhone() {
        return tenantPhone;
    }

    public String getTenantIdcard() {
        return tenantIdcard;
    }

    public boolean isTenantSiging() {
        return tenantSiging;
    }

    public String getZzCompanyName() {
        return zzCompanyName;
    }

    public String getZzMobile() {
        return zzMobile;
    }

    public String getZzCertificate() {
        return zzCertificate;
    }

    public int getDingPaySuccess() {
        return dingPaySuccess;
    }

    public String getDingFee() {
        return dingFee;
    }

    public int getPaySuccess() {
        return paySuccess;
    }

    public String getAgentFee() {
        return agentFee;
    }
}
