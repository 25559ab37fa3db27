/*
 * Read-only record for one listing entry; no method assigns its fields, so they can only be filled
 * reflectively, for example by a JSON mapper. Unset ints read as 0 and unset strings as null.
 */
package cn.prirotec.hotel.bean.mine;

public class MineFabuListItemBean {
    private String id;
    private String listingId;
    /**
     * Numeric code; a missing value reads as 0, so 0 can't be told apart from absent.
     */
    private int rentType;
    private String villageName;
    private String houseExteriorPic;
    private String orientation;
    private String houseArea;
    private String area;
    /**
     * Rent is kept as text, so callers must parse it before any arithmetic and handle null or
     * non-numeric values.
     */
    private String rentMoney;
    private String createTimeStr;
    private int status;
    private String houserName;
    private String phone;
    private String reason;

    public String getId() {
        return id;
    }

    public String getListingId() {
        return listingId;
    }

    public int getRentType() {
        return rentType;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getArea() {
        return area;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getStatus() {
        return status;
    }

    public String getHouserName() {
        return houserName;
    }

    public String getPhone() {
        return phone;
    }

    public String getReason() {
        return reason;
    }
}
