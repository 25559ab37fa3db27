/*
 * Read-only payment record pairing an order number and house details with name, phone, pay type
 * and time; values come only from reflective filling, since no setters exist.
 */
package cn.prirotec.hotel.bean.mine;

public class MineTenancyMoneyBean {
    private String orderNo;
    private String houseExteriorPic;
    private String villageName;
    private String houseArea;
    /**
     * rentMoney and totalAmount are kept as text and are not derived from each other here; parse
     * them before arithmetic.
     */
    private String rentMoney;
    private String totalAmount;
    private String name;
    private String phone;
    private int payType;
    private String payTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }
}
