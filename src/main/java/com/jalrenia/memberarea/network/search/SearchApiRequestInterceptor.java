/*
 * Adds the headers every SearchApi request carries: HTTP Basic credentials, the OAuth2 access
 * token when one is set, and session, client, locale and device details. All values are read from
 * ApiClientConfigurationProvider at request time.
 */
package com.jalrenia.memberarea.network.search;

import android.content.Context;
import android.util.Base64;

import com.jalrenia.network.ApiClientConfigurationProvider;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import retrofit.RequestInterceptor;

public class SearchApiRequestInterceptor implements RequestInterceptor {

    private final Context context;

    public SearchApiRequestInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public void intercept(final RequestFacade request) {
        ApiDependencyConfiguration dependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);
        ApiClientConfigurationProvider apiClientConfProvider = dependencyConfiguration.getApiClientConfigurationProvider();

        String username = apiClientConfProvider.getApiUsername();
        String password = apiClientConfProvider.getApiPassword();
        // For example, user "a" and password "b" give "a:b", sent as "Basic YTpi". A null part
        // becomes the text null.
        String auth = username + ":" + password;
        // getBytes uses the platform default charset.
        byte[] data = auth.getBytes();
        // NO_WRAP keeps the encoded value on one line; a line break inside it would break the
        // header.
        String base64auth = new String(Base64.encode(data, Base64.NO_WRAP));
        request.addHeader("Authorization", "Basic " + base64auth);

        OAuth2AccessToken accessToken = apiClientConfProvider.getAccessToken();
        // Before any token is set, this header is left out. Otherwise it holds the token type, a
        // space and the token.
        if (accessToken != null) {
            request.addHeader("X-Trv-Authorization",
                accessToken.tokenType + " " + accessToken.accessToken);
        }

        request.addHeader("Session", apiClientConfProvider.getSessionTid());
        // The Username and Password headers carry the API identifier and key, which are separate
        // from the Basic credentials above.
        request.addHeader("Username", String.valueOf(apiClientConfProvider.getApiIdentifier()));
        request.addHeader("Password", apiClientConfProvider.getApiKey());
        request.addHeader("TID", apiClientConfProvider.getSessionId());
        request.addHeader("AppReleaseString", apiClientConfProvider.getPlatformIdentifier());
        request.addHeader("Accept", apiClientConfProvider.getAcceptHeader());
        request.addHeader("LocaleCode", apiClientConfProvider.getCountryCode2());
        request.addHeader("LanguageCode", apiClientConfProvider.getLanguageCode2());
        request.addHeader("TimeZone", apiClientConfProvider.getTimezoneOffsetHours());
        request.addHeader("UserAgent", apiClientConfProvider.getUserAgent());
    }
}
