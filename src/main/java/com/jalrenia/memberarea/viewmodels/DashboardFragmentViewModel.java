/*
 * Wires the dashboard's logout and bookmark tracking to shared app services. Emitting on
 * trackingRequests logs a logout event and then feeds logoutRequests. That stream revokes the
 * access token and clears user, bookmark, Facebook and Google sign-in state, and emitting on it
 * directly skips the tracking step. Dependencies come from the shared configuration, and all three
 * subscriptions are set up once in the constructor.
 */
package com.jalrenia.memberarea.viewmodels;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.memberarea.network.accounts.models.TrivagoUserController;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.memberarea.utils.BookmarksCache;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import rx.subjects.PublishSubject;

public class DashboardFragmentViewModel {
    public final PublishSubject<Void> trackingRequests = PublishSubject.create();
    public final PublishSubject<Void> logoutRequests = PublishSubject.create();
    public final PublishRelay<Void> bookmarkTrackingRequests = PublishRelay.create();

    TrackingClient trackingClient;
    TrivagoSearchManager searchManager;
    AccountsApiOAuth2AccessTokenManager tokenManager;
    TrivagoUserController userController;
    BookmarksCache bookmarksCache;
    GoogleApiClient googleApiClient;
    LoginManager loginManager;

    public DashboardFragmentViewModel(Context context, LoginManager loginManager) {
        ApiDependencyConfiguration apiConf = ApiDependencyConfiguration.getInstance(context);

        trackingClient = apiConf.getTrackingClient();
        searchManager = apiConf.getSearchManager();
        tokenManager = apiConf.getAccessTokenManager();
        userController = apiConf.getUserController();
        bookmarksCache = apiConf.getBookmarksCache();
        googleApiClient = apiConf.getGoogleApiClient();

        this.loginManager = loginManager;
        subscribeToEvents();
    }

    private void subscribeToEvents() {
        trackingRequests.subscribe(notUsed -> {
            trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.LOGOUT_EVENT.intValue(), null);
            // Chaining into the logout stream means every tracked logout also runs the full
            // cleanup below.
            logoutRequests.onNext(null);
        });

        logoutRequests.subscribe(notUsed -> {
            // The revoke is fire-and-forget, and the empty error handler keeps a failed revoke
            // from throwing, so local logout goes ahead without waiting for it.
            tokenManager.revokeAccessToken().subscribe(revokeResult -> { }, revokeError -> { });
            userController.logout();
            bookmarksCache.clearBookmarks();
            loginManager.logOut();
            // Google sign-out needs a connected client, so it is skipped when the client is
            // missing or not connected.
            if (googleApiClient != null && googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient);
            }
        });

        // A relay, unlike a subject, cannot be ended by an error or completion, so this tracking
        // stream stays open.
        bookmarkTrackingRequests.subscribe(notUsed ->
                trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.BOOKMARKS_EVENT.intValue(), "2"));
    }
}
