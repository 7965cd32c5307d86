/*
 * Keeps one Retrofit instance for the process and makes ApiV2Service proxies from it. The instance
 * is built on the first getInstance call, with an RxJava call adapter that subscribes on the io
 * scheduler and with the scalar converter ahead of Gson.
 */
package com.jalrenia.v2api.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.schedulers.Schedulers;

public class ApiV2Client {

    private static Retrofit retrofit;
    private static ApiV2Client instance = null;

    private ApiV2Client() {
    }

    /**
     * Only the first call builds Retrofit; later calls return the same instance and ignore their
     * baseUrl and client. A slash is appended because Retrofit requires base URLs to end with one.
     */
    public static ApiV2Client getInstance(String baseUrl, OkHttpClient client) {

        if (instance == null) {
            instance = new ApiV2Client();

            RxJavaCallAdapterFactory rxJavaCallAdapterFactory
                    = RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl + "/")
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return instance;
    }

    /**
     * getInstance must have run first, because retrofit is set only there; each call creates a new
     * proxy.
     */
    public ApiV2Service getService() {
        return retrofit.create(ApiV2Service.class);
    }

}
