/*
 * Holds the storage endpoint, temporary credentials (key id, secret, security token), the bucket
 * name and a url. The class assigns no field itself, so each getter returns null until the fields
 * are filled from outside.
 */
package cn.prirotec.hotel.bean;

public class OSSBean {
    private String endPoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;
    private String url;

    public String getEndPoint() {
        return endPoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getUrl() {
        return url;
    }
}
