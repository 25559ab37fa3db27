/*
 * Read-only wallet entry with id, mark, time and trade amount as text, but the balance as a
 * double.
 */
package cn.prirotec.hotel.bean.mine;

public class MineWalletDetailBean {
    private String bizId;
    private String mark;
    private String gmtCreated;
    private String tradeAmount;
    /**
     * Unset, the balance reads as 0.0.
     */
    private double balanceAmount;

    public String getBizId() {
        return bizId;
    }

    public String getMark() {
        return mark;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }
}
