/*
 * OkHttp interceptor that lets every request proceed unchanged and inspects the response. When the
 * response has a captcha header, it asks the spider detector to start the bot check. The detector
 * is fetched from the named API configuration on the first intercepted call and then cached in the
 * field. The response is returned as received either way.
 */
package com.jalrenia.network.spiderdetection;

import android.content.Context;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;

import java.io.IOException;

public class SpiderInterceptor implements Interceptor {

    private final Context context;

    private SpiderDetector detector;

    public SpiderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (detector == null) {
            ApiDependencyConfiguration configuration = (ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("ApiDependencyConfiguration");
            this.detector = configuration.getSpiderDetector();
        }

        Response response = chain.proceed(request);
        String captchaHeader = response.header("X-Trivago-Captcha");
        if (captchaHeader != null) {
            // The result delegate is empty, so the check's outcome is ignored here and the
            // response returns without waiting for it.
            detector.detectSpider(result -> {});
        }

        return response;
    }
}
