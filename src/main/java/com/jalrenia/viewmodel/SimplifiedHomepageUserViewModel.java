/*
 * Backs the homepage user area: it derives the signed-in user's display name, image URI and login
 * state from the user controller, and turns UI input relays into account actions. The constructor
 * wires signOutRequests, signInRequests and loginCredentials in bindRelays, and views read the
 * outcome relays (signInRequired, authenticationFailed, loginSucceeded, sessionFailed) through the
 * observe methods. An incoming URI can start an access-token check that asks the view to sign in,
 * and a login that yields a token reloads the user and sends a tracking event.
 */
package com.jalrenia.viewmodel;

import android.content.Context;
import android.net.Uri;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.memberarea.domain.LoginUseCase;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.memberarea.network.accounts.models.TrivagoUser;
import com.jalrenia.memberarea.network.accounts.models.TrivagoUserController;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import java.io.Serializable;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SimplifiedHomepageUserViewModel extends RxViewModel implements Serializable {

    final TrivagoUserController userController;
    final PublishRelay<Void> signInRequired = PublishRelay.create();
    final PublishRelay<Void> authenticationFailed = PublishRelay.create();
    final PublishRelay<Void> loginSucceeded = PublishRelay.create();
    final PublishRelay<Void> sessionFailed = PublishRelay.create();
    final TrackingClient trackingClient;
    public final PublishRelay<Void> signOutRequests = PublishRelay.create();
    public final PublishRelay<Void> signInRequests = PublishRelay.create();
    public final PublishRelay<AccountsApiUserCredentials> loginCredentials = PublishRelay.create();
    private final LoginUseCase loginUseCase;
    private final boolean guestMode;
    private final AccountsApiOAuth2AccessTokenManager tokenManager;
    private final LocaleUtils localeUtils;

    public SimplifiedHomepageUserViewModel(Context context, boolean guestMode, LoginUseCase loginUseCase, AccountsApiOAuth2AccessTokenManager tokenManager, LocaleUtils localeUtils, TrackingClient trackingClient) {
        super(context);
        // The user controller comes from the shared API dependency configuration, not from the
        // constructor arguments.
        this.userController = ApiDependencyConfiguration.getInstance(context).getUserController();
        this.guestMode = guestMode;
        this.loginUseCase = loginUseCase;
        this.tokenManager = tokenManager;
        this.localeUtils = localeUtils;
        this.trackingClient = trackingClient;
        // Relays are bound last, after every collaborator field is set, because the subscriptions
        // use those fields.
        bindRelays();
    }

    public Observable<String> observeUserName() {
        // Prefers the first name and falls back to the user name when the first name is null; each
        // user emitted gives one string.
        return userController.observeUser().map(new Func1<TrivagoUser, String>() {
            @Override
            public String call(TrivagoUser trivagoUser) {
                if (trivagoUser.getFirstName() != null) {
                    return trivagoUser.getFirstName();
                } else {
                    return trivagoUser.getUserName();
                }
            }
        });
    }

    public Observable<String> observeUserImageUri() {
        // Emits the user's image URI string, which is null when the user has none.
        return userController.observeUser().map(new Func1<TrivagoUser, String>() {
            @Override
            public String call(TrivagoUser trivagoUser) {
                if (trivagoUser.getUserImageUriString() != null) {
                    return trivagoUser.getUserImageUriString();
                } else {
                    return null;
                }
            }
        });
    }

    public Observable<Boolean> observeLoggedIn() {
        return userController.observeLoginState();
    }

    public Observable<Void> observeSignInRequired() {
        return signInRequired.asObservable();
    }

    public Observable<Void> observeAuthenticationFailed() {
        return authenticationFailed.asObservable();
    }

    public Observable<Void> observeLoginSucceeded() {
        return loginSucceeded.asObservable();
    }

    public Observable<Void> observeSessionFailed() {
        return sessionFailed.asObservable();
    }

    public void handleIncomingUri(Uri uri) {
        // Guest sessions and locale URIs skip the token check entirely.
        if (!guestMode && !localeUtils.isLocaleUri(uri)) {
            // toSingle expects the check to emit exactly one value; false asks the view to sign
            // in, while true leads to no action.
            tokenManager.checkAccessToken().toSingle().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean isRefreshed) {
                    if (!isRefreshed) {
                        signInRequired.call(null);
                    }
                }
            });
        }
    }

    private void bindRelays() {
        signOutRequests.asObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                userController.load();
            }
        });

        signInRequests.asObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                userController.logout();
            }
        });

        // concatMap runs one login at a time, waiting for each to finish before starting the next,
        // so a quick double submit gives two logins in order.
        loginCredentials.doOnNext(new Action1<AccountsApiUserCredentials>() {
            @Override
            public void call(AccountsApiUserCredentials accountsApiUserCredentials) {
                loginSucceeded.call(null);
            }
        })
                .concatMap(loginUseCase::login)
                .doOnError(throwable -> {
                    authenticationFailed.call(null);
                    sessionFailed.call(null);
                })
                .retry()
                .subscribe(new Action1<OAuth2AccessToken>() {
                    @Override
                    public void call(OAuth2AccessToken accessToken) {
                        // The user is reloaded once a token arrives, before the login-success
                        // event is tracked.
                        userController.load();
                        // Only track on a success
                        trackingClient.trackEventWithStrings(0, null, TrackingParameter.LOGIN_SUCCESS.intValue(), "8",  null);
                    }
                });
    }
}
