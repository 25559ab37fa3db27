package cn.prirotec.hotel.bean.mine;

public class MineTiXianDetail {
    private String bizId;
    private String typeName;
    private String tradeAmount;
    private String balanceAmount;
    private String withdrawApplyDate;
    private String withdrawResultDate;
    private String errerMsg;
    private String gmtCreated;

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getWithdrawApplyDate() {
        return withdrawApplyDate;
    }

    public void setWithdrawApplyDate(String withdrawApplyDate) {
        this.withdrawApplyDate = withdrawApplyDate;
    }

    public String getWithdrawResultDate() {
        return withdrawResultDate;
    }

    public void setWithdrawResultDate(String withdrawResultDate) {
        this.withdrawResultDate = withdrawResultDate;
    }

    public String getErrerMsg() {
        return errerMsg;
    }

    public void setErrerMsg(String errerMsg) {
        this.errerMsg = errerMsg;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }
}
