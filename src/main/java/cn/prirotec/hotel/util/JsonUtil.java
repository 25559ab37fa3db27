/*
 * Serializes any object to a JSON string with a new default Gson instance on each call.
 */
package cn.prirotec.hotel.util;

import com.google.gson.Gson;

public class JsonUtil {

    public static String objectToJson(Object object) {
        return new Gson().toJson(object);
    }
}
