/*
 * Drives a welcome screen that offers login by email, Facebook or Google, plus registration and a
 * terms link, through Rx subjects that a view feeds and subscribes to. The constructor wires
 * everything once. Facebook and Google sign-in results are exchanged through the shared access
 * token manager for an account token. Success or failure is pushed to subjects that also drive a
 * loading flag, an error message and tracking events. Navigation is signalled by emitting freshly
 * built child view models. BehaviorSubject outputs such as the Facebook configuration and the
 * formatted texts are produced during construction, so a view that subscribes later still receives
 * the latest value.
 */
package com.jalrenia.memberarea.ui.screens.welcome;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.R;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2ExternalAuthProviderExtensionGrant;
import com.jalrenia.memberarea.ui.screens.login.LoginViaEmailAndPasswordScreenViewModel;
import com.jalrenia.memberarea.ui.screens.registration.RegistrationScreenViewModel;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.TrivagoLocale;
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
 * All bindings are made in the constructor; only the Google sign-in streams carry an end
 * condition, taken from onDetachedFromWindowCommand.
 */
public class WelcomeScreenViewModel extends RxViewModel {

    /*
     * Navigation and Interaction
     */

    public final PublishSubject<LoginViaEmailAndPasswordScreenViewModel> onShowLoginWithEmailAndPasswordSubject = PublishSubject.create();

    /**
     * Emits a new registration view model each time showRegistration runs; the tracking binding
     * also listens here, so each emission records one registration-form event.
     */
    public final PublishSubject<RegistrationScreenViewModel> onShowRegistrationSubject = PublishSubject.create();

    /**
     * The URL of the terms and conditions website.
     */
    public final PublishSubject<String> onShowTermsAndConditionSubject = PublishSubject.create();

    /*
     * Outputs
     */

    public final BehaviorSubject<Spanned> termsAndConditionsTextSubject = BehaviorSubject.create();

    /**
     * Holds the email button label parsed from an HTML string resource; as a BehaviorSubject it
     * replays the parsed text to a view that subscribes after construction.
     */
    public final BehaviorSubject<Spanned> emailButtonTextSubject = BehaviorSubject.create();

    /*
     * Inputs
     */

    /**
     * Used as a command to show the email and password login.
     */
    public final PublishSubject<Void> showLoginViaEmailCommand = PublishSubject.create();

    /**
     * Used to start the user login flow against Facebook.
     */
    public final PublishSubject<Void> onFacebookLoginStartedCommand = PublishSubject.create();

    /**
     * Used to start the user login flow against Google.
     */
    public final PublishSubject<Void> onGoogleLoginStartedCommand = PublishSubject.create();

    /*
     * Facebook SDK
     */

    private final BehaviorSubject<FacebookLoginConfiguration> mFacebookLoginConfigurationBehaviorSubject = BehaviorSubject.create();

    /**
     * Exposes the Google start command as a plain Observable; the constructor bindings also turn
     * each value into a loading flag of true and a tracking event with method code 3.
     */
    public final Observable<Void> onGoogleLoginStarted() {
        return onGoogleLoginStartedCommand.asObservable();
    }

    /**
     * Replays the single configuration built in initializeFacebookBindings, so a view subscribing
     * after construction still gets the permissions, callback manager and callback.
     */
    public final Observable<FacebookLoginConfiguration> facebookLoginConfiguration() {
        return mFacebookLoginConfigurationBehaviorSubject.asObservable();
    }

    /*
     * Login
     */

    private final BehaviorSubject<Void> mOnUserDidSuccessfullyLogInViaSocialMediaSubject = BehaviorSubject.create();

    /**
     * Emits null after a Facebook or Google token exchange succeeds; being backed by a
     * BehaviorSubject, a late subscriber also receives the last success.
     */
    public final Observable<Void> onUserDidSuccessfullyLogInViaSocialMedia() {
        return mOnUserDidSuccessfullyLogInViaSocialMediaSubject.asObservable();
    }

    /*
     * Errors
     */

    private final BehaviorSubject<Throwable> mOnLoginViaFacebookDidFailSubject = BehaviorSubject.create();

    /**
     * Carries no payload because every Google failure path emits null, unlike the Facebook failure
     * subject, which carries the Throwable.
     */
    private final BehaviorSubject<Void> mOnGoogleLoginFailedSubject = BehaviorSubject.create();

    /*
     * Loading
     */

    private final BehaviorSubject<Boolean> mIsUserLoggingInSubject = BehaviorSubject.create();

    /**
     * True after a Facebook or Google start command, false after a cancellation or failure from
     * either provider; no binding here sets it on success.
     */
    public final Observable<Boolean> isLoggingIn() {
        return mIsUserLoggingInSubject.asObservable();
    }

    /**
     * Turns each failure from either provider into the same localized general error string,
     * discarding the Throwable. Both sources are BehaviorSubjects, so a subscriber attaching after
     * a failure immediately gets the message for the latest one.
     */
    public final Observable<String> onShowErrorMessage() {
        return Observable.merge(mOnLoginViaFacebookDidFailSubject, mOnGoogleLoginFailedSubject)
                .map(error -> getApplicationContext().getString(R.string.login_general_error));
    }

    /**
     * Field initializers, including the two command fields declared at the end of the class, run
     * before this body, so those subjects already exist when the bindings below subscribe to them.
     */
    public WelcomeScreenViewModel(Context applicationContext) {
        super(applicationContext);

        // The provider bindings come first; the loading subscriptions below are attached
        // afterwards. On a Facebook SDK error the loading flag is therefore set to false twice:
        // once by the error binding and once by the failure subscription here.
        initializeFacebookBindings();
        initializeGoogleSignUp();

        // A start command sets the flag true, and a failure from the same provider sets it false;
        // cancellations are handled inside the provider setup methods.
        onFacebookLoginStartedCommand.subscribe(x -> mIsUserLoggingInSubject.onNext(true));
        mOnLoginViaFacebookDidFailSubject.subscribe(x -> mIsUserLoggingInSubject.onNext(false));
        onGoogleLoginStartedCommand.subscribe(x -> mIsUserLoggingInSubject.onNext(true));
        mOnGoogleLoginFailedSubject.subscribe(x -> mIsUserLoggingInSubject.onNext(false));

        // Tracking is wired after the loading handlers and attaches extra subscribers to the same
        // command and result subjects.
        initializeTrackingBindings();

        // Both texts are computed once, from the resources of the application context at
        // construction time.
        emitTermsAndConditionsText();
        emitEmailButtonText();

        // Each terms command is mapped to the terms URL string resource and forwarded to
        // onShowTermsAndConditionSubject; the tracking binding subscribes to the same command
        // separately.
        showTermsAndConditionsCommand
                .map(notUsed -> getApplicationContext().getString(R.string.member_area_terms_and_conditions_url))
                .subscribe(onShowTermsAndConditionSubject::onNext)

        ;
        // Each email command builds a new login view model through showLoginViaEmailAndPassword
        // rather than reusing one.
        showLoginViaEmailCommand
                .subscribe(x -> showLoginViaEmailAndPassword());
    }

    /**
     * Creates a fresh registration view model on every call and hands it to subscribers of
     * onShowRegistrationSubject, which also triggers the registration tracking event.
     */
    public void showRegistration() {
        final RegistrationScreenViewModel viewModel =
                new RegistrationScreenViewModel(getApplicationContext());
        onShowRegistrationSubject.onNext(viewModel);
    }

    /**
     * Initializes and manages the bindings that emit the corresponding tracking parameter for a user interaction.
     */
    private void initializeTrackingBindings() {
        // Every event is sent with the same two leading zero arguments and a string detail. Login
        // method codes are 1 for email, 2 for Facebook and 3 for Google; social result codes are 1
        // for success and 2 for failure.
        final ApiDependencyConfiguration dependencyConfiguration = ApiDependencyConfiguration.getInstance(getApplicationContext());
        final TrackingClient trackingClient = dependencyConfiguration.getTrackingClient();

        // show terms and conditions
        showTermsAndConditionsCommand
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_LOGIN_TERMS_AND_CONDITIONS, null));

        // show the registration screen
        onShowRegistrationSubject
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.USER_ENTERS_REGISTRATION_FORM_EVENT, null));

        // the user has started the login using Facebook
        onFacebookLoginStartedCommand
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_USER_SELECTS_LOGIN_METHOD, "2"));

        // the user has started the login using Google
        onGoogleLoginStartedCommand
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_USER_SELECTS_LOGIN_METHOD, "3"));

        // the login using an social media provider was a success
        mOnUserDidSuccessfullyLogInViaSocialMediaSubject
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_LOGIN_VIA_SOCIAL_MEDIA_RESULT_EVENT, "1"));

        // the login using an social media provider failed
        Observable.merge(mOnLoginViaFacebookDidFailSubject, mOnGoogleLoginFailedSubject)
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_LOGIN_VIA_SOCIAL_MEDIA_RESULT_EVENT, "2"));

        // show the login via email and password screen
        onShowLoginWithEmailAndPasswordSubject
                .subscribe(ignore -> trackingClient.trackEvent(0, 0,
                        TrackingParameter.MEMBER_AREA_USER_SELECTS_LOGIN_METHOD, "1"));
    }

    /**
     * Initializes and manages the bindings for log in using Facebook.
     */
    private void initializeFacebookBindings() {
        // permissions
        final ArrayList<String> readPermissions = new ArrayList<>();
        // The Facebook login is requested with these two read permissions, which reach the view
        // through FacebookLoginConfiguration.
        readPermissions.add("public_profile");
        readPermissions.add("email");

        // facebook dependencies
        final SocialMediaLoginDependencyConfiguration socialMediaDependencyConfiguration = SocialMediaLoginDependencyConfiguration.getInstance(getApplicationContext());
        final CallbackManager facebookCallbackManager = socialMediaDependencyConfiguration.facebookCallbackManager;
        final LoginManager facebookLoginManager = socialMediaDependencyConfiguration.facebookLoginManager;
        // Its success, cancel and error streams are each bound below, and the same instance is
        // handed to the view, so results it reports reach these bindings.
        final RxFacebookCallback<LoginResult> loginCallback = new RxFacebookCallback<>();

        // api dependencies
        final ApiDependencyConfiguration apiDependencyConfiguration = ApiDependencyConfiguration.getInstance(getApplicationContext());
        // On success the Facebook token is null-checked and exchanged through concatMap for an
        // account token, one exchange at a time in arrival order. Any error is pushed to the
        // failure subject, which also logs out of Facebook, and retry resubscribes instead of
        // letting the chain end.
        final AccountsApiOAuth2AccessTokenManager tokenManager = apiDependencyConfiguration.getAccessTokenManager();

        // setup the facebook login
        loginCallback.getSuccessObservable()
                // extract the login result and access token
                .map(LoginResult::getAccessToken)

                // make sure to not continue with a invalid token
                .filter(accessToken -> accessToken != null)

                // fetch a trivago access token using the facebook access token
                .concatMap(accessToken -> tokenManager
                        .loginWithExternalProvider(accessToken.getToken(), AccountsApiOAuth2ExternalAuthProviderExtensionGrant.ExternalAuthProvider.FACEBOOK)
                        .toObservable()
                )

                // report all errors as a failed login
                .doOnError(mOnLoginViaFacebookDidFailSubject::onNext)

                // retry indefinitely
                .retry()

                // handle the received access token
                .subscribe(
                        accessToken -> mOnUserDidSuccessfullyLogInViaSocialMediaSubject.onNext(null),
                        mOnLoginViaFacebookDidFailSubject::onNext
                );

        // reflect the facebook cancellation in the loading process state
        loginCallback.getCancelObservable()
                .subscribe(cancel -> mIsUserLoggingInSubject.onNext(false));

        // dismiss the facebook login and get rid of the cached authorization
        mOnLoginViaFacebookDidFailSubject
                .subscribe(onError -> facebookLoginManager.logOut());

        // reflect the facebook error in the loading process state
        loginCallback.getErrorObservable()
                .doOnNext(onError -> mIsUserLoggingInSubject.onNext(false))
                .subscribe(mOnLoginViaFacebookDidFailSubject::onNext);

        // Built and published once; because the subject is a BehaviorSubject, the view may
        // subscribe to facebookLoginConfiguration at any time after construction.
        final FacebookLoginConfiguration loginConfiguration = new FacebookLoginConfiguration(readPermissions, facebookCallbackManager, loginCallback);
        mFacebookLoginConfigurationBehaviorSubject.onNext(loginConfiguration);
    }

    /**
     * Google results arrive from the shared callback manager and feed three independent
     * subscriptions: success, cancellation and failure. Each ends when onDetachedFromWindowCommand
     * emits.
     */
    private void initializeGoogleSignUp() {
        final ApiDependencyConfiguration apiDependencyConfiguration = ApiDependencyConfiguration.getInstance(getApplicationContext());
        // The result must report success and carry both an account and a server auth code. If any
        // is missing, the result is dropped with no failure emission and the loading flag is left
        // unchanged. The auth code is then exchanged for an account token; exchange errors emit
        // null on the failure subject, and retry keeps the chain alive.
        final AccountsApiOAuth2AccessTokenManager tokenManager = apiDependencyConfiguration.getAccessTokenManager();

        // setup the google login
        SocialMediaLoginDependencyConfiguration
                .getInstance(getApplicationContext())
                .googleCallBackManager
                .onSignInResult()
                .takeUntil(onDetachedFromWindowCommand)
                .filter(googleSignInResult -> googleSignInResult.isSuccess())
                .map(googleSignInResult -> googleSignInResult.getSignInAccount())
                .filter(signInAccounts -> signInAccounts != null)
                .map(GoogleSignInAccount::getServerAuthCode)
                .filter(accessToken -> accessToken != null)
                .concatMap(accessToken -> tokenManager
                        .loginWithExternalProvider(accessToken, AccountsApiOAuth2ExternalAuthProviderExtensionGrant.ExternalAuthProvider.GOOGLE_PLUS)
                        .toObservable()
                )
                .doOnError(error -> mOnGoogleLoginFailedSubject.onNext(null))
                .retry()
                .subscribe(
                        accessToken -> mOnUserDidSuccessfullyLogInViaSocialMediaSubject.onNext(null),
                        error -> mOnGoogleLoginFailedSubject.onNext(null)
                );

        // reflect the google cancellation in the loading process state
        SocialMediaLoginDependencyConfiguration
                .getInstance(getApplicationContext())
                .googleCallBackManager
                .onSignInResult()
                .takeUntil(onDetachedFromWindowCommand)
                .filter(googleSignInResult -> googleSignInResult.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
                .subscribe(result -> mIsUserLoggingInSubject.onNext(false));

        // reflect the google error in the loading process state
        SocialMediaLoginDependencyConfiguration
                .getInstance(getApplicationContext())
                .googleCallBackManager
                .onSignInResult()
                .takeUntil(onDetachedFromWindowCommand)
                .filter(googleSignInResult -> googleSignInResult.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_FAILED)
                .subscribe(result -> mOnGoogleLoginFailedSubject.onNext(null));
    }

    /**
     * Wraps the placeholder string in bold and underline tags and passes it as the format argument
     * of the agreement string. The result is then parsed as HTML into a Spanned for the view.
     */
    private void emitTermsAndConditionsText() {
        final String highlightedTermsAndCondtionPlaceholder = "<b><u>" + getApplicationContext().getResources().getString(R.string.signup_agree_terms_placeholder) + "</b></u>";
        final String termsAndConditionsText = getApplicationContext().getResources().getString(R.string.signup_agree_terms, highlightedTermsAndCondtionPlaceholder);
        final Spanned span = Html.fromHtml(termsAndConditionsText);
        termsAndConditionsTextSubject.onNext(span);
    }

    /**
     * Reads the email button label as an HTML string resource and parses it with whichever
     * fromHtml overload the running API level provides.
     */
    private void emitEmailButtonText() {
        TrivagoLocale.getTrivagoLocaleForContext(getApplicationContext());

        final String emailButtonText = getApplicationContext().getResources().getString(R.string.login_login_with_email_html);

        // the Html.fromHtml overload taking flags is only available for N+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY keeps the parsing behaviour of the single-argument overload
            // used on older releases.
            emailButtonTextSubject.onNext(Html.fromHtml(emailButtonText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            emailButtonTextSubject.onNext(Html.fromHtml(emailButtonText));
        }
    }

    /*
     * Navigation and Interaction
     */

    private void showLoginViaEmailAndPassword() {
        // A new login view model is created per command; the tracking binding on this subject
        // records login method code 1 for each emission.
        final LoginViaEmailAndPasswordScreenViewModel viewModel =
                new LoginViaEmailAndPasswordScreenViewModel(getApplicationContext());
        onShowLoginWithEmailAndPasswordSubject.onNext(viewModel);
    }

    /*
     * Inputs
     */

    public final PublishSubject<Void> showTermsAndConditionsCommand = PublishSubject.create();

    /**
     * Emits when the view is detached; ends the Google sign-in bindings.
     */
    public final PublishRelay<Void> onDetachedFromWindowCommand = PublishRelay.create();

    /*
     * Facebook
     */

    public final class FacebookLoginConfiguration {

        /**
         * Holds the two read permissions, public_profile and email.
         */
        public final List<String> readPermissions;

        /**
         * Callback manager taken from the shared social media dependency configuration.
         */
        public final CallbackManager callbackManager;

        /**
         * The RxFacebookCallback whose success, cancel and error streams are bound in
         * initializeFacebookBindings; results reported to any other callback would not reach those
         * bindings.
         */
        public final FacebookCallback<LoginResult> loginCallback;

        /**
         * As a non-static inner class, each instance also keeps an implicit reference to the
         * enclosing view model.
         */
        public FacebookLoginConfiguration(List<String> readPermissions, CallbackManager callbackManager, FacebookCallback<LoginResult> loginCallback) {
            this.readPermissions = readPermissions;
            this.callbackManager = callbackManager;
            this.loginCallback = loginCallback;
        }
    }

}
