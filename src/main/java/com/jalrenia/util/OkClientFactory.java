package com.jalrenia.util;

import android.content.Context;

import com.jalrenia.network.spiderdetection.SpiderInterceptor;
import com.squareup.okhttp.OkHttpClient;

import retrofit.client.Client;
import retrofit.client.OkClient;

/**
 * Builds the OkHttp clients of the v1 and search APIs. Every client looks at the responses for the
 * captcha header through a SpiderInterceptor.
 */
public class OkClientFactory {

    public static OkHttpClient createClient(Context context) {
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new SpiderInterceptor(context));
        return client;
    }

    /**
     * The same client, for Retrofit.
     */
    public static Client create(Context context) {
        return new OkClient(createClient(context));
    }
}
