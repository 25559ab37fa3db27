/*
 * Holds the custom permission name string used for JPush messages.
 */
package cn.prirotec.hotel;

public final class Manifest {
    //JPush权限
    public static final class permission {
        public static final String JPUSH_MESSAGE =
                "cn.prirotec.hotel.permission.JPUSH_MESSAGE";
    }
}
