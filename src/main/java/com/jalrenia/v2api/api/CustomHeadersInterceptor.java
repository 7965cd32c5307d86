/*
 * OkHttp interceptor that copies values from a shared ApiV2HeadersConfiguration onto every
 * outgoing request. It then passes the response's Set-Cookie and retry-after headers back into
 * that same configuration, so later requests pick them up.
 */
package com.jalrenia.v2api.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomHeadersInterceptor implements Interceptor {

	private ApiV2HeadersConfiguration headersConfig;

	public CustomHeadersInterceptor(ApiV2HeadersConfiguration headersConfig) {

		this.headersConfig = headersConfig;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {

		Request request = chain.request();
		// header() replaces any value already on the request under that name, so these values win
		// over headers set by the caller.
		Request.Builder builder = request.newBuilder()
			.header("Accept", headersConfig.getClientId())
			.header("Authorization", headersConfig.getDeviceId())
			.header("Accept-Language", headersConfig.getSessionId())
			.header("User-Agent", headersConfig.getAuthToken())
			.header("X-Trv-Version", headersConfig.getUserId())
			.header("Cookie", headersConfig.getCookieHeader())
			.header("X-Trv-Api-Key", headersConfig.getLocale())
			.header("X-Trivago-CTest", headersConfig.getPlatform());
		// This header is added only for a non-null, non-empty value; otherwise the request goes
		// out without it.
		if (headersConfig.getCurrency() != null && !headersConfig.getCurrency().isEmpty())
			builder.header("X-Trv-Authorization", headersConfig.getCurrency());
		builder.method(request.method(), request.body());

		Response response = chain.proceed(builder.build());

		headersConfig.addHeaders(response.headers("Set-Cookie"));
		headersConfig.setTimeoutSeconds(response.headers("retry-after"));

		return response;
	}
}
