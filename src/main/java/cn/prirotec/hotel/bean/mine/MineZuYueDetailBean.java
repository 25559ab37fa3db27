/*
 * Carries a detailed record as a Serializable bean with mixed field types: text values as String,
 * flags as boolean, whole numbers as int, measurements as double, plus one untyped Object and one
 * List<?> of unknown element type. Each value moves in through its setter and out through its
 * getter untouched, and no method computes, validates or links fields. Primitive fields default to
 * 0, 0.0 or false, so a reader cannot tell an unset int, double or boolean from one set to that
 * default. Unset String, Object and List fields read back as null.
 */
package cn.prirotec.hotel.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java serialization computes one from the class's shape, so
 * changing its fields or non-private methods makes earlier serialized copies unreadable.
 * Serializing an instance also serializes whatever landlordIdcardImgBefore and landlordPic
 * reference at that moment. If that object, the list or any list element does not implement
 * Serializable, writeObject throws NotSerializableException.
 */
public class MineZuYueDetailBean implements Serializable {

    /**
     * String fields start as null, and nothing here trims, parses or rejects them. Values such as
     * agentFee, deposit, rentMoney and the time fields must be converted by their readers, and a
     * malformed value is only noticed there.
     */
    private String addressDetail;
    private String agentFee;
    /**
     * Boolean fields default to false, so a freshly built instance reports agentSiging,
     * landlordSiging, tenantSiging and isDelete as false before any setter runs.
     */
    private boolean agentSiging;
    /**
     * area and houseArea are separate doubles with independent accessors; setting one leaves the
     * other at its own value, which is 0.0 if it was never set.
     */
    private double area;
    private String contractId;
    /**
     * contractType and the other int fields, such as depositSuccess, status and tenantAuth,
     * default to 0, so reading back 0 may mean either that the setter stored 0 or that it was
     * never called.
     */
    private int contractType;
    private String createTime;
    private String creatorId;
    private String deposit;
    private int depositSuccess;
    private String dingFee;
    private int dingPaySuccess;
    private String endRentTime;
    private String furniture;
    private double houseArea;
    private String houseExteriorPic;
    private String houseNumber;
    private int id;
    private boolean isDelete;
    private int landlordAuth;
    private String landlordIdcard;
    private String landlordIdcardImgAfter;
    /**
     * Unlike tenantIdcardImgBefore, which is a String, this field is typed Object, so any value
     * can be stored in it. Readers must check its runtime type before casting, because a wrong
     * cast fails with ClassCastException.
     */
    private Object landlordIdcardImgBefore;
    private String landlordName;
    private String landlordPhone;
    private String landlordRealName;
    private boolean landlordSiging;
    private int landlordUnSigin;
    private String landlordUserId;
    private String listingId;
    private String modifyId;
    private int operatorSure;
    private String opretorUserId;
    private int paySuccess;
    private String publicFurniture;
    private String rentMoney;
    private String rentPayType;
    private int rentType;
    private String reservationId;
    private String rootNumber;
    private int settingStatus;
    private String startRentTime;
    private int status;
    private int tenantAuth;
    private String tenantIdcard;
    private String tenantIdcardImgAfter;
    private String tenantIdcardImgBefore;
    private String tenantName;
    private String tenantPhone;
    private boolean tenantSiging;
    private int tenantUnSigin;
    private String tenantUserId;
    private String updateTime;
    private String villageName;
    private String zzAddress;
    private String zzCertificate;
    private String zzCompanyName;
    private String zzContact;
    private String zzMobile;
    /**
     * Because of the wildcard type, elements read from this list are only known to be Object, and
     * code holding it as List<?> cannot add anything but null.
     */
    private List<?> landlordPic;
    private String landlordZfbAccount;

    /**
     * Each getter returns its field as stored, and each setter overwrites it without checks. No
     * setter reads or changes another field, so setters can run in any order and the last call for
     * a field wins.
     */
    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAgentFee() {
        return agentFee;
    }

    public void setAgentFee(String agentFee) {
        this.agentFee = agentFee;
    }

    public boolean isAgentSiging() {
        return agentSiging;
    }

    public void setAgentSiging(boolean agentSiging) {
        this.agentSiging = agentSiging;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public int getDepositSuccess() {
        return depositSuccess;
    }

    public void setDepositSuccess(int depositSuccess) {
        this.depositSuccess = depositSuccess;
    }

    public String getDingFee() {
        return dingFee;
    }

    public void setDingFee(String dingFee) {
        this.dingFee = dingFee;
    }

    public int getDingPaySuccess() {
        return dingPaySuccess;
    }

    public void setDingPaySuccess(int dingPaySuccess) {
        this.dingPaySuccess = dingPaySuccess;
    }

    public String getEndRentTime() {
        return endRentTime;
    }

    public void setEndRentTime(String endRentTime) {
        this.endRentTime = endRentTime;
    }

    public String getFurniture() {
        return furniture;
    }

    public void setFurniture(String furniture) {
        this.furniture = furniture;
    }

    public double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(double houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public void setHouseExteriorPic(String houseExteriorPic) {
        this.houseExteriorPic = houseExteriorPic;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The boolean field isDelete gets the accessors isIsDelete and setIsDelete, so JavaBeans
     * introspection and reflection-based mappers that follow those naming rules see a property
     * named isDelete, not delete.
     */
    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public int getLandlordAuth() {
        return landlordAuth;
    }

    public void setLandlordAuth(int landlordAuth) {
        this.landlordAuth = landlordAuth;
    }

    public String getLandlordIdcard() {
        return landlordIdcard;
    }

    public void setLandlordIdcard(String landlordIdcard) {
        this.landlordIdcard = landlordIdcard;
    }

    public String getLandlordIdcardImgAfter() {
        return landlordIdcardImgAfter;
    }

    public void setLandlordIdcardImgAfter(String landlordIdcardImgAfter) {
        this.landlordIdcardImgAfter = landlordIdcardImgAfter;
    }

    /**
     * Returns the stored reference itself, which may be of any type or null, so callers should
     * test it with instanceof before use.
     */
    public Object getLandlordIdcardImgBefore() {
        return landlordIdcardImgBefore;
    }

    /**
     * Accepts any object, including one that does not implement Serializable; that only matters
     * once the bean is serialized.
     */
    public void setLandlordIdcardImgBefore(Object landlordIdcardImgBefore) {
        this.landlordIdcardImgBefore = landlordIdcardImgBefore;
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

    public String getLandlordRealName() {
        return landlordRealName;
    }

    public void setLandlordRealName(String landlordRealName) {
        this.landlordRealName = landlordRealName;
    }

    public boolean isLandlordSiging() {
        return landlordSiging;
    }

    public void setLandlordSiging(boolean landlordSiging) {
        this.landlordSiging = landlordSiging;
    }

    public int getLandlordUnSigin() {
        return landlordUnSigin;
    }

    public void setLandlordUnSigin(int landlordUnSigin) {
        this.landlordUnSigin = landlordUnSigin;
    }

    public String getLandlordUserId() {
        return landlordUserId;
    }

    public void setLandlordUserId(String landlordUserId) {
        this.landlordUserId = landlordUserId;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getModifyId() {
        return modifyId;
    }

    public void setModifyId(String modifyId) {
        this.modifyId = modifyId;
    }

    public int getOperatorSure() {
        return operatorSure;
    }

    public void setOperatorSure(int operatorSure) {
        this.operatorSure = operatorSure;
    }

    public String getOpretorUserId() {
        return opretorUserId;
    }

    public void setOpretorUserId(String opretorUserId) {
        this.opretorUserId = opretorUserId;
    }

    public int getPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(int paySuccess) {
        this.paySuccess = paySuccess;
    }

    public String getPublicFurniture() {
        return publicFurniture;
    }

    public void setPublicFurniture(String publicFurniture) {
        this.publicFurniture = publicFurniture;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    public void setRentMoney(String rentMoney) {
        this.rentMoney = rentMoney;
    }

    public String getRentPayType() {
        return rentPayType;
    }

    public void setRentPayType(String rentPayType) {
        this.rentPayType = rentPayType;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getRootNumber() {
        return rootNumber;
    }

    public void setRootNumber(String rootNumber) {
        this.rootNumber = rootNumber;
    }

    public int getSettingStatus() {
        return settingStatus;
    }

    public void setSettingStatus(int settingStatus) {
        this.settingStatus = settingStatus;
    }

    public String getStartRentTime() {
        return startRentTime;
    }

    public void setStartRentTime(String startRentTime) {
        this.startRentTime = startRentTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTenantAuth() {
        return tenantAuth;
    }

    public void setTenantAuth(int tenantAuth) {
        this.tenantAuth = tenantAuth;
    }

    public String getTenantIdcard() {
        return tenantIdcard;
    }

    public void setTenantIdcard(String tenantIdcard) {
        this.tenantIdcard = tenantIdcard;
    }

    public String getTenantIdcardImgAfter() {
        return tenantIdcardImgAfter;
    }

    public void setTenantIdcardImgAfter(String tenantIdcardImgAfter) {
        this.tenantIdcardImgAfter = tenantIdcardImgAfter;
    }

    /**
     * This getter returns a String while its landlord counterpart getLandlordIdcardImgBefore
     * returns Object, so code handling both sides cannot share one String-typed path without a
     * cast.
     */
    public String getTenantIdcardImgBefore() {
        return tenantIdcardImgBefore;
    }

    public void setTenantIdcardImgBefore(String tenantIdcardImgBefore) {
        this.tenantIdcardImgBefore = tenantIdcardImgBefore;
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

    public boolean isTenantSiging() {
        return tenantSiging;
    }

    public void setTenantSiging(boolean tenantSiging) {
        this.tenantSiging = tenantSiging;
    }

    public int getTenantUnSigin() {
        return tenantUnSigin;
    }

    public void setTenantUnSigin(int tenantUnSigin) {
        this.tenantUnSigin = tenantUnSigin;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public void setTenantUserId(String tenantUserId) {
        this.tenantUserId = tenantUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getZzAddress() {
        return zzAddress;
    }

    public void setZzAddress(String zzAddress) {
        this.zzAddress = zzAddress;
    }

    public String getZzCertificate() {
        return zzCertificate;
    }

    public void setZzCertificate(String zzCertificate) {
        this.zzCertificate = zzCertificate;
    }

    public String getZzCompanyName() {
        return zzCompanyName;
    }

    public void setZzCompanyName(String zzCompanyName) {
        this.zzCompanyName = zzCompanyName;
    }

    public String getZzContact() {
        return zzContact;
    }

    public void setZzContact(String zzContact) {
        this.zzContact = zzContact;
    }

    public String getZzMobile() {
        return zzMobile;
    }

    public void setZzMobile(String zzMobile) {
        this.zzMobile = zzMobile;
    }

    /**
     * Returns the same list instance that was passed to setLandlordPic, not a copy, so changes to
     * a modifiable list through either reference show up in both places. It returns null if the
     * setter was never called or was given null.
     */
    public List<?> getLandlordPic() {
        return landlordPic;
    }

    /**
     * Stores the caller's list by reference and passing null clears it; later changes the caller
     * makes to that list stay visible through getLandlordPic.
     */
    public void setLandlordPic(List<?> landlordPic) {
        this.landlordPic = landlordPic;
    }

    public String getLandlordZfbAccount() {
        return landlordZfbAccount;
    }

    /**
     * Like the other String setters, this stores the value exactly as given, including null or an
     * empty string, and getLandlordZfbAccount reports it unchanged.
     */
    public void setLandlordZfbAccount(String landlordZfbAccount) {
        this.landlordZfbAccount = landlordZfbAccount;
    }
}
