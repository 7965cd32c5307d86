package com.jalrenia.v2api.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads every value from headersConfig on each request, so changes to the configuration apply from
 * the next call on.
 */
public class CustomHeadersInterceptor implements Interceptor {

	private ApiV2HeadersConfiguration headersConfig;

	public CustomHeadersInterceptor(ApiV2HeadersConfiguration headersConfig) {

		this.headersConfig = headersConfig;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {

		Request request = chain.request();
		Request.Builder builder = request.newBuilder()
			.a("Accept", headersConfig.getClientId())
			.a("Authorization", headersConfig.getDeviceId())
			.a("Accept-Language", headersConfig.getSessionId())
			.a("User-Agent", headersConfig.getAuthToken())
			.a("X-Trv-Version", headersConfig.getUserId())
			.a("Cookie", headersConfig.getCookieHeader())
			.a("X-Trv-Api-Key", headersConfig.getLocale())
			.a("X-Trivago-CTest", headersConfig.getPlatform());
		// Sent only when the value is neither null nor empty.
		if (headersConfig.getCurrency() != null && !headersConfig.getCurrency().isEmpty())
			builder.a("X-Trv-Authorization", headersConfig.getCurrency());
		builder.method(request.method(), request.body());

		// Values from the response are passed back to the same headersConfig that every later
		// intercept reads from.
		Response response = chain.proceed(builder.build());

		headersConfig.addHeaders(response.a("Set-Cookie"));
		headersConfig.setTimeoutSeconds(response.a("retry-after"));

		return response;
	}
}
