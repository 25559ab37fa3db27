/*
 * Read-only reservation list entry combining a listing's picture, rent type, village, orientation,
 * area and rent with a reservation time and three int codes; fields are filled only reflectively.
 */
package cn.prirotec.hotel.bean.mine;

public class MineYuyueListItemBean {
    private String reservationId;
    private String listingId;
    private String houseExteriorPic;
    private int rentType;
    private String villageName;
    private String orientation;
    private String area;
    /**
     * Rent stays text; parse it before arithmetic.
     */
    private String rentMoney;
    /**
     * sourceType, status and signingStatus are independent int codes; each reads 0 when absent,
     * which a caller can't tell from a real 0.
     */
    private int sourceType;
    private String reservationTime;
    private int status;
    private int signingStatus;

    public String getReservationId() {
        return reservationId;
    }

    public String getListingId() {
        return listingId;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public int getRentType() {
        return rentType;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getArea() {
        return area;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public int getStatus() {
        return status;
    }

    public int getSigningStatus() {
        return signingStatus;
    }
}
