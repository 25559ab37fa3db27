/*
 * Holds one record as a plain Serializable bean made only of String fields: each value goes in
 * through its setter and comes back unchanged through the matching getter. No method parses,
 * validates or links fields, so any conversion to numbers or times is left to the code that reads
 * them.
 */
package cn.prirotec.hotel.bean.mine;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization computes one from the class's shape, so
 * changing its declared fields or non-private methods makes copies serialized before the change
 * fail to deserialize with InvalidClassException.
 */
public class MineZuYueBean implements Serializable {

    /**
     * All fields start as null and stay null until their setter runs, and getters hand back
     * whatever reference was stored, including null or an empty string.
     */
    private String contractID;
    private String xiaoQuName;
    private String xiaoQuWeiZhi;
    private String xiaoQuMenPai;
    private String qiZuShiJian;
    private String daoQiShiJian;
    private String yueZuJin;
    private String yaJin;
    private String fuKuanFangShi;
    private String furniture;
    private String publicFurniture;
    private String fangDongName;
    private String fangDongPhone;
    private String fangDongIDNo;
    private String fangDongZFBName;
    private String fangDongZFBAccount;
    private String zuKeName;
    private String zuKePhone;
    private String zuKeID;

        /**
         * Each getter/setter pair reads or replaces exactly one field; setters overwrite without
         * checks, so the last call wins and passing null clears the value.
         */
        public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public String getXiaoQuWeiZhi() {
        return xiaoQuWeiZhi;
    }

    public void setXiaoQuWeiZhi(String xiaoQuWeiZhi) {
        this.xiaoQuWeiZhi = xiaoQuWeiZhi;
    }

    public String getXiaoQuName() {
        return xiaoQuName;
    }

    public void setXiaoQuName(String xiaoQuName) {
        this.xiaoQuName = xiaoQuName;
    }

    public String getXiaoQuMenPai() {
        return xiaoQuMenPai;
    }

    public void setXiaoQuMenPai(String xiaoQuMenPai) {
        this.xiaoQuMenPai = xiaoQuMenPai;
    }

    public String getQiZuShiJian() {
        return qiZuShiJian;
    }

    public void setQiZuShiJian(String qiZuShiJian) {
        this.qiZuShiJian = qiZuShiJian;
    }

    public String getDaoQiShiJian() {
        return daoQiShiJian;
    }

    public void setDaoQiShiJian(String daoQiShiJian) {
        this.daoQiShiJian = daoQiShiJian;
    }

    public String getFuKuanFangShi() {
        return fuKuanFangShi;
    }

    public void setFuKuanFangShi(String fuKuanFangShi) {
        this.fuKuanFangShi = fuKuanFangShi;
    }

    public String getYueZuJin() {
        return yueZuJin;
    }

    public void setYueZuJin(String yueZuJin) {
        this.yueZuJin = yueZuJin;
    }

    public String getYaJin() {
        return yaJin;
    }

    public void setYaJin(String yaJin) {
        this.yaJin = yaJin;
    }

    public String getFangDongName() {
        return fangDongName;
    }

    public void setFangDongName(String fangDongName) {
        this.fangDongName = fangDongName;
    }

    public String getFangDongPhone() {
        return fangDongPhone;
    }

    public void setFangDongPhone(String fangDongPhone) {
        this.fangDongPhone = fangDongPhone;
    }

    public String getFangDongIDNo() {
        return fangDongIDNo;
    }

    public void setFangDongIDNo(String fangDongIDNo) {
        this.fangDongIDNo = fangDongIDNo;
    }

    public String getZuKeName() {
        return zuKeName;
    }

    public void setZuKeName(String zuKeName) {
        this.zuKeName = zuKeName;
    }

    public String getZuKePhone() {
        return zuKePhone;
    }

    public void setZuKePhone(String zuKePhone) {
        this.zuKePhone = zuKePhone;
    }

    public String getZuKeID() {
        return zuKeID;
    }

    public void setZuKeID(String zuKeID) {
        this.zuKeID = zuKeID;
    }

    /**
     * These accessors follow the same pattern as the rest, and since no setter reads or touches
     * another field, setters may be called in any order.
     */
    public String getFangDongZFBName() {
        return fangDongZFBName;
    }

    public void setFangDongZFBName(String fangDongZFBName) {
        this.fangDongZFBName = fangDongZFBName;
    }

    public String getFangDongZFBAccount() {
        return fangDongZFBAccount;
    }

    public void setFangDongZFBAccount(String fangDongZFBAccount) {
        this.fangDongZFBAccount = fangDongZFBAccount;
    }

}
