/*
 * Holds identity, locale, currency and platform values fixed at construction, plus a cookie map
 * and a timeout that are filled in later. putHeader stores a pair under a lock on the map and then
 * publishes it to getHeaderUpdates subscribers. addHeaders parses cookie strings into putHeader
 * calls, and getCookieHeader joins the stored pairs into one header value.
 */
package com.jalrenia.v2api.api;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.v2api.models.Pair;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ApiV2HeadersConfiguration {

    private int timeoutSeconds;
    /**
     * A PublishRelay delivers each pair only to the subscribers present at that moment, and it
     * never errors or completes.
     */
    private PublishRelay<Pair<String, String>> headerRelay = PublishRelay.create();

    private String clientId;
    private String deviceId;
    private String sessionId;
    private String authToken;
    private String userId;
    private String locale;
    private String currency;
    private String platform;

    /**
     * Guarded by synchronizing on the map itself in both getCookieHeader and putHeader.
     */
    private HashMap<String, String> headers;

    public ApiV2HeadersConfiguration(String clientId, String deviceId, String sessionId, String authToken, String userId, String locale, String currency, String platform) {
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.authToken = authToken;
        this.userId = userId;
        headers = new HashMap<>();
        this.locale = locale;
        this.currency = currency;
        this.platform = platform;
    }

    String getClientId() {
        return clientId;
    }

    String getDeviceId() {
        return deviceId;
    }

    String getSessionId() {
        return sessionId;
    }

    String getAuthToken() {
        return authToken;
    }

    String getUserId() {
        return userId;
    }

    /**
     * Each pair is written as "key=value; " and the last two characters are then cut. For example,
     * {a=1, b=2} gives "a=1; b=2" in HashMap iteration order, and an empty map gives an empty
     * string.
     */
    public String getCookieHeader() {

        String result = "";
        synchronized (headers) {
            for (String key : headers.keySet()) {
                result += (key + "=" + headers.get(key) + "; ");
            }
        }

        if (result.length() > 2) {
            result = result.substring(0, result.length() - 2);
        }

        return result;
    }

    /**
     * The key is the text before the first "=", and the value runs to the first ";" or to the end,
     * so "sid=abc; Path=/" gives sid=abc. Strings with no "=", or with ";" before "=", are
     * skipped, as are null entries and a null or empty list.
     */
    public void addHeaders(List<String> cookieList) {

        if (cookieList != null && !cookieList.isEmpty()) {
            for (String cookie : cookieList) {
                if (cookie != null) {
                    int equalPos = cookie.indexOf("=");
                    int semicolonPos = cookie.indexOf(";");
                    if (semicolonPos == -1) {
                        semicolonPos = cookie.length();
                    }
                    if (equalPos >= 0 && equalPos < semicolonPos) {
                        String key = cookie.substring(0, equalPos);
                        String value = cookie.substring(equalPos + 1, semicolonPos);
                        putHeader(key, value);
                    }
                }
            }
        }
    }

    public void putHeader(String key, String value) {
        // Null values are neither stored nor published, and the relay is called outside the lock.
        if (value != null) {
            synchronized (headers) {
                headers.put(key, value);
            }
            headerRelay.call(new Pair<>(key, value));
        }
    }

    public Observable<Pair<String, String>> getHeaderUpdates() {
        return headerRelay.asObservable();
    }

    String getLocale() {
        return locale;
    }

    String getCurrency() {
        return currency;
    }

    String getPlatform() {
        return platform;
    }

    /**
     * Only the first element is read, and Integer.valueOf throws NumberFormatException on a
     * non-numeric string. A null or empty list keeps the previous value, which is 0 at first.
     */
    void setTimeoutSeconds(List<String> serviceTimeout) {
        if (serviceTimeout != null && !serviceTimeout.isEmpty()) {
            timeoutSeconds = Integer.valueOf(serviceTimeout.get(0));
        }
    }

    int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
