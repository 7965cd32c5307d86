// Stand-in for the Heimdall OAuth2 library (not served): a way to obtain an access token from the
// token endpoint.
package de.rheinfabrik.heimdall.grants;

import rx.Single;

public interface OAuth2Grant<TAccessToken> {

    Single<TAccessToken> grantNewAccessToken();
}
