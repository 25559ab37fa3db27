/*
 * Read-only record for one reservation list entry, carrying listing, place and contact strings
 * plus an int status; with no setters or constructor, fields are filled only reflectively.
 */
package cn.prirotec.hotel.bean.mine;

public class MineKanfangListItemBean {
    private String reservationId;
    private String listingId;
    private String villageName;
    private String address;
    private String addressDetail;
    /**
     * x and y are kept as strings and returned unchanged; any numeric use needs parsing by the
     * caller.
     */
    private String x;
    private String y;
    private String userName;
    private String userPhone;
    private String reservationTime;
    /**
     * An absent status reads as 0.
     */
    private int status;

    public String getReservationId() {
        return reservationId;
    }

    public String getListingId() {
        return listingId;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public int getStatus() {
        return status;
    }
}
