package cn.prirotec.hotel.bean.main;

public class JingZhunListBean {
    private String findHouseId;
    private String villageName;
    private String addressDetail;
    private String x;
    private String y;
    private int rentType;
    private String amountUp;
    private String amountDown;
    private String hobby;
    private int status;

    public String getFindHouseId() {
        return findHouseId;
    }

    public void setFindHouseId(String findHouseId) {
        this.findHouseId = findHouseId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getAmountUp() {
        return amountUp;
    }

    public void setAmountUp(String amountUp) {
        this.amountUp = amountUp;
    }

    public String getAmountDown() {
        return amountDown;
    }

    public void setAmountDown(String amountDown) {
        this.amountDown = amountDown;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
