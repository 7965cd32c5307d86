// Stand-in for the Heimdall OAuth2 library (not served): where the token manager keeps the
// current token.
package de.rheinfabrik.heimdall;

import rx.Single;

public interface OAuth2AccessTokenStorage<TAccessToken extends OAuth2AccessToken> {

    /** Emits the stored token, or null when none is stored. */
    Single<TAccessToken> getStoredAccessToken();

    void storeAccessToken(TAccessToken token);

    void removeAccessToken();
}
