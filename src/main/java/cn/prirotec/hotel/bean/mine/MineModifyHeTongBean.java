/*
 * Holds one contract record as mutable fields: each party's name, ID number, phone and user id,
 * rent period, money amounts, furniture, signing flags, payment and status codes, record ids and
 * timestamps. Every getter returns its field and every setter stores the argument unchanged, so
 * the bean enforces no relation between fields, such as the start rent time coming before the end
 * rent time. Unlike MineTrusteeshipContractBean it does not implement Serializable, so it cannot
 * be written through Java object serialization as it stands.
 */
package cn.prirotec.hotel.bean.mine;

public class MineModifyHeTongBean {

    /**
     * agentFee, deposit, dingFee and rentMoney are Strings rather than numbers, so sums or
     * comparisons need parsing by the caller, and a blank or non-numeric value is stored as given.
     */
    private String agentFee;
    /**
     * agentSiging, landlordSiging and tenantSiging are independent booleans that default to false;
     * there is no combined state, so a caller has to test each flag.
     */
    private boolean agentSiging;
    private String contractId;
    /**
     * contractType, status, settingStatus, payStatus, paySuccess and dingPaySuccess are bare ints
     * with no named values or range checks here, and each reads 0 until set, which cannot be told
     * apart from an explicit 0.
     */
    private int contractType;
    /**
     * createTime, startRentTime, endRentTime and updateTime are Strings, so ordering or date
     * arithmetic needs parsing in whatever format the producer used.
     */
    private String createTime;
    private String creatorId;
    private String deposit;
    private String dingFee;
    private int dingPaySuccess;
    private String endRentTime;
    /**
     * furniture and publicFurniture are single Strings, so any structure inside them is left to
     * whoever writes and reads them.
     */
    private String furniture;
    /**
     * The int id is separate from the String identifiers contractId, modifyId, reservationId and
     * listingId; none is derived from another.
     */
    private int id;
    /**
     * As a boolean, isDelete defaults to false, so a record whose flag was never set reads as not
     * deleted.
     */
    private boolean isDelete;
    /**
     * landlordAuth and tenantAuth are ints, unlike the boolean auth flag in AuthFanXianBean, so
     * they can hold more than two values; both read 0 until set.
     */
    private int landlordAuth;
    /**
     * Landlord and tenant details are parallel sets of fields (name, ID number, phone, user id,
     * auth, signing flag); each is set and read on its own, and nothing copies or checks one side
     * against the other.
     */
    private String landlordIdcard;
    private String landlordName;
    private String landlordPhone;
    private boolean landlordSiging;
    private String landlordUserId;
    private String listingId;
    private String modifyId;
    private String opretorUserId;
    /**
     * payStatus and paySuccess are two separate ints, and nothing here ties one to the other.
     */
    private int payStatus;
    private int paySuccess;
    private String publicFurniture;
    private String rentMoney;
    private String rentPayType;
    private String reservationId;
    private int settingStatus;
    private String startRentTime;
    private int status;
    private int tenantAuth;
    private String tenantIdcard;
    private String tenantName;
    private String tenantPhone;
    private boolean tenantSiging;
    private String tenantUserId;
    private String updateTime;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Field isDelete, getter isIsDelete and setter setIsDelete give the JavaBeans property name
     * "isDelete"; renaming the field or either accessor changes the name that name-based tools
     * see.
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

    public String getOpretorUserId() {
        return opretorUserId;
    }

    public void setOpretorUserId(String opretorUserId) {
        this.opretorUserId = opretorUserId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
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

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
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
}
