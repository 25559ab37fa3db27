/*
 * Serializable read-only entry with place, mark, status, time, picture and video strings; fields
 * are set only reflectively, and all are String or int, so the whole object serializes.
 */
package cn.prirotec.hotel.bean.mine;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing fields changes the derived one and older
 * serialized copies no longer load.
 */
public class MineWeituoListItemBean implements Serializable {
    private String villageName;
    private String address;
    private String mark;
    private int status;
    private String createTime;
    private String houseExteriorPic;
    private String houseVideo;
    private String houseVideoPic;

    public String getVillageName() {
        return villageName;
    }

    public String getAddress() {
        return address;
    }

    public String getMark() {
        return mark;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHouseExteriorPic() {
        return houseExteriorPic;
    }

    public String getHouseVideo() {
        return houseVideo;
    }

    public String getHouseVideoPic() {
        return houseVideoPic;
    }
}
