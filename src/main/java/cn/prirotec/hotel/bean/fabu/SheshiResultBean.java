/*
 * Holds three SheshiBean lists, officeConfig, facilitiesConfig and featureConfig, each with a
 * plain getter and setter.
 */
package cn.prirotec.hotel.bean.fabu;

import java.util.ArrayList;

public class SheshiResultBean {
    /**
     * Each list is null until its setter runs, and the getters return the stored list itself, so a
     * caller that edits it changes this bean.
     */
    private ArrayList<SheshiBean> officeConfig;
    private ArrayList<SheshiBean> facilitiesConfig;
    private ArrayList<SheshiBean> featureConfig;

    public ArrayList<SheshiBean> getOfficeConfig() {
        return officeConfig;
    }

    public void setOfficeConfig(ArrayList<SheshiBean> officeConfig) {
        this.officeConfig = officeConfig;
    }

    public ArrayList<SheshiBean> getFacilitiesConfig() {
        return facilitiesConfig;
    }

    public void setFacilitiesConfig(ArrayList<SheshiBean> facilitiesConfig) {
        this.facilitiesConfig = facilitiesConfig;
    }

    public ArrayList<SheshiBean> getFeatureConfig() {
        return featureConfig;
    }

    public void setFeatureConfig(ArrayList<SheshiBean> featureConfig) {
        this.featureConfig = featureConfig;
    }
}
