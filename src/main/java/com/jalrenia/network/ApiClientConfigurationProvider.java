/*
 * Supplies the values the API layer needs to build and sign requests: endpoint choice,
 * device-specific identifier and key, basic-auth credentials, locale and timezone, user agent and
 * accept headers, session ids and enabled test identifiers. Most values are read on each call from
 * Android resources, the device type, the version provider and the session and test preferences
 * rather than cached. Endpoint choice depends on build type, a test override, the user's locale
 * server and the mutable serverFallback flag. Session values are written back to
 * AppSessionPreferences only after observeSessionPairs has subscribed to header updates.
 */
package com.jalrenia.network;

import android.content.Context;
import android.util.Base64;

import com.jalrenia.models.ABCTest;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.v2api.models.Pair;
import com.jalrenia.youzhan.R;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import rx.functions.Action1;

public class ApiClientConfigurationProvider {

    private final Context context;
    /**
     * May be null; getTokenString then returns an empty string.
     */
    private OAuth2AccessToken accessToken;

    private AppSessionPreferences sessionPreferences;
    private final ABCTestingPreferences abcTestingPreferences;
    private final VersionProvider versionProvider;
    private final DeviceUtils deviceUtils;

    /**
     * Public and mutable; once true, getServerUrl returns null, so getApiEndpoint uses the live
     * endpoint.
     */
    public boolean serverFallback = false;

    /**
     * No access token; fresh preference, version and device helpers are built from the context.
     */
    public ApiClientConfigurationProvider(Context context) {
        this(context, null, new ABCTestingPreferences(context), new VersionProvider(context),
                new AppSessionPreferences(context), new DeviceUtils(context));
    }

    /**
     * Preferences are assigned first because the session-id check needs them; resetSessionId uses
     * only sessionPreferences, so it can run before context is set. A new id is generated only
     * when none is stored and the API_V2 test is off; with API_V2 on, a missing id stays null.
     */
    public ApiClientConfigurationProvider(Context context, OAuth2AccessToken accessToken,
                                          ABCTestingPreferences abcTestingPreferences, VersionProvider versionProvider,
                                          AppSessionPreferences sessionPreferences, DeviceUtils deviceUtils) {
        this.sessionPreferences = sessionPreferences;
        this.abcTestingPreferences = abcTestingPreferences;
        if (this.sessionPreferences.getSessionId() == null && !this.abcTestingPreferences.isTestEnabled(ABCTest.API_V2)) {
            resetSessionId();
        }
        this.context = context;
        this.accessToken = accessToken;
        this.versionProvider = versionProvider;
        this.deviceUtils = deviceUtils;
    }

    public OAuth2AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(OAuth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Prefixes the version to the system http.agent value minus its first word. Example:
     * http.agent "Dalvik/2.1.0 (Linux; U; Android 9)" gives "travelapp/<version> (Linux; U;
     * Android 9)". Any exception in building the suffix falls back to the prefix alone.
     */
    public String getUserAgent() {
        String userAgent;
        try {
            userAgent = "travelapp/" + versionProvider.getVersionName() + " " +
                    parseUserAgentSuffix(System.getProperty("http.agent"));
        } catch (Exception ex) {
            userAgent = "travelapp/" + versionProvider.getVersionName();
        }
        return userAgent;
    }

    /**
     * Example: version 4.2.1 becomes android_4_2_1.
     */
    public String getPlatformIdentifier() {
        return "android" + "_" + versionProvider.getVersionName().replace(".", "_");
    }

    /**
     * Drops the first space-separated token and rejoins the rest with single spaces; returns null
     * for null input or a single token. Empty tokens from doubled spaces are kept, so "a b  c"
     * gives "b  c".
     */
    public static String parseUserAgentSuffix(String userAgentSuffix) {
        if (userAgentSuffix != null) {
            String[] params = userAgentSuffix.split(" ");
            if (params.length > 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 1; i < params.length; i++) {
                    if (i != 1) {
                        builder.append(" ");
                    }
                    builder.append(params[i]);
                }
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * Example: a phone gets application/vnd.travelapp.mobile+json;version=1;device=phone.
     */
    public String getAcceptHeader() {

        boolean isTablet = deviceUtils.isTablet();

        String acceptHeader = "application/vnd.travelapp.mobile+json;version=1;device=";
        if (isTablet) {
            acceptHeader += "tablet";
        } else {
            acceptHeader += "phone";
        }
        return acceptHeader;
    }

    public void setServerFallback(boolean fallbackValue) {
        serverFallback = fallbackValue;
    }

    /**
     * Live endpoint first, then next-trunk, each skipped when null or empty; equal strings are not
     * merged, so both can appear.
     */
    public List<String> getEndpointList() {
        List<String> endpointList = new ArrayList<>();
        String liveEndpoint = getLiveEndpoint();
        String nextEndpoint = getNextTrunkEndpoint();

        if (liveEndpoint != null && !liveEndpoint.isEmpty()) {
            endpointList.add(liveEndpoint);
        }

        if (nextEndpoint != null && !nextEndpoint.isEmpty()) {
            endpointList.add(nextEndpoint);
        }

        return endpointList;
    }

    /**
     * Compares, ignoring case, with whatever getApiEndpoint resolves at call time, so the answer
     * changes with build type, test override and fallback.
     */
    public boolean isNextTrunkEndpoint() {
        return getApiEndpoint().equalsIgnoreCase(getNextTrunkEndpoint());
    }

    public String getApiEndpoint() {
        String endpoint;
        boolean isReleaseBuild = versionProvider.isReleaseBuild();

        // Let ABC test override endpoint
        if (isReleaseBuild) {
            // If server fallback, use live endpoint
            String server = getServerUrl();
            if (server != null) {
                endpoint = "https://" + server;
            } else {
                endpoint = getLiveEndpoint();
            }
        } else {
            endpoint = abcTestingPreferences.getApiEndpoint(getDefaultEndpoint());

            if (endpoint.equals(getLiveEndpoint())) {
                // If getServerUrl returns null, use live endpoint
                String server = getServerUrl();
                if (server != null) {
                    endpoint = "https://" + server;
                } else {
                    endpoint = getLiveEndpoint();
                }
            }
        }

        return endpoint;
    }

    public String getDefaultEndpoint() {
        return context.getString(R.string.default_api_endpoint);
    }

    public String getLiveEndpoint() {
        return context.getString(R.string.live_api_endpoint);
    }

    public String getNextTrunkEndpoint() {
        return context.getString(R.string.next_trunk_api_endpoint);

    }

    /**
     * ApiClient sends this resource integer as the request's user id.
     */
    public int getApiIdentifier() {
        boolean isTablet = deviceUtils.isTablet();
        if (isTablet) {
            return context.getResources().getInteger(R.integer.api_identifier_tablet);
        } else {
            return context.getResources().getInteger(R.integer.api_identifier_phone);
        }
    }

    /**
     * Tablet and phone read different key resources; ApiClient sends the result as the request
     * password.
     */
    public String getApiKey() {
        boolean isTablet = deviceUtils.isTablet();
        if (isTablet) {
            return context.getResources().getString(R.string.api_key_tablet);
        } else {
            return context.getResources().getString(R.string.api_key_phone);
        }
    }

    public String getApiUsername() {
        return context.getString(R.string.api_username);
    }

    public String getApiPassword() {
        return context.getString(R.string.api_password);
    }

    /**
     * Prefers the language of the user's chosen locale, otherwise the device default.
     */
    public String getLanguageCode2() {
        if (sessionPreferences != null && sessionPreferences.getUserLocale() != null) {
            return sessionPreferences.getUserLocale().getLanguageCode();
        }
        return Locale.getDefault().getLanguage();
    }

    /**
     * Same order as getLanguageCode2, for the country code.
     */
    public String getCountryCode2() {
        if (sessionPreferences != null && sessionPreferences.getUserLocale() != null) {
            return sessionPreferences.getUserLocale().getCountryCode();
        }
        return Locale.getDefault().getCountry();
    }

    /**
     * Uses the offset at the current instant, so daylight saving is included. Integer division
     * truncates toward zero: +5:30 (19800000 ms) gives "5", and -3:30 gives "-3".
     */
    public String getTimezoneOffsetHours() {
        TimeZone tz = TimeZone.getDefault();
        int offsetMilliseconds = tz.getOffset(System.currentTimeMillis());
        int offsetHours = ((offsetMilliseconds / 1000) / 60) / 60;
        return String.valueOf(offsetHours);
    }

    /**
     * Returns the value stored by setSessionId, which the PHPSESSID pair in storeSessionPair also
     * writes; ApiClient sends it through setSessionId.
     */
    public String getSessionTid() {
        return sessionPreferences.getSessionId();
    }

    /**
     * Returns the value the "tid" pair stores; ApiClient sends it as the transaction id.
     */
    public String getSessionId() {
        return sessionPreferences.getTrivagoId();
    }

    /**
     * Overwrites the stored session id with a random UUID string.
     */
    public void resetSessionId() {
        sessionPreferences.setSessionId(UUID.randomUUID().toString());
    }

    private String getServerUrl() {
        String serverUrl = null;
        TrivagoLocale userLocale = sessionPreferences.getUserLocale();
        if (!serverFallback && userLocale != null) {
            if (userLocale == TrivagoLocale.CHINA && abcTestingPreferences.isTestEnabled(ABCTest.CHANGE_HOSTNAME_FOR_YOUZHAN)) {
                serverUrl = userLocale.getCTestServerUrl();
            } else {
                serverUrl = userLocale.getServerUrl();
            }
        }
        return serverUrl;
    }

    public String getHalContentType() {
        return "application/vnd.travelapp.mobile.hal+json;version=2";
    }

    /**
     * NO_WRAP keeps the value on one header line. Example: username u and password p encode "u:p"
     * to "Basic dTpw".
     */
    public String getBasicAuthHeader() {
        String username = getApiUsername();
        String password = getApiPassword();

        String credentials = username + ":" + password;
        byte[] encoded64 = Base64.encode(credentials.getBytes(), Base64.NO_WRAP);
        String prefix = "Basic ";

        return prefix + new String(encoded64);
    }

    /**
     * Example: language en and country GB give en-GB.
     */
    public String getLocaleString() {
        return getLanguageCode2() + "-" + getCountryCode2();
    }

    /**
     * Treats the stored marker "NEW" as unset and returns null for it.
     */
    public String getSessionIdIfSet() {
        String sessionId = sessionPreferences.getTrivagoId();
        if (sessionId.equals("NEW")) {
            sessionId = null;
        }
        return sessionId;
    }

    public String getApiKeyV2() {
        return context.getString(R.string.api_key_v2);
    }

    /**
     * Format is tokenType, a space, then the access token.
     */
    public String getTokenString() {
        return accessToken != null ? accessToken.tokenType + " " + accessToken.accessToken : "";
    }

    /**
     * Joins enabled test identifiers with commas and removes the trailing comma. Example: tests A
     * and B give "A,B"; no enabled tests give "".
     */
    public String getAbcTestIdentifiers() {
        List<ABCTest> tests = abcTestingPreferences.getEnabledTests();
        String abcTestOverview = "";
        for (ABCTest test : tests) {
            abcTestOverview += test.getIdentifier() + ",";
        }
        if (abcTestOverview.length() > 1) {
            abcTestOverview = abcTestOverview.substring(0, abcTestOverview.length() - 1);
        }

        return abcTestOverview;
    }

    /**
     * Each call adds another subscription, so calling it twice stores every pair twice.
     */
    public void observeSessionPairs() {
        ApiDependencyConfiguration.getInstance(context).getHeadersConfiguration().getHeaderUpdates().subscribe(new Action1<Pair<String, String>>() {
            @Override
            public void call(Pair<String, String> sessionPair) {
                storeSessionPair(sessionPair);
            }
        });
    }

    /**
     * Only the exact, case-sensitive keys "tid" and "PHPSESSID" are stored; all other pairs are
     * ignored.
     */
    private void storeSessionPair(Pair<String, String> sessionPair) {
        if (sessionPair.first.equals("tid")) {
            sessionPreferences.setTrivagoId(sessionPair.second);
        }

        if (sessionPair.first.equals("PHPSESSID")) {
            sessionPreferences.setSessionId(sessionPair.second);
        }
    }

}
