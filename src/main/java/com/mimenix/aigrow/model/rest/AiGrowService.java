package com.mimenix.aigrow.model.rest;

import com.mimenix.aigrow.common.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit client for the data server and one for the identity server. The system
 * property "aigrow.server" (a base URL ending in "/") points both at another server, such as a
 * local one.
 */
public class AiGrowService {
    /**
     * One client per server, each built on first use and then reused, so the system property is
     * read only when a client is built.
     */
    private static AiGrowService instance;
    private static AiGrowService identityInstance;
    private final AiGrowAPI api;

    private AiGrowService(String baseUrl) {
        // Retrofit rejects a base URL that does not end in "/", so the property must keep that
        // ending.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("aigrow.server", baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AiGrowAPI.class);
    }

    /**
     * synchronized so that concurrent first calls build a single client.
     */
    public static synchronized AiGrowService getInstance() {
        if (instance == null) {
            instance = new AiGrowService(Constants.BASE_URL);
        }
        return instance;
    }

    public static synchronized AiGrowService getIdentityInstance() {
        if (identityInstance == null) {
            identityInstance = new AiGrowService(Constants.IDENTITY_SERVER_BASE_URL);
        }
        return identityInstance;
    }

    public AiGrowAPI getApi() {
        return api;
    }
}
