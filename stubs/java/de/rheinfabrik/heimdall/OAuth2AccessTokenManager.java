// Stand-in for the Heimdall OAuth2 library (not served): grants tokens through a grant, keeps
// them in the storage it is given, refreshes them once expired and revokes them.
package de.rheinfabrik.heimdall;

import de.rheinfabrik.heimdall.grants.OAuth2Grant;
import de.rheinfabrik.heimdall.grants.OAuth2RefreshAccessTokenGrant;

import java.util.Calendar;

import rx.Observable;
import rx.Single;

public abstract class OAuth2AccessTokenManager<TAccessToken extends OAuth2AccessToken> {

    private final OAuth2AccessTokenStorage<TAccessToken> mStorage;

    public OAuth2AccessTokenManager(OAuth2AccessTokenStorage<TAccessToken> storage) {
        mStorage = storage;
    }

    public OAuth2AccessTokenStorage<TAccessToken> getStorage() {
        return mStorage;
    }

    /**
     * Builds a refresh grant for the stored token and passes it to getValidAccessToken.
     */
    public abstract Single<TAccessToken> refreshAccessToken();

    /**
     * Runs the grant, dates the new token's expiry from its lifetime and stores it.
     */
    public Single<TAccessToken> grantNewAccessToken(OAuth2Grant<TAccessToken> grant) {
        return grant.grantNewAccessToken().doOnSuccess(token -> {
            if (token.expiresIn != null) {
                Calendar expirationDate = Calendar.getInstance();
                expirationDate.add(Calendar.SECOND, token.expiresIn);
                token.expirationDate = expirationDate;
            }
            mStorage.storeAccessToken(token);
        });
    }

    /**
     * Emits the stored token while it is valid. Once it has expired, the grant is run with its
     * refresh token and the new token is stored; with no stored token, emits an error.
     */
    public Single<TAccessToken> getValidAccessToken(OAuth2RefreshAccessTokenGrant<TAccessToken> refreshGrant) {
        return mStorage.getStoredAccessToken().flatMap(token -> {
            if (token == null) {
                return Single.error(new IllegalStateException("No access token stored"));
            }
            if (!token.isExpired()) {
                return Single.just(token);
            }
            refreshGrant.refreshToken = token.refreshToken;
            return grantNewAccessToken(refreshGrant).doOnSuccess(newToken -> {
                // A refresh answer may leave the refresh token out; the old one stays usable.
                if (newToken.refreshToken == null) {
                    newToken.refreshToken = token.refreshToken;
                    mStorage.storeAccessToken(newToken);
                }
            });
        });
    }

    /**
     * Emits whether a token is stored and has not expired.
     */
    public Observable<Boolean> hasValidAccessToken() {
        return mStorage.getStoredAccessToken()
                .map(token -> token != null && !token.isExpired())
                .onErrorReturn(throwable -> false)
                .toObservable();
    }

    /**
     * Emits whether a valid token is at hand, refreshing the stored one if it has expired.
     */
    public Observable<Boolean> checkAccessToken() {
        return refreshAccessToken()
                .map(token -> true)
                .onErrorReturn(throwable -> false)
                .toObservable();
    }

    /**
     * Removes the stored token once subscribed.
     */
    public Observable<Void> revokeAccessToken() {
        return Observable.fromCallable(() -> {
            mStorage.removeAccessToken();
            return null;
        });
    }
}
