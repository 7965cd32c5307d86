// Stand-in for the Heimdall OAuth2 library (not served): the grant that trades a refresh token for
// a new access token; the token manager fills in the refresh token.
package de.rheinfabrik.heimdall.grants;

public abstract class OAuth2RefreshAccessTokenGrant<TAccessToken> implements OAuth2Grant<TAccessToken> {

    public String refreshToken;
}
