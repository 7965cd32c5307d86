// Stand-in for the Heimdall OAuth2 library (not served): the grant that logs in with a user name
// and password.
package de.rheinfabrik.heimdall.grants;

public abstract class OAuth2ResourceOwnerPasswordCredentialsGrant<TAccessToken> implements OAuth2Grant<TAccessToken> {

    public String username;

    public String password;
}
