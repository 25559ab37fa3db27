package cn.prirotec.hotel.bean.minsu.fapiao;

import java.io.Serializable;

public class FaPiaoHistoryBean implements Serializable {
    private String id;
    private String invoiceId;
    private int invoiceStatus;
    private int titleType;
    private String invoiceTitle;
    private String taxNumbe;
    private String invoiceAmount;
    private String email;
    private String orderNum;
    private String createTime;
    private boolean open;
    private boolean overDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxNumbe() {
        return taxNumbe;
    }

    public void setTaxNumbe(String taxNumbe) {
        this.taxNumbe = taxNumbe;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isOverDate() {
        return overDate;
    }

    public void setOverDate(boolean overDate) {
        this.overDate = overDate;
    }
}
