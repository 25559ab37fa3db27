/*
 * Holds one invoice history record as read-only values: every field has a getter but none has a
 * setter or constructor parameter, so values can only be set from outside the class through
 * reflection, and unset fields keep Java defaults (null, 0, false).
 */
package cn.prirotec.hotel.bean.minsu.fapiao;

import java.io.Serializable;

/**
 * Serializable lets an instance be written whole with Java serialization; every field is a
 * primitive or String, so nothing extra is needed.
 */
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

    public String getInvoiceId() {
        return invoiceId;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxNumbe() {
        return taxNumbe;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getEmail() {
        return email;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isOverDate() {
        return overDate;
    }
}
