package com.jalrenia.memberarea.network.accounts.oauth2;

import com.jalrenia.memberarea.network.accounts.AccountsApiService;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;

import de.rheinfabrik.heimdall.OAuth2AccessToken;
import de.rheinfabrik.heimdall.OAuth2AccessTokenManager;
import de.rheinfabrik.heimdall.OAuth2AccessTokenStorage;

import rx.Observable;
import rx.Single;

/**
 * Token manager whose three entry points each build a grant carrying the same client id and hand
 * it to the inherited getValidAccessToken(grant) (refresh) or grantNewAccessToken(grant) (logins).
 */
public class AccountsApiOAuth2AccessTokenManager extends OAuth2AccessTokenManager<OAuth2AccessToken> {
    private final AccountsApiService accountsService;

    private final String clientId;

    public AccountsApiOAuth2AccessTokenManager(AccountsApiService accountsService,
            OAuth2AccessTokenStorage<OAuth2AccessToken> storage, String clientId) {
        super(storage);

        this.clientId = clientId;
        this.accountsService = accountsService;
    }

    /**
     * A new grant is built on every call because grants keep their inputs in mutable public
     * fields; sharing one instance would let concurrent calls overwrite each other's values.
     */
    public Single<OAuth2AccessToken> refreshAccessToken() {
        AccountsApiOAuth2RefreshAccessTokenGrant grant = new AccountsApiOAuth2RefreshAccessTokenGrant(accountsService);

        grant.clientId = clientId;

        return getValidAccessToken(grant);
    }

    /**
     * A null provider does not throw here; it surfaces as an error from the returned Single.
     */
    public Single<OAuth2AccessToken> loginWithExternalProvider(String token,
            AccountsApiOAuth2ExternalAuthProviderExtensionGrant.ExternalAuthProvider externalAuthProvider) {
        AccountsApiOAuth2ExternalAuthProviderExtensionGrant grant = new AccountsApiOAuth2ExternalAuthProviderExtensionGrant(
                this.accountsService);

        grant.provider = externalAuthProvider;
        grant.clientId = clientId;

        grant.externalToken = token;

        return grantNewAccessToken(grant);
    }

    public Single<OAuth2AccessToken> loginWithCredentials(AccountsApiUserCredentials credentials) {
        AccountsApiOAuth2ResourceOwnerPasswordCredentialsGrant grant =
                new AccountsApiOAuth2ResourceOwnerPasswordCredentialsGrant(accountsService);

        // All fields must be set before grantNewAccessToken(grant) is called, since the grant reads them only when
        // it runs.
        grant.username = credentials.getUsername();
        grant.password = credentials.getPassword();
        grant.clientId = clientId;

        return grantNewAccessToken(grant);
    }

    /**
     * Refreshes the token; emits true when that worked, false when not.
     */
    public Observable<Boolean> checkAccessToken() {
        return refreshAccessToken().map(token -> true).onErrorReturn(error -> false).toObservable();
    }

    /**
     * Emits whether a token is stored and not expired.
     */
    public Observable<Boolean> hasValidAccessToken() {
        return getStorage().getStoredAccessToken()
                .map(token -> token != null && !token.isExpired())
                .onErrorReturn(error -> false)
                .toObservable();
    }

    /**
     * Forgets the stored token when subscribed.
     */
    public Observable<Void> revokeAccessToken() {
        return Observable.fromCallable(() -> {
            getStorage().removeAccessToken();
            return null;
        });
    }
}
