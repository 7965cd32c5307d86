/*
 * Password grant that sends the client id, the "password" grant type and the base grant's username
 * and password through AccountsApiService.grantNewAccessToken, then turns the reply Observable
 * into a Single.
 */
package com.jalrenia.memberarea.network.accounts.oauth2;

import com.jalrenia.memberarea.network.accounts.AccountsApiService;

import de.rheinfabrik.heimdall.OAuth2AccessToken;
import de.rheinfabrik.heimdall.grants.OAuth2ResourceOwnerPasswordCredentialsGrant;

import rx.Single;

/**
 * Password grant; the inherited username and password fields go out with the "password" grant type.
 */
public class AccountsApiOAuth2ResourceOwnerPasswordCredentialsGrant
        extends OAuth2ResourceOwnerPasswordCredentialsGrant<OAuth2AccessToken> {
    private final AccountsApiService accountsService;

    /**
     * Set by the caller before the grant runs, because only grantNewAccessToken() reads it.
     */
    public String clientId;

    public AccountsApiOAuth2ResourceOwnerPasswordCredentialsGrant(AccountsApiService accountsService) {
        this.accountsService = accountsService;
    }

    @Override
    public Single<OAuth2AccessToken> grantNewAccessToken() {
        return accountsService.grantNewAccessToken(clientId, "password", username, password).toSingle();
    }
}
