/*
 * Lazily builds one shared Retrofit, using an OkHttp client and a Gson converter, and caches one
 * instance of each API interface created from it. The public methods are synchronized on the
 * class, so each object is built once. setBaseUrl drops every cache: services fetched earlier keep
 * the old server, and later getter calls build new ones on the new URL.
 */
package com.norsalix.art.request;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit APIs of the content server. The base URL comes from the system property
 * "norsalix.api.baseUrl" (or the NORSALIX_API_BASE_URL environment variable), else DEFAULT_BASE_URL.
 */
public final class RequestManager {
    public static final String BASE_URL_PROPERTY = "norsalix.api.baseUrl";
    public static final String BASE_URL_ENV = "NORSALIX_API_BASE_URL";
    /**
     * Used only when neither the system property nor the environment variable is set or non-empty.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8808/";

    private static String baseUrl;
    private static Retrofit retrofit;
    private static CommonApi api;
    private static ReportEventApi reportApi;
    private static SubscribeApi subscribeApi;

    private RequestManager() {
    }

    public static synchronized String getBaseUrl() {
        if (baseUrl == null) {
            String url = System.getProperty(BASE_URL_PROPERTY);
            if (url == null || url.isEmpty()) {
                url = System.getenv(BASE_URL_ENV);
            }
            if (url == null || url.isEmpty()) {
                url = DEFAULT_BASE_URL;
            }
            baseUrl = url.endsWith("/") ? url : url + "/";
        }
        return baseUrl;
    }

    /** Points the APIs at another server; the next accessor call builds them anew. */
    public static synchronized void setBaseUrl(String url) {
        // Null clears the override, so the next getBaseUrl reads the property, the environment and
        // the default again.
        baseUrl = url == null ? null : (url.endsWith("/") ? url : url + "/");
        retrofit = null;
        api = null;
        reportApi = null;
        subscribeApi = null;
    }

    /**
     * Not synchronized itself; it is called only from the synchronized getters, which already hold
     * the class lock.
     */
    private static Retrofit retrofit() {
        if (retrofit == null) {
            // Connecting may take up to 10 seconds and each read up to 20 before the call fails.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static synchronized CommonApi getApi() {
        if (api == null) {
            api = retrofit().create(CommonApi.class);
        }
        return api;
    }

    public static synchronized ReportEventApi getReportService() {
        if (reportApi == null) {
            reportApi = retrofit().create(ReportEventApi.class);
        }
        return reportApi;
    }

    public static synchronized SubscribeApi getSubscribeApi() {
        if (subscribeApi == null) {
            subscribeApi = retrofit().create(SubscribeApi.class);
        }
        return subscribeApi;
    }
}
