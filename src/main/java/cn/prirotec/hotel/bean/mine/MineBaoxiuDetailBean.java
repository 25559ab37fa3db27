/*
 * Read-only detail of one repair request: id, village and room address, applicant name and phone,
 * type, expected repair time, description, video and picture, status, and creation and update
 * times. Every field, status included, is a String, so status checks must compare strings rather
 * than ints.
 */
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

    public String getVillageName() {
        return villageName;
    }

    public String getRoomAddressDetail() {
        return roomAddressDetail;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public String getPreRepairTime() {
        return preRepairTime;
    }

    public String getRepairDesc() {
        return repairDesc;
    }

    public String getVideo() {
        return video;
    }

    public String getPic() {
        return pic;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
