/*
 * Holds one trusteeship contract record as mutable, serializable fields: address and house data,
 * landlord identity, bank and contact details, rent, deposit, a rent-free period, signing flags
 * and status, record ids, timestamps and two values named x and y. Every getter returns its field
 * and every setter stores the argument unchanged, with no validation. Because the class implements
 * Serializable without a serialVersionUID, Java derives the stream id from the class shape, so
 * adding, removing or retyping a field makes instances serialized before the change unreadable.
 */
package cn.prirotec.hotel.bean.mine;

import java.io.Serializable;

public class MineTrusteeshipContractBean implements Serializable{


    private String addressDetail;
    /**
     * agentSiging and landlordSiging are separate booleans that default to false, while
     * sigingStatus below is an independent int; nothing here keeps the flags and that status in
     * agreement.
     */
    private boolean agentSiging;
    private String contractId;
    private String createTime;
    /**
     * creatorId, landlordUserId and salesmanUserId are separate String ids that are stored
     * unchanged; the bean does not look them up or check them against each other.
     */
    private String creatorId;
    /**
     * deposit, furnitureMoney and rentMoney are Strings, so any arithmetic on them needs parsing
     * by the caller; depositSuccess below is a separate int that reads 0 until set.
     */
    private String deposit;
    private int depositSuccess;
    private String endRentTime;
    private String falsify;
    private String furniture;
    private String furnitureMoney;
    /**
     * houseArea is a double here but a String in MainItemBean, so moving a size between the two
     * beans needs a conversion.
     */
    private double houseArea;
    private String houseNumber;
    private int id;
    /**
     * idCardImgAfter, idCardImgBefore, landlordPics, operatorName and operatorPhone are typed
     * Object, so whatever value is stored is kept as is, and a reader must check its runtime type
     * before casting or get a ClassCastException. Because the bean is Serializable, Java
     * serialization of it fails with NotSerializableException if any of these holds an object
     * whose class is not serializable. AuthFanXianBean types the two ID-card image fields as
     * String.
     */
    private Object idCardImgAfter;
    private Object idCardImgBefore;
    /**
     * The field is isDelete, its getter isIsDelete and its setter setIsDelete, so the JavaBeans
     * property is "isDelete"; as a boolean it defaults to false, and an unset record reads as not
     * deleted.
     */
    private boolean isDelete;
    private String landlordAccount;
    /**
     * landlordAuth is an int with no range check, and it reads 0 until set.
     */
    private int landlordAuth;
    private String landlordBankName;
    private String landlordIdCard;
    private String landlordMobile;
    private String landlordNickName;
    private Object landlordPics;
    private String landlordRealName;
    private boolean landlordSiging;
    private String landlordUserId;
    private String modifyId;
    private Object operatorName;
    private Object operatorPhone;
    private String remark;
    /**
     * rentFreeStartTime, rentFreeEndTime and rentFreePeriod are three separate Strings; the bean
     * neither computes the period from the two times nor checks that start comes before end, so
     * whoever fills it must set all three consistently.
     */
    private String rentFreeEndTime;
    private String rentFreePeriod;
    private String rentFreeStartTime;
    private String rentMoney;
    private String rentPayType;
    private String salesmanUserId;
    /**
     * sigingStatus is a bare int that reads 0 until set, and it cannot be told apart from an
     * explicit 0.
     */
    private int sigingStatus;
    private String startRentTime;
    private String updateTime;
    private String villageName;
    /**
     * x and y are stored as Strings and returned unchanged, so any numeric use needs parsing by
     * the caller, and a blank value passes through as is.
     */
    private String x;
    private String y;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public boolean isAgentSiging() {
        return agentSiging;
    }

    public void setAgentSiging(boolean agentSiging) {
        this.agentSiging = agentSiging;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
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

    public String getEndRentTime() {
        return endRentTime;
    }

    public void setEndRentTime(String endRentTime) {
        this.endRentTime = endRentTime;
    }

    public String getFalsify() {
        return falsify;
    }

    public void setFalsify(String falsify) {
        this.falsify = falsify;
    }

    public String getFurniture() {
        return furniture;
    }

    public void setFurniture(String furniture) {
        this.furniture = furniture;
    }

    public String getFurnitureMoney() {
        return furnitureMoney;
    }

    public void setFurnitureMoney(String furnitureMoney) {
        this.furnitureMoney = furnitureMoney;
    }

    public double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(double houseArea) {
        this.houseArea = houseArea;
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

    public Object getIdCardImgAfter() {
        return idCardImgAfter;
    }

    public void setIdCardImgAfter(Object idCardImgAfter) {
        this.idCardImgAfter = idCardImgAfter;
    }

    public Object getIdCardImgBefore() {
        return idCardImgBefore;
    }

    public void setIdCardImgBefore(Object idCardImgBefore) {
        this.idCardImgBefore = idCardImgBefore;
    }

    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getLandlordAccount() {
        return landlordAccount;
    }

    public void setLandlordAccount(String landlordAccount) {
        this.landlordAccount = landlordAccount;
    }

    public int getLandlordAuth() {
        return landlordAuth;
    }

    public void setLandlordAuth(int landlordAuth) {
        this.landlordAuth = landlordAuth;
    }

    public String getLandlordBankName() {
        return landlordBankName;
    }

    public void setLandlordBankName(String landlordBankName) {
        this.landlordBankName = landlordBankName;
    }

    public String getLandlordIdCard() {
        return landlordIdCard;
    }

    public void setLandlordIdCard(String landlordIdCard) {
        this.landlordIdCard = landlordIdCard;
    }

    public String getLandlordMobile() {
        return landlordMobile;
    }

    public void setLandlordMobile(String landlordMobile) {
        this.landlordMobile = landlordMobile;
    }

    public String getLandlordNickName() {
        return landlordNickName;
    }

    public void setLandlordNickName(String landlordNickName) {
        this.landlordNickName = landlordNickName;
    }

    public Object getLandlordPics() {
        return landlordPics;
    }

    public void setLandlordPics(Object landlordPics) {
        this.landlordPics = landlordPics;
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

    public String getLandlordUserId() {
        return landlordUserId;
    }

    public void setLandlordUserId(String landlordUserId) {
        this.landlordUserId = landlordUserId;
    }

    public String getModifyId() {
        return modifyId;
    }

    public void setModifyId(String modifyId) {
        this.modifyId = modifyId;
    }

    public Object getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(Object operatorName) {
        this.operatorName = operatorName;
    }

    public Object getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(Object operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRentFreeEndTime() {
        return rentFreeEndTime;
    }

    public void setRentFreeEndTime(String rentFreeEndTime) {
        this.rentFreeEndTime = rentFreeEndTime;
    }

    public String getRentFreePeriod() {
        return rentFreePeriod;
    }

    public void setRentFreePeriod(String rentFreePeriod) {
        this.rentFreePeriod = rentFreePeriod;
    }

    public String getRentFreeStartTime() {
        return rentFreeStartTime;
    }

    public void setRentFreeStartTime(String rentFreeStartTime) {
        this.rentFreeStartTime = rentFreeStartTime;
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

    public String getSalesmanUserId() {
        return salesmanUserId;
    }

    public void setSalesmanUserId(String salesmanUserId) {
        this.salesmanUserId = salesmanUserId;
    }

    public int getSigingStatus() {
        return sigingStatus;
    }

    public void setSigingStatus(int sigingStatus) {
        this.sigingStatus = sigingStatus;
    }

    public String getStartRentTime() {
        return startRentTime;
    }

    public void setStartRentTime(String startRentTime) {
        this.startRentTime = startRentTime;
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

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
