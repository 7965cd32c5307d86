/*
 * Drives the sign-up teaser screen's social logins: Facebook results arrive through an
 * RxFacebookCallback and Google results through the configured Google callback manager, and in
 * both cases the provider's token or server auth code is exchanged by the token manager for the
 * app's own access token. Start commands switch a shared logging-in flag on, and a failure, cancel
 * or success switches it off. Failures from both providers merge into one general error message
 * and one tracking result, and successes into one signal. The view gets permissions and callbacks
 * through facebookLoginConfiguration, and the Google bindings end once onDetachedFromWindowCommand
 * emits.
 */
package com.jalrenia.memberarea.ui.screens.signupteaser;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.R;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2ExternalAuthProviderExtensionGrant;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.SocialMediaLoginDependencyConfiguration;
import com.jalrenia.util.rx.RxFacebookCallback;
import com.jalrenia.util.rx.RxViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * View model of the screen that invites to sign up: Facebook or Google sign-in (the external token
 * is exchanged for the app's own token), sign-up by e-mail, or a switch to the login.
 */
public class SignUpTeaserScreenViewModel extends RxViewModel {

    /*
     * Navigation and Interaction
     */

    public final PublishSubject<Void> onSignUpWithEmailSubject = PublishSubject.create();

    /**
     * Nothing in this class emits on it; it is only exposed for the view.
     */
    public final PublishSubject<Void> switchToLoginSubject = PublishSubject.create();

    /**
     * The URL of the terms and conditions website.
     */
    public final PublishSubject<String> onShowTermsAndConditionSubject = PublishSubject.create();

    /*
     * Outputs
     */

    public final BehaviorSubject<Spanned> termsAndConditionsTextSubject = BehaviorSubject.create();

    /*
     * Inputs
     */

    public final PublishSubject<Void> showTermsAndConditionsCommand = PublishSubject.create();

    /**
     * Each emission turns the logging-in flag on and is tracked as login method 2.
     */
    public final PublishSubject<Void> onFacebookLoginStartedCommand = PublishSubject.create();

    /**
     * Also exposed read-only through onGoogleLoginStarted; each emission turns the logging-in flag
     * on and is tracked as login method 3.
     */
    public final PublishSubject<Void> onGoogleLoginStartedCommand = PublishSubject.create();

    /**
     * Emits when the view is detached; ends the Google sign-in bindings.
     */
    public final PublishRelay<Void> onDetachedFromWindowCommand = PublishRelay.create();

    /*
     * Facebook SDK
     */

    private final BehaviorSubject<FacebookLoginConfiguration> mFacebookLoginConfigurationSubject = BehaviorSubject.create();

    /**
     * Replays the configuration built in the constructor, so the view gets it whenever it
     * subscribes.
     */
    public final Observable<FacebookLoginConfiguration> facebookLoginConfiguration() {
        return mFacebookLoginConfigurationSubject.asObservable();
    }

    public final Observable<Void> onGoogleLoginStarted() {
        return onGoogleLoginStartedCommand.asObservable();
    }

    /*
     * Login
     */

    private final BehaviorSubject<Void> mOnUserDidSuccessfullyLogInViaSocialMediaSubject = BehaviorSubject.create();

    /**
     * A behavior subject underneath, so a subscriber arriving after the exchange still gets the
     * last success.
     */
    public final Observable<Void> onUserDidSuccessfullyLogInViaSocialMedia() {
        return mOnUserDidSuccessfullyLogInViaSocialMediaSubject.asObservable();
    }

    /**
     * Carries either the Facebook SDK error or the token exchange error; each emission also logs
     * out of Facebook.
     */
    private final BehaviorSubject<Throwable> mOnLoginViaFacebookDidFailSubject = BehaviorSubject.create();

    /**
     * Emits null, since the Google path passes on no error detail.
     */
    private final BehaviorSubject<Void> mOnGoogleLoginFailedSubject = BehaviorSubject.create();

    /**
     * Unseeded, so isLoggingIn emits nothing until the first start, failure, cancel or success.
     */
    private final BehaviorSubject<Boolean> mIsUserLoggingInSubject = BehaviorSubject.create();

    public final Observable<Boolean> isLoggingIn() {
        return mIsUserLoggingInSubject.asObservable();
    }

    /**
     * Every Facebook or Google failure is shown with the same general message.
     */
    public final Observable<String> onShowErrorMessage() {
        // Both sources are behavior subjects, so a new subscriber at once gets the message for the
        // most recent failure, if there was one.
        return Observable.merge(mOnLoginViaFacebookDidFailSubject, mOnGoogleLoginFailedSubject)
                .map(error -> getApplicationContext().getString(R.string.login_general_error));
    }

    public SignUpTeaserScreenViewModel(Context applicationContext) {
        super(applicationContext);

        final ApiDependencyConfiguration apiDependencyConfiguration = ApiDependencyConfiguration.getInstance(getApplicationContext());
        final AccountsApiOAuth2AccessTokenManager tokenManager = apiDependencyConfiguration.getAccessTokenManager();
        final SocialMediaLoginDependencyConfiguration socialMediaDependencyConfiguration = SocialMediaLoginDependencyConfiguration.getInstance(getApplicationContext());

        initializeFacebookBindings(socialMediaDependencyConfiguration, tokenManager);
        initializeGoogleBindings(socialMediaDependencyConfiguration, tokenManager);

        // loading is on from the start of a provider login until it fails, is cancelled or succeeds
        onFacebookLoginStartedCommand.subscribe(x -> mIsUserLoggingInSubject.onNext(true));
        onGoogleLoginStartedCommand.subscribe(x -> mIsUserLoggingInSubject.onNext(true));
        // Success joins the same merge, so a completed exchange from either provider ends loading
        // just as a failure does.
        Observable.merge(mOnLoginViaFacebookDidFailSubject, mOnGoogleLoginFailedSubject, mOnUserDidSuccessfullyLogInViaSocialMediaSubject)
                .subscribe(x -> mIsUserLoggingInSubject.onNext(false));

        // Subjects multicast, so these tracking subscriptions receive the same emissions as the
        // loading and error bindings set up before them.
        initializeTrackingBindings(apiDependencyConfiguration.getTrackingClient());

        emitTermsAndConditionsText();

        // The URL is read from resources on each press; initializeTrackingBindings also subscribes
        // to this command to track the terms event.
        showTermsAndConditionsCommand
                .map(notUsed -> getApplicationContext().getString(R.string.member_area_terms_and_conditions_url))
                .subscribe(onShowTermsAndConditionSubject::onNext);
    }

    /**
     * The last argument separates Facebook (2) from Google (3) and success (1) from failure (2),
     * and is null for events without a detail.
     */
    private void initializeTrackingBindings(final TrackingClient trackingClient) {
        showTermsAndConditionsCommand
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_LOGIN_TERMS_AND_CONDITIONS, null));

        onSignUpWithEmailSubject
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.USER_ENTERS_REGISTRATION_FORM_EVENT, null));

        onFacebookLoginStartedCommand
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_USER_SELECTS_LOGIN_METHOD, "2"));

        onGoogleLoginStartedCommand
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_USER_SELECTS_LOGIN_METHOD, "3"));

        mOnUserDidSuccessfullyLogInViaSocialMediaSubject
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_LOGIN_VIA_SOCIAL_MEDIA_RESULT_EVENT, "1"));

        // A failure from either provider counts as one result event with value 2; cancels are not
        // tracked.
        Observable.merge(mOnLoginViaFacebookDidFailSubject, mOnGoogleLoginFailedSubject)
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_LOGIN_VIA_SOCIAL_MEDIA_RESULT_EVENT, "2"));
    }

    private void initializeFacebookBindings(final SocialMediaLoginDependencyConfiguration socialMediaDependencyConfiguration,
                                            final AccountsApiOAuth2AccessTokenManager tokenManager) {
        // Public profile and e-mail, handed to the view inside FacebookLoginConfiguration.
        final ArrayList<String> readPermissions = new ArrayList<>();
        readPermissions.add("public_profile");
        readPermissions.add("email");

        final CallbackManager facebookCallbackManager = socialMediaDependencyConfiguration.facebookCallbackManager;
        final LoginManager facebookLoginManager = socialMediaDependencyConfiguration.facebookLoginManager;
        // Turns the SDK's success, cancel and error callbacks into three observables that this
        // method subscribes to; it reaches the view through the configuration.
        final RxFacebookCallback<LoginResult> loginCallback = new RxFacebookCallback<>();

        // the Facebook token is exchanged for the app's own access token
        loginCallback.getSuccessObservable()
                .map(LoginResult::getAccessToken)
                .filter(accessToken -> accessToken != null)
                .concatMap(accessToken -> tokenManager
                        .loginWithExternalProvider(accessToken.getToken(), AccountsApiOAuth2ExternalAuthProviderExtensionGrant.ExternalAuthProvider.FACEBOOK)
                        .toObservable())
                .doOnError(mOnLoginViaFacebookDidFailSubject::onNext)
                .retry()
                .subscribe(accessToken -> mOnUserDidSuccessfullyLogInViaSocialMediaSubject.onNext(null));

        // A cancel only stops loading; it is neither tracked nor shown as an error.
        loginCallback.getCancelObservable()
                .subscribe(cancel -> mIsUserLoggingInSubject.onNext(false));

        // a failed login drops the cached Facebook authorization
        mOnLoginViaFacebookDidFailSubject
                .subscribe(error -> facebookLoginManager.logOut());

        // SDK errors join the same subject as exchange errors, so they also log out, stop loading,
        // show the general message and are tracked as failures.
        loginCallback.getErrorObservable()
                .subscribe(mOnLoginViaFacebookDidFailSubject::onNext);

        // Emitted only after every callback subscription exists, so a login started with this
        // configuration is already observed.
        mFacebookLoginConfigurationSubject.onNext(new FacebookLoginConfiguration(readPermissions, facebookCallbackManager, loginCallback));
    }

    private void initializeGoogleBindings(final SocialMediaLoginDependencyConfiguration socialMediaDependencyConfiguration,
                                          final AccountsApiOAuth2AccessTokenManager tokenManager) {
        // takeUntil makes each of the three subscriptions below complete when the detach relay
        // emits; since they are made in the constructor, later Google results are no longer
        // handled by this view model.
        final Observable<GoogleSignInResult> signInResults = socialMediaDependencyConfiguration
                .googleCallBackManager
                .onSignInResult()
                .takeUntil(onDetachedFromWindowCommand);

        // the Google server auth code is exchanged for the app's own access token
        signInResults
                .filter(GoogleSignInResult::isSuccess)
                .map(GoogleSignInResult::getSignInAccount)
                .filter(account -> account != null)
                .map(GoogleSignInAccount::getServerAuthCode)
                .filter(authCode -> authCode != null)
                .concatMap(authCode -> tokenManager
                        .loginWithExternalProvider(authCode, AccountsApiOAuth2ExternalAuthProviderExtensionGrant.ExternalAuthProvider.GOOGLE_PLUS)
                        .toObservable())
                .doOnError(error -> mOnGoogleLoginFailedSubject.onNext(null))
                .retry()
                .subscribe(accessToken -> mOnUserDidSuccessfullyLogInViaSocialMediaSubject.onNext(null));

        // A cancel only clears the logging-in flag; status codes other than success, cancelled and
        // failed reach none of the three branches.
        signInResults
                .filter(result -> result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
                .subscribe(result -> mIsUserLoggingInSubject.onNext(false));

        // A failed sign-in is handled like a failed exchange: general error message, tracking
        // result 2 and loading off.
        signInResults
                .filter(result -> result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_FAILED)
                .subscribe(result -> mOnGoogleLoginFailedSubject.onNext(null));
    }

    /**
     * Built the same way as in RegistrationScreenViewModel: the styled placeholder is formatted
     * into the sentence, parsed into spans once, then replayed by the behavior subject.
     */
    private void emitTermsAndConditionsText() {
        // The placeholder is set in bold and underlined inside the full sentence.
        final String placeholder = "<b><u>" + getApplicationContext().getString(R.string.signup_agree_terms_placeholder) + "</u></b>";
        final String text = getApplicationContext().getString(R.string.signup_agree_terms, placeholder);
        termsAndConditionsTextSubject.onNext(Html.fromHtml(text));
    }

    /*
     * Facebook
     */

    public static final class FacebookLoginConfiguration {

        /**
         * Filled by initializeFacebookBindings with public_profile and email.
         */
        public final List<String> readPermissions;

        public final CallbackManager callbackManager;

        /**
         * The RxFacebookCallback whose success, cancel and error observables this view model
         * subscribes to.
         */
        public final FacebookCallback<LoginResult> loginCallback;

        public FacebookLoginConfiguration(List<String> readPermissions, CallbackManager callbackManager, FacebookCallback<LoginResult> loginCallback) {
            this.readPermissions = readPermissions;
            this.callbackManager = callbackManager;
            this.loginCallback = loginCallback;
        }
    }
}
