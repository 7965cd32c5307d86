/*
 * Volley HurlStack whose connections are opened through an OkHttp URL factory, so Volley traffic
 * runs on the client from OkClientFactory while Volley still sees a plain HttpURLConnection.
 */
package com.jalrenia.network;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkUrlFactory;
import com.jalrenia.util.OkClientFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends HurlStack {
    /**
     * Built once per stack and reused for every connection it opens.
     */
    private final OkUrlFactory urlFactory;

    public OkHttpStack(Context context) {
        this.urlFactory = new OkUrlFactory(OkClientFactory.createClient(context));
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return this.urlFactory.open(url);
    }
}
