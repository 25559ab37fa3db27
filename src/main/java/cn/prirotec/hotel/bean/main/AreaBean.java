/*
 * Holds the openArea and hotArea lists of QuyuBean as a Serializable bean with plain getters and
 * setters.
 */
package cn.prirotec.hotel.bean.main;

import java.io.Serializable;
import java.util.ArrayList;

/*
"openArea": [],
        "hotArea":
 */
public class AreaBean implements Serializable{
    /**
     * Null until set; serializing needs every QuyuBean the list holds to be Serializable too.
     */
    private ArrayList<QuyuBean> openArea;

    private ArrayList<QuyuBean> hotArea;

    public ArrayList<QuyuBean> getOpenArea() {
        return openArea;
    }

    public void setOpenArea(ArrayList<QuyuBean> openArea) {
        this.openArea = openArea;
    }

    public ArrayList<QuyuBean> getHotArea() {
        return hotArea;
    }

    public void setHotArea(ArrayList<QuyuBean> hotArea) {
        this.hotArea = hotArea;
    }
}
