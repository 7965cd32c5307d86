/*
 * Runs the member-area welcome screen as RxJava streams. The view pushes clicks, credentials and
 * check requests into the public subjects and relays, and reads results from the getter
 * observables. The constructor wires every stream through bindStreams, so inputs are handled from
 * construction on. start() then fires the locale, version and terms requests and, unless
 * skipTokenRefresh is set, checks the stored access token. Facebook, Google and credential logins
 * each end in loginSuccesses or in loginErrors/authFailures, and those three subjects drive
 * loadingState, the shared error message and the result tracking.
 */
package com.jalrenia.memberarea.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.memberarea.domain.LoginUseCase;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2ExternalAuthProviderExtensionGrant;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.preferences.RRPreferences;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.SocialMediaLoginDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.util.rx.RxFacebookCallback;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.youzhan.R;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Relies on the inherited getContext() for resources and preferences, and on the inherited
 * subscriptions collection, which holds every stream subscription made during construction.
 */
public class WelcomeFragmentViewModel extends RxViewModel {

    /**
     * Inputs pushed by the view. Each is subscribed in the constructor, so an event sent any time
     * after construction is handled. The Void events are sent by calling with null.
     */
    public final PublishSubject<Void> trackingSignupClicks = PublishSubject.create();
    public final PublishRelay<Void> localeCheckRequests = PublishRelay.create();
    public final PublishRelay<Void> versionCheckRequests = PublishRelay.create();

    public final PublishSubject<Void> googleSignInClicks = PublishSubject.create();

    /**
     * Each emitted fragment is both tracked and used as the host of a new Facebook login.
     */
    public final PublishSubject<Fragment> facebookLoginRequests = PublishSubject.create();

    public final PublishRelay<Void> termsTextRequests = PublishRelay.create();
    /**
     * Neither subscriber reads the emitted URL string.
     */
    public final PublishRelay<String> termsLinkClicks = PublishRelay.create();

    /**
     * Each credential set emitted here is logged in through the login use case, one at a time.
     */
    public final PublishRelay<AccountsApiUserCredentials> loginCredentials = PublishRelay.create();

    /**
     * Outputs read by the view through the getters. These publish relays do not replay, so the
     * view must subscribe before calling start() or it misses the locale and version results.
     * termsSpannable, a BehaviorRelay, keeps its latest value for late subscribers.
     */
    final PublishRelay<Intent> startActivityIntents = PublishRelay.create();
    final PublishRelay<Pair<Intent, Integer>> activityResultRequests = PublishRelay.create();
    final PublishRelay<Boolean> localeSupportResults = PublishRelay.create();
    final PublishRelay<Boolean> versionCheckResults = PublishRelay.create();
    final BehaviorRelay<Spannable> termsSpannable = BehaviorRelay.create();

    /**
     * Login outcome subjects. As BehaviorSubjects they replay their latest event to each new
     * subscriber, so a view that subscribes after an outcome still receives it.
     */
    private final BehaviorSubject<Throwable> loginErrors = BehaviorSubject.create();
    final BehaviorSubject<Void> authFailures = BehaviorSubject.create();
    final BehaviorSubject<Void> loginSuccesses = BehaviorSubject.create();
    /**
     * True while a login is in flight. Each login start sets it to true, and every success,
     * failure, cancel and error path sets it to false. It also replays its latest value.
     */
    final BehaviorRelay<Boolean> loadingState = BehaviorRelay.create();

    final PublishRelay<Void> generalErrorRequests = PublishRelay.create();

    final TrackingClient trackingClient;
    final TrivagoSearchManager searchManager;
    final AppSessionPreferences sessionPreferences;
    final VersionProvider versionProvider;
    final GoogleApiClient googleApiClient;
    /**
     * Assigned in the constructor and read lazily, both when a Facebook token is exchanged and by
     * the token check in start().
     */
    AccountsApiOAuth2AccessTokenManager accessTokenManager;
    /**
     * Filled by setupFacebookLogin during construction and passed to each Facebook login request.
     */
    ArrayList<String> facebookPermissions;
    private final boolean skipTokenRefresh;
    private LoginUseCase loginUseCase;

    public WelcomeFragmentViewModel(
        final Context context,
        final TrackingClient trackingClient,
        final TrivagoSearchManager searchManager,
        final AppSessionPreferences sessionPreferences,
        final VersionProvider versionProvider,
        final GoogleApiClient googleApiClient,
        final boolean skipTokenRefresh,
        final LoginUseCase loginUseCase
    ) {
        super(context);
        this.trackingClient = trackingClient;
        this.searchManager = searchManager;
        this.sessionPreferences = sessionPreferences;
        this.versionProvider = versionProvider;
        this.googleApiClient = googleApiClient;
        this.skipTokenRefresh = skipTokenRefresh;
        ApiDependencyConfiguration apiDependencyConfiguration = ApiDependencyConfiguration.getInstance(getContext());
        accessTokenManager = apiDependencyConfiguration.getAccessTokenManager();
        // Must be assigned before bindStreams. The bound method reference loginUseCase::login
        // evaluates this field when the stream is built, and a null receiver would throw at that
        // point.
        this.loginUseCase = loginUseCase;
        // Runs last, so every dependency is set before any subscription exists.
        bindStreams();
    }

    /**
     * The getters return asObservable views, so callers can read the relays but cannot emit into
     * them.
     */
    public Observable<Intent> getStartActivityIntents() {
        return startActivityIntents.asObservable();
    }

    public Observable<Pair<Intent, Integer>> getActivityResultRequests() {
        return activityResultRequests.asObservable();
    }

    public Observable<Boolean> getLocaleSupportResults() {
        return localeSupportResults.asObservable();
    }

    public Observable<Boolean> getVersionCheckResults() {
        return versionCheckResults.asObservable();
    }

    public Observable<Spannable> getTermsSpannable() {
        return termsSpannable.asObservable();
    }

    public Observable<Void> getGeneralErrorRequests() {
        return generalErrorRequests.asObservable();
    }

    public final Observable<Boolean> getLoadingState() {
        return loadingState.asObservable();
    }

    public final Observable<Void> getLoginSuccesses() {
        return loginSuccesses.asObservable();
    }

    /**
     * Merges both failure subjects and maps every event to the same general message, so the kind
     * of error is never shown. Each call builds a new stream. Because both sources are
     * BehaviorSubjects, a fresh subscriber gets a message for the latest failure at once.
     */
    public final Observable<String> loginErrorMessages() {
        return Observable.merge(
            loginErrors,
            authFailures
        ).map(
            new Func1<Object, String>() {
                @Override
                public String call(Object event) {
                    return getContext().getString(R.string.login_general_error);
                }
            }
        );
    }

    /**
     * The three requests are answered by subscribers set up in the constructor, and their results
     * go out on the result relays.
     */
    public void start() {
        localeCheckRequests.call(null);
        versionCheckRequests.call(null);
        termsTextRequests.call(null);
        // The token check emits a general error request only when the manager reports the token
        // invalid. A valid token emits nothing.
        if (!skipTokenRefresh) {
            accessTokenManager.hasValidAccessToken()
                              .toSingle()
                              .subscribe(
                                  new Action1<Object>() {
                                      @Override
                                      public void call(Object tokenResponse) {
                                          // The single delivers its Boolean typed as Object, so it
                                          // is cast here before use.
                                          final Boolean isValid = (Boolean) tokenResponse;
                                          if (!isValid) {
                                              generalErrorRequests.call(null);
                                          }
                                      }
                                  },
                                  new Action1<Throwable>() {
                                      @Override
                                      public void call(Throwable throwable) {
                                          // A failed check emits nothing.
                                      }
                                  }

                              );
        }
    }

    private void bindStreams() {
        bindTrackingEvents();
        setupFacebookLogin();
        setupGoogleLogin();

        // Turns loading on, then opens the Facebook login flow for the fragment with the
        // permissions built in setupFacebookLogin. The outcome returns through the callback
        // registered there.
        subscriptions.add(
            facebookLoginRequests.subscribe(
                new Action1<Fragment>() {
                    @Override
                    public void call(Fragment fragment) {
                        loadingState.call(true);
                        LoginManager.getInstance().logInWithReadPermissions(
                            fragment,
                            facebookPermissions
                        );
                    }
                }

            )
        );

        // Any login error ends loading, whether it comes from the Facebook SDK or from the backend
        // token exchange.
        subscriptions.add(
            loginErrors.subscribe(
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable x) {
                        loadingState.call(false);
                    }
                }

            )
        );

        // Hands the Google sign-in intent to the view with request code 13. The sign-in result is
        // read in setupGoogleLogin from the callback manager's onSignInResult stream.
        subscriptions.add(
            googleSignInClicks.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        loadingState.call(true);

                        final Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                        activityResultRequests.call(new Pair<>(signInIntent, 13));
                    }
                }

            )
        );

        // Failures and successes both clear the loading flag.
        subscriptions.add(
            authFailures.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        loadingState.call(false);
                    }
                }

            )
        );

        subscriptions.add(
            loginSuccesses.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        loadingState.call(false);
                    }
                }

            )
        );

        // reports whether the user's locale supports the member area
        subscriptions.add(
            localeCheckRequests.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With no stored user locale nothing is emitted, so the view's locale
                        // listener receives neither true nor false.
                        if (sessionPreferences.getUserLocale() != null) {
                            final boolean localeSupported = LocaleUtils.isSupportedLocale(
                                sessionPreferences.getUserLocale().getLocale());
                            localeSupportResults.call(localeSupported);
                        }
                    }
                }

            )
        );

        subscriptions.add(
            versionCheckRequests.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Emits the version provider's build check on every request, true or
                        // false.
                        versionCheckResults.call(versionProvider.isYouzhanBuild());
                    }
                }

            )
        );

        subscriptions.add(
            termsTextRequests.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        final String termsPlaceholder =
                            getContext().getString(R.string.signup_agree_terms_placeholder);
                        final String signupText =
                            String.format(getContext().getString(R.string.signup_agree_terms),
                                          getContext().getString(R.string.signup_agree_terms_placeholder));
                        // The formatted text must contain the placeholder, since indexOf returns
                        // -1 otherwise. If the sentence holds the placeholder more than once, only
                        // the first occurrence is colored.
                        final int termsPlaceholderIndex = signupText.indexOf(termsPlaceholder);

                        final Spannable agreeTermsSpannable = new SpannableString(signupText);
                        agreeTermsSpannable.setSpan(
                            new ForegroundColorSpan(
                                ContextCompat.getColor(getContext(), R.color.trv_blue)
                            ), termsPlaceholderIndex, termsPlaceholderIndex +  termsPlaceholder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        termsSpannable.call(agreeTermsSpannable);
                    }
                }

            )
        );

        subscriptions.add(
            termsLinkClicks.subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String url) {
                        // Always opens the terms URL from resources, whatever URL was clicked.
                        final Intent termsIntent =
                            IntentFactory.createUrlIntent(
                                getContext(),
                                getContext().getString(R.string.member_area_terms_and_conditions_url)
                            );
                        startActivityIntents.call(termsIntent);
                    }
                }

            )
        );

        // Loading turns on before each login. concatMap runs logins one after another, so a second
        // submission waits for the first to finish. A failed login reaches doOnError, which emits
        // an auth failure. retry then resubscribes to loginCredentials. The relay does not replay,
        // so the failed credentials are dropped and the next submission is handled. Without retry,
        // the first failure would end the subscription.
        subscriptions.add(
            loginCredentials.doOnNext(
                new Action1<AccountsApiUserCredentials>() {
                    @Override
                    public void call(AccountsApiUserCredentials accountsApiUserCredentials) {
                        loadingState.call(true);
                    }
                }

            ).concatMap(
                loginUseCase::login
            ).doOnError(
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        authFailures.onNext((Void) null);
                    }
                }

            ).retry().subscribe(
                new Action1<OAuth2AccessToken>() {
                    @Override
                    public void call(OAuth2AccessToken oAuth2AccessToken) {
                        // Tracks the welcome action with value 8 and no suggestion id, then emits
                        // a success. That success clears loading and triggers the result tracking
                        // in bindTrackingEvents.
                        trackingClient.trackEventWithStrings(
                            Integer.valueOf(0),
                            null,
                            TrackingParameter.MEMBER_AREA_WELCOME_ACTION.intValue(),
                            "8",
                            null
                        );
                        loginSuccesses.onNext((Void) null);
                    }
                }

            )
        );


    }

    /**
     * Builds the Facebook permissions and routes each outcome of the SDK callback to the shared
     * subjects. Successful SDK logins are exchanged for a backend token, and errors and cancels
     * end loading. The callback is registered only after all of its streams are subscribed.
     */
    private void setupFacebookLogin() {
        facebookPermissions = new ArrayList<String>();
        facebookPermissions.add("public_profile");
        facebookPermissions.add("email");

        final SocialMediaLoginDependencyConfiguration socialMediaLoginDependencyConfiguration = SocialMediaLoginDependencyConfiguration.getInstance(getContext());
        final CallbackManager callbackManager = socialMediaLoginDependencyConfiguration.facebookCallbackManager;
        final LoginManager loginManager = socialMediaLoginDependencyConfiguration.facebookLoginManager;

        final RxFacebookCallback<LoginResult> facebookCallback = new RxFacebookCallback<>();

        subscriptions.add(
            facebookCallback.getSuccessObservable().map(
                new Func1<LoginResult, AccessToken>() {
                    @Override
                    public AccessToken call(LoginResult loginResult) {
                        return loginResult.getAccessToken();
                    }
                }

            ).filter(
                new Func1<AccessToken, Boolean>() {
                    @Override
                    public Boolean call(AccessToken accessToken) {
                        // A result without an access token is dropped here, so no success or error
                        // follows it and nothing on this chain clears loading.
                        return accessToken != null;
                    }
                }

            ).concatMap(
                new Func1<AccessToken, Observable<?>>() {
                    @Override
                    public Observable<?> call(AccessToken accessToken) {
                        // Exchanges the Facebook token for a backend OAuth2 token. The returned
                        // value is not read; only its arrival counts as success.
                        return accessTokenManager.loginWithExternalProvider(
                            accessToken.getToken(),
                            AccountsApiOAuth2ExternalAuthProviderExtensionGrant.ExternalAuthProvider.FACEBOOK
                        ).toObservable();
                    }
                }

            ).doOnError(
                new Action1<Throwable>() {
                    // Exchange errors go to loginErrors, which ends loading, logs out of Facebook
                    // and tracks a failed result. retry keeps the chain subscribed for later
                    // logins.
                    @Override
                    public void call(Throwable throwable) {
                        loginErrors.onNext(throwable);
                    }
                }

            ).retry().subscribe(
                new Action1<Object>() {
                    @Override
                    public void call(final Object facebookResponse) {
                        // Stores the member-area login marker and time before the success is
                        // announced.
                        saveLoginTimestamp();
                        loginSuccesses.onNext((Void) null);
                    }
                }
            )
        );

        // A cancelled Facebook login only ends loading. It reports no error and tracks no failure.
        subscriptions.add(
            facebookCallback.getCancelObservable().subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        loadingState.call(false);
                    }
                }

            )
        );
        // Every login error, including a failed backend exchange after a successful Facebook
        // login, logs out of the Facebook session.
        subscriptions.add(
            loginErrors.subscribe(
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loginManager.logOut();
                    }
                }

            )
        );

        // SDK errors clear loading first, then go to loginErrors, whose subscribers clear it
        // again, log out and track the failure.
        subscriptions.add(
            facebookCallback.getErrorObservable().doOnNext(
                new Action1<FacebookException>() {
                    @Override
                    public void call(FacebookException e) {
                        loadingState.call(false);
                    }
                }

            ).subscribe(
                new Action1<FacebookException>() {
                    @Override
                    public void call(FacebookException e) {
                        loginErrors.onNext(e);
                    }
                }

            )
        );

        LoginManager.getInstance().registerCallback(
            callbackManager,
            facebookCallback
        );
    }

    /**
     * Splits each Google sign-in result across three subscriptions: a usable sign-in, the cancel
     * status code and any other failure. It uses an access token manager fetched here from the
     * dependency configuration.
     */
    private void setupGoogleLogin() {
        AccountsApiOAuth2AccessTokenManager accountsApiOAuth2AccessTokenManager = ApiDependencyConfiguration.getInstance(getContext()).getAccessTokenManager();
        Observable<GoogleSignInResult> signInResults = SocialMediaLoginDependencyConfiguration.getInstance(getContext()).googleCallBackManager.onSignInResult();
        subscriptions.add(
            signInResults.filter(
                new Func1<GoogleSignInResult, Boolean>() {
                    @Override
                    public Boolean call(GoogleSignInResult googleSignInResult) {
                        return googleSignInResult.isSuccess();
                    }
                }

            ).map(
                new Func1<GoogleSignInResult, GoogleSignInAccount>() {
                    @Override
                    public GoogleSignInAccount call(GoogleSignInResult googleSignInResult) {
                        return googleSignInResult.getSignInAccount();
                    }
                }

            ).filter(
                new Func1<GoogleSignInAccount, Boolean>() {
                    @Override
                    public Boolean call(GoogleSignInAccount googleSignInAccount) {
                        return googleSignInAccount != null;
                    }
                }

            ).map(
                new Func1<GoogleSignInAccount, String>() {
                    @Override
                    public String call(GoogleSignInAccount googleSignInAccount) {
                        return googleSignInAccount.getIdToken();
                    }
                }

            ).filter(
                new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String idToken) {
                        return idToken != null;
                    }
                }

            ).concatMap(
                new Func1<String, Observable<OAuth2AccessToken>>() {
                    @Override
                    public Observable<OAuth2AccessToken> call(String idToken) {
                        // Exchanges the Google ID token for a backend OAuth2 token through the
                        // external-provider grant.
                        return accountsApiOAuth2AccessTokenManager.loginWithExternalProvider(idToken, AccountsApiOAuth2ExternalAuthProviderExtensionGrant.ExternalAuthProvider.GOOGLE_PLUS).toObservable();
                    }
                }

            ).doOnError(
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Backend failures go to authFailures rather than loginErrors, so no
                        // Facebook logout happens on this path. retry keeps the chain listening
                        // for later results.
                        authFailures.onNext((Void) null);
                    }
                }

            ).retry().subscribe(
                new Action1<OAuth2AccessToken>() {
                    @Override
                    public void call(OAuth2AccessToken oAuth2AccessToken) {
                        saveLoginTimestamp();
                        loginSuccesses.onNext((Void) null);
                    }
                }
            )
        );

        // A result with this status code only clears loading. No failure is reported or tracked
        // for it.
        subscriptions.add(
            signInResults.filter(
                new Func1<GoogleSignInResult, Boolean>() {
                    @Override
                    public Boolean call(final GoogleSignInResult signInResult) {
                        // sign-in cancelled by the user
                        return signInResult.getStatus().getStatusCode()
                            == 12501;
                    }
                }

            ).subscribe(
                new Action1<GoogleSignInResult>() {
                    @Override
                    public void call(GoogleSignInResult googleSignInResult) {
                        loadingState.call(false);
                    }
                }

            )
        );

        // This filter is the complement of the three success filters, excluding the cancel code. A
        // result that is neither a usable sign-in nor a cancel becomes an auth failure; for
        // example, a successful status whose account has no ID token lands here.
        subscriptions.add(
            signInResults.filter(
                new Func1<GoogleSignInResult, Boolean>() {
                    @Override
                    public Boolean call(final GoogleSignInResult signInResult) {
                        // sign-in failed
                        return signInResult.getStatus().getStatusCode() != 12501
                            && (!signInResult.isSuccess()
                                || signInResult.getSignInAccount() == null
                                || signInResult.getSignInAccount().getIdToken() == null);
                    }
                }

            ).subscribe(
                new Action1<GoogleSignInResult>() {
                    @Override
                    public void call(GoogleSignInResult googleSignInResult) {
                        authFailures.onNext((Void) null);
                    }
                }

            )
        );
    }

    /**
     * Tracks a welcome-screen action with the search manager's current suggestion id.
     */
    private void trackEvent(final String trackingValue) {
        trackingClient.trackEvent(
            0,
            searchManager.getSuggestionId(),
            TrackingParameter.MEMBER_AREA_WELCOME_ACTION.intValue(),
            trackingValue
        );
    }

    /**
     * Creates a fresh preferences wrapper on each call, marks the member-area login and stores the
     * current wall-clock time in epoch milliseconds.
     */
    final void saveLoginTimestamp() {
        final RRPreferences rrPreferences = new RRPreferences(getContext());
        rrPreferences.setMemberAreaLogin();
        rrPreferences.setUserLoggedInTime(System.currentTimeMillis());
    }

    /**
     * Maps each input and outcome to a tracking call: signup clicks, Facebook requests and Google
     * clicks send welcome actions 7, 2 and 3. These subscriptions are registered before the login
     * subscriptions in bindStreams.
     */
    private void bindTrackingEvents() {
        subscriptions.add(
            trackingSignupClicks.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void event) {
                        trackEvent("7");
                    }
                }

            )
        );
        subscriptions.add(
            facebookLoginRequests.subscribe(
                new Action1<Fragment>() {
                    @Override
                    public void call(Fragment event) {
                        trackEvent("2");
                    }
                }

            )
        );
        subscriptions.add(
            googleSignInClicks.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void event) {
                        trackEvent("3");
                    }
                }

            )
        );
        // Every success, from any of the three login paths, is tracked as login result 1.
        subscriptions.add(
            loginSuccesses.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void event) {
                        trackingClient.trackEvent(
                            0,
                            searchManager.getSuggestionId(),
                            TrackingParameter.MEMBER_AREA_LOGIN_RESULT.intValue(),
                            "1"
                        );
                    }
                }

            )
        );
        // Both failure subjects count as one failed result, value 2. Facebook SDK errors are
        // included, since they go through loginErrors.
        subscriptions.add(
           Observable.merge(
                loginErrors,
                authFailures

            ).subscribe(
                new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        trackingClient.trackEvent(
                            0,
                            searchManager.getSuggestionId(),
                            TrackingParameter.MEMBER_AREA_LOGIN_RESULT.intValue(),
                            "2"
                        );
                    }
                }

            )
        );
        // Terms link clicks are tracked with their own parameter and value 0, independent of the
        // clicked URL.
        subscriptions.add(
            termsLinkClicks.subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String event) {
                        trackingClient.trackEvent(
                            0,
                            searchManager.getSuggestionId(),
                            TrackingParameter.MEMBER_AREA_TERMS_CLICK.intValue(),
                            "0"
                        );
                    }
                }

            )
        );
    }
}
