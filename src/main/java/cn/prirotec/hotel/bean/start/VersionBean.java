/*
 * Read-only pair of an int version number and a URL string.
 */
package cn.prirotec.hotel.bean.start;

public class VersionBean {
    private int versionNo;
    private String versionUrl;

    public int getVersionNo() {
        return versionNo;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
