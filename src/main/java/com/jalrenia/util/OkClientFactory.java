package com.jalrenia.util;

import android.content.Context;

import com.jalrenia.network.spiderdetection.SpiderInterceptor;
import com.squareup.okhttp.OkHttpClient;

import retrofit.client.Client;
import retrofit.client.OkClient;

/**
 * Builds the OkHttp clients of the v1 and search APIs. The Retrofit clients look at the responses
 * for the captcha header through a SpiderInterceptor; Volley's requests check it themselves.
 */
public class OkClientFactory {

    public static OkHttpClient createClient(Context context) {
        return new OkHttpClient();
    }

    /**
     * A client with a SpiderInterceptor, for Retrofit.
     */
    public static Client create(Context context) {
        OkHttpClient client = createClient(context);
        client.interceptors().add(new SpiderInterceptor(context));
        return new OkClient(client);
    }
}
