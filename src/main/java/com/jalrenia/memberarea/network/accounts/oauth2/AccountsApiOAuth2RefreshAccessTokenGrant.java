/*
 * Refresh grant that asks AccountsApiService for a new access token. It sends the client id set by
 * the caller and the refresh token held by the base grant, and turns the service's Observable into
 * a Single that expects exactly one token.
 */
package com.jalrenia.memberarea.network.accounts.oauth2;

import com.jalrenia.memberarea.network.accounts.AccountsApiService;

import de.rheinfabrik.heimdall.OAuth2AccessToken;
import de.rheinfabrik.heimdall.grants.OAuth2RefreshAccessTokenGrant;

import rx.Single;

/**
 * Refresh grant that sends the inherited refreshToken field with the "refresh_token" grant type.
 */
public class AccountsApiOAuth2RefreshAccessTokenGrant extends OAuth2RefreshAccessTokenGrant<OAuth2AccessToken> {
    private final AccountsApiService accountsService;

    /**
     * Must be assigned before grantNewAccessToken() runs, the only place it is read.
     */
    public String clientId;

    public AccountsApiOAuth2RefreshAccessTokenGrant(AccountsApiService accountsService) {
        this.accountsService = accountsService;
    }

    @Override
    public Single<OAuth2AccessToken> grantNewAccessToken() {
        return accountsService.refreshAccessToken(clientId, "refresh_token", refreshToken).toSingle();
    }
}
