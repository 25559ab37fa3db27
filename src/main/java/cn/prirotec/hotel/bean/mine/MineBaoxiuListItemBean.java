/*
 * Read-only holder for one list entry with a repair id, village name, type, description, status
 * and creation time, all kept as strings that stay null until filled reflectively.
 */
package cn.prirotec.hotel.bean.mine;

public class MineBaoxiuListItemBean {
    private String repairId;
    private String villageName;
    private String type;
    private String repairDesc;
    private String status;
    private String createTime;

    public String getRepairId() {
        return repairId;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getType() {
        return type;
    }

    public String getRepairDesc() {
        return repairDesc;
    }

    /**
     * Status is a String here, unlike the int status of sibling beans, so compare it as text.
     */
    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
