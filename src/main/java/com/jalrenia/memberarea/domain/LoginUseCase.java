/*
 * Logs a user in with credentials through the OAuth2 token manager and returns the token as an
 * Observable. Each emitted token first marks the member-area login in preferences and stores the
 * current time in milliseconds. It does this before downstream subscribers receive the token, so a
 * failed login leaves the preferences unchanged.
 */
package com.jalrenia.memberarea.domain;

import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.preferences.RRPreferences;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import rx.Observable;

public class LoginUseCase {

    private AccountsApiOAuth2AccessTokenManager tokenManager;
    RRPreferences preferences;

    public LoginUseCase(AccountsApiOAuth2AccessTokenManager tokenManager, RRPreferences preferences){
        this.tokenManager = tokenManager;
        this.preferences = preferences;
    }

    public Observable<OAuth2AccessToken> login(AccountsApiUserCredentials accountsApiUserCredentials){
        return tokenManager.loginWithCredentials(accountsApiUserCredentials)
                .toObservable()
                .doOnNext(token -> {
                    preferences.setMemberAreaLogin();
                    preferences.setUserLoggedInTime(System.currentTimeMillis());
                });
    }
}
