/*
 * Lazily builds one Retrofit ZqHttpService for the fixed base URL with a Gson converter and
 * returns that same instance on every later call. The method is synchronized, so two threads
 * calling it at once cannot build two services.
 */
package com.sysaza.zqsignlibrary.http;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZqHttpManager {

    private static final String BASE_URL = "http://zqsign.hotel.example:8080/";
    private static ZqHttpService sService;

    public static synchronized ZqHttpService getService() {
        if (sService == null) {
            sService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ZqHttpService.class);
        }
        return sService;
    }
}
