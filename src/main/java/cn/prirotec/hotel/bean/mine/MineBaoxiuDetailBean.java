package cn.prirotec.hotel.bean.mine;

public class MineBaoxiuDetailBean {
    private String repairId;
    private String villageName;
    private String roomAddressDetail;
    private String roomNum;
    private String applyName;
    private String phone;
    private String type;
    private String preRepairTime;
    private String repairDesc;
    private String video;
    private String pic;
    private String status;
    private String createTime;
    private String updateTime;

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getRoomAddressDetail() {
        return roomAddressDetail;
    }

    public void setRoomAddressDetail(String roomAddressDetail) {
        this.roomAddressDetail = roomAddressDetail;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPreRepairTime() {
        return preRepairTime;
    }

    public void setPreRepairTime(String preRepairTime) {
        this.preRepairTime = preRepairTime;
    }

    public String getRepairDesc() {
        return repairDesc;
    }

    public void setRepairDesc(String repairDesc) {
        this.repairDesc = repairDesc;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
