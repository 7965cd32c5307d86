/*
 * Extension grant that trades a token from an external sign-in provider for an access token. The
 * caller sets clientId, provider and externalToken. grantNewAccessToken() then sends them, with
 * the provider's short identifier, through AccountsApiService.grantExternalToken.
 */
package com.jalrenia.memberarea.network.accounts.oauth2;

import com.jalrenia.memberarea.network.accounts.AccountsApiService;

import de.rheinfabrik.heimdall.OAuth2AccessToken;
import de.rheinfabrik.heimdall.grants.OAuth2Grant;

import rx.Single;

public class AccountsApiOAuth2ExternalAuthProviderExtensionGrant implements OAuth2Grant<OAuth2AccessToken> {
    public String clientId;

    public ExternalAuthProvider provider;

    public String externalToken;

    private final AccountsApiService accountsService;

    public enum ExternalAuthProvider {
        /**
         * The request carries the identifier, not the enum constant's name.
         */
        FACEBOOK("fb"), GOOGLE_PLUS("gp");

        private final String mIdentifier;

        ExternalAuthProvider(String identifier) {
            mIdentifier = identifier;
        }

        public String getIdentifier() {
            return mIdentifier;
        }
    }

    public AccountsApiOAuth2ExternalAuthProviderExtensionGrant(AccountsApiService accountsService) {
        this.accountsService = accountsService;
    }

    @Override
    public Single<OAuth2AccessToken> grantNewAccessToken() {
        // A missing provider fails the returned Single instead of throwing, so the subscriber gets
        // it like any request error.
        if (provider == null) {
            return Single.error(new IllegalArgumentException("ExternalAuthProvider must NOT be null"));
        }
        return accountsService.grantExternalToken(clientId, "https://accounts.travelsearch.example/oauth/v2/grant/ext",
                provider.getIdentifier(), externalToken, "https://accounts.travelsearch.example").toSingle();
    }
}
