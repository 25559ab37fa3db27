/*
 * Groups three lists of MineJiaJuBean under the properties key1, key2 and key3. Getters return the
 * stored list object itself, so changes made through a returned list show in the bean, and a list
 * that was never set reads as null.
 */
package cn.prirotec.hotel.bean.mine;

import java.util.List;

public class MineJiaJuListBean {

    private List<MineJiaJuBean> key1;
    private List<MineJiaJuBean> key2;
    private List<MineJiaJuBean> key3;


    public List<MineJiaJuBean> getKey1() {
        return key1;
    }

    public void setKey1(List<MineJiaJuBean> key1) {
        this.key1 = key1;
    }

    public List<MineJiaJuBean> getKey2() {
        return key2;
    }

    public List<MineJiaJuBean> getKey3() {
        return key3;
    }

    public void setKey2(List<MineJiaJuBean> key2) {
        this.key2 = key2;
    }

    public void setKey3(List<MineJiaJuBean> key3) {
        this.key3 = key3;
    }
}
