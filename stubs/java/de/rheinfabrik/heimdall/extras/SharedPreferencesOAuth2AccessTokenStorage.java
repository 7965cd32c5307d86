// Stand-in for the Heimdall OAuth2 library (not served): keeps the token as JSON in the
// SharedPreferences it is given.
package de.rheinfabrik.heimdall.extras;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import de.rheinfabrik.heimdall.OAuth2AccessToken;
import de.rheinfabrik.heimdall.OAuth2AccessTokenStorage;

import rx.Single;

public class SharedPreferencesOAuth2AccessTokenStorage<TAccessToken extends OAuth2AccessToken>
        implements OAuth2AccessTokenStorage<TAccessToken> {

    private static final String ACCESS_TOKEN_KEY = "AccessToken";

    private final SharedPreferences mPreferences;
    private final Class<TAccessToken> mTokenClass;
    private final Gson mGson = new Gson();

    public SharedPreferencesOAuth2AccessTokenStorage(SharedPreferences preferences, Class<TAccessToken> tokenClass) {
        mPreferences = preferences;
        mTokenClass = tokenClass;
    }

    @Override
    public Single<TAccessToken> getStoredAccessToken() {
        return Single.fromCallable(() -> {
            String json = mPreferences.getString(ACCESS_TOKEN_KEY, null);
            return json == null ? null : mGson.fromJson(json, mTokenClass);
        });
    }

    @Override
    public void storeAccessToken(TAccessToken token) {
        mPreferences.edit().putString(ACCESS_TOKEN_KEY, mGson.toJson(token)).apply();
    }

    @Override
    public void removeAccessToken() {
        mPreferences.edit().remove(ACCESS_TOKEN_KEY).apply();
    }
}
