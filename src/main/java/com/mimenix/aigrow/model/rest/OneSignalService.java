package com.mimenix.aigrow.model.rest;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client for OneSignal's REST API. When the system property "aigrow.server" (a base
 * URL ending in "/") is set, the client goes to that server's "api/v1/" path instead, as AiGrowService
 * does.
 */
public class OneSignalService {
    private static final String BASE_URL = "https://onesignal.com/api/v1/";
    private static OneSignalService instance;
    private final OneSignalAPI oneSignalAPI;

    private OneSignalService() {
        // Read once, when the single client is built.
        String server = System.getProperty("aigrow.server");
        // A property of "X/" gives a base of "X/api/v1/", so doPostNotification goes to
        // "X/api/v1/notifications", the same path as on OneSignal.
        oneSignalAPI = new Retrofit.Builder()
                .baseUrl(server == null ? BASE_URL : server + "api/v1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OneSignalAPI.class);
    }

    /**
     * synchronized so that concurrent first calls build one client.
     */
    public static synchronized OneSignalService getInstance() {
        if (instance == null) {
            instance = new OneSignalService();
        }
        return instance;
    }

    public OneSignalAPI getOneSignalAPI() {
        return oneSignalAPI;
    }
}
