/*
 * Read-only record of one entry with ids, trade and balance amounts, apply and result dates and an
 * error message, all strings filled reflectively.
 */
package cn.prirotec.hotel.bean.mine;

public class MineTiXianDetail {
    private String bizId;
    private String typeName;
    private String tradeAmount;
    private String balanceAmount;
    private String withdrawApplyDate;
    private String withdrawResultDate;
    /**
     * The field keeps the spelling errerMsg and getErrerMsg matches it; renaming it changes which
     * key a name-based mapper fills.
     */
    private String errerMsg;
    private String gmtCreated;

    public String getBizId() {
        return bizId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getWithdrawApplyDate() {
        return withdrawApplyDate;
    }

    public String getWithdrawResultDate() {
        return withdrawResultDate;
    }

    public String getErrerMsg() {
        return errerMsg;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }
}
