/*
 * Turns the registration screen's inputs into an account. Set commands feed the e-mail, password,
 * newsletter and visibility state subjects, and each register press takes the latest e-mail,
 * password and newsletter values and validates them locally before any network call. The search
 * API then creates the account, and the token manager logs in with the same e-mail and password;
 * only when both succeed does onDidRegisterSubject emit. A failure in either call becomes an
 * AccountsApiError, is shown as a field or general error, and retry() resubscribes the chain so
 * the next press works again. Tracking events record each outcome and the terms link.
 */
package com.jalrenia.memberarea.ui.screens.registration;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;

import com.jalrenia.R;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.memberarea.network.search.models.RegistrationParameters;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * View model of the registration screen: checks e-mail and password, creates the account with the
 * search API and logs the new member in with the same credentials.
 */
public class RegistrationScreenViewModel extends RxViewModel {

    /** TYPE state Observable **/
    public final BehaviorSubject<Boolean> isLoadingSubject = BehaviorSubject.create(false);
    /**
     * A BehaviorSubject, so a view that subscribes after a successful registration still receives
     * the completion.
     */
    public final BehaviorSubject<Void> onDidRegisterSubject = BehaviorSubject.create();
    /**
     * Fed both by local validation and by server error codes in showError; one press can emit on
     * both the e-mail and the password error subjects.
     */
    public final PublishSubject<String> emailErrorSubject = PublishSubject.create();
    public final PublishSubject<String> passwordErrorSubject = PublishSubject.create();
    /**
     * Only server failures whose error code showError does not recognise end up here.
     */
    public final PublishSubject<String> generalErrorSubject = PublishSubject.create();
    /**
     * Set once in the constructor and replayed to every later subscriber.
     */
    public final BehaviorSubject<Spanned> termsAndConditionsTextSubject = BehaviorSubject.create();
    /**
     * The URL of the terms and conditions website.
     */
    public final PublishSubject<String> onShowTermsAndConditionSubject = PublishSubject.create();

    /** TYPE stateHolder Observable **/
    /**
     * Seeded with "" so the view's take(2) gets the empty start and one preset value.
     */
    public final BehaviorSubject<String> emailSubject = BehaviorSubject.create("");
    public final BehaviorSubject<String> passwordSubject = BehaviorSubject.create("");
    public final BehaviorSubject<Boolean> newsletterSubject = BehaviorSubject.create(false);
    /**
     * Only held here for the view; it is not part of the registration parameters.
     */
    public final BehaviorSubject<Boolean> passwordVisibilitySubject = BehaviorSubject.create(false);
    public final BehaviorSubject<Void> switchToLoginSubject = BehaviorSubject.create();

    /** TYPE command Observable **/
    public final PublishSubject<String> setEmailCommand = PublishSubject.create();
    public final PublishSubject<String> setPasswordCommand = PublishSubject.create();
    public final PublishSubject<Boolean> setSendNewsletterCommand = PublishSubject.create();
    public final PublishSubject<Boolean> setShowPasswordCommand = PublishSubject.create();
    /**
     * Each emission starts one attempt with the values current at that moment; the emitted value
     * itself is ignored.
     */
    public final PublishSubject<Void> registerCommand = PublishSubject.create();
    public final PublishSubject<Void> switchToLoginCommand = PublishSubject.create();

    private final TrackingClient mTrackingClient;

    /**
     * Takes its dependencies from the app-wide configuration, while the four-argument constructor
     * lets them be passed in directly.
     */
    public RegistrationScreenViewModel(Context context) {
        this(context,
                SearchApiFactory.createApi(context),
                ApiDependencyConfiguration.getInstance(context).getAccessTokenManager(),
                ApiDependencyConfiguration.getInstance(context).getTrackingClient());
    }

    public RegistrationScreenViewModel(Context context, SearchApi searchApi,
                                       AccountsApiOAuth2AccessTokenManager tokenManager,
                                       TrackingClient trackingClient) {
        super(context);

        mTrackingClient = trackingClient;

        // distinctUntilChanged drops repeats, so setting the same text again does not re-emit on
        // the state subject.
        setEmailCommand.distinctUntilChanged().subscribe(emailSubject::onNext);
        setPasswordCommand.distinctUntilChanged().subscribe(passwordSubject::onNext);
        setSendNewsletterCommand.distinctUntilChanged().subscribe(newsletterSubject::onNext);
        setShowPasswordCommand.distinctUntilChanged().subscribe(passwordVisibilitySubject::onNext);
        switchToLoginCommand.subscribe(x -> switchToLoginSubject.onNext(null));

        // The newsletter choice travels as the third parameter, sent as 1 or 0.
        Observable<RegistrationParameters> parameters = Observable.combineLatest(
                emailSubject,
                passwordSubject,
                newsletterSubject,
                RegistrationParameters::new);

        // withLatestFrom emits only on a press and only after parameters has a value, which it has
        // from construction since all three inputs are seeded; concatMap queues a second press
        // behind a running request instead of running both at once.
        registerCommand.withLatestFrom(parameters, (x, registrationParameters) -> registrationParameters)
                .filter(this::validate)
                .doOnNext(registrationParameters -> isLoadingSubject.onNext(true))
                .concatMap(registrationParameters -> searchApi
                        .registerAccount(registrationParameters.email, registrationParameters.password,
                                registrationParameters.termsAccepted ? 1 : 0)
                        // the new account logs in with the credentials it was created with
                        .concatMap(result -> tokenManager
                                .loginWithCredentials(new AccountsApiUserCredentials(registrationParameters.email, registrationParameters.password))
                                .toObservable())
                        .map(token -> registrationParameters))
                // the view shows the field errors without switching threads
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    // Reported before retry() subscribes again, so a later press is still handled.
                    isLoadingSubject.onNext(false);
                    // AccountsApiError.from turns any failure, from the registration call or the
                    // following login, into the error code that showError branches on.
                    showError(AccountsApiError.from(error));
                })
                .retry()
                .subscribe(registrationParameters -> {
                    isLoadingSubject.onNext(false);
                    // Success is tracked as 1 when the third parameter was true and as 2
                    // otherwise, before the view is told to move on.
                    trackSignUpResult(registrationParameters.termsAccepted ? "1" : "2");
                    onDidRegisterSubject.onNext(null);
                });

        // Runs after all bindings exist; the behavior subject keeps the text for views that
        // subscribe later.
        emitTermsAndConditionsText();
    }

    /**
     * Called directly by the view; it records the terms-link event first, then emits the URL for
     * the view to open.
     */
    public void showTermsAndConditions() {
        mTrackingClient.trackEvent(0, 0, TrackingParameter.SIGN_UP_TERMS_LINK, "0");
        onShowTermsAndConditionSubject.onNext(getApplicationContext().getString(R.string.member_area_terms_and_conditions_url));
    }

    /**
     * Emits an error for each field that fails, and reports whether both pass.
     */
    private boolean validate(RegistrationParameters parameters) {
        // Both checks always run, so a press with "abc" and "12345" emits an e-mail error and a
        // password error together, and the false result keeps the request from starting.
        boolean valid = true;

        // Pattern.matches requires the whole string to match the platform e-mail pattern, not just
        // part of it.
        if (parameters.email.isEmpty() || !Pattern.matches(Patterns.EMAIL_ADDRESS.toString(), parameters.email)) {
            emailErrorSubject.onNext(getContext().getString(R.string.login_invalid_email));
            valid = false;
        }

        // Passwords shorter than 6 characters are rejected.
        if (parameters.password.length() < 6) {
            passwordErrorSubject.onNext(getContext().getString(R.string.login_invalid_password));
            valid = false;
        }

        return valid;
    }

    /**
     * Maps a server error code to the field it concerns; the tracking value is 3 for an address
     * already in use and 4 for every other failure.
     */
    private void showError(AccountsApiError error) {
        if (error.exceptionCode == AccountsApiError.EMAIL_ALREADY_IN_USE_EXCEPTION_CODE) {
            trackSignUpResult("3");
            emailErrorSubject.onNext(getContext().getString(R.string.login_email_already_used));
            return;
        }

        // Every failure other than an address already in use is tracked as 4 before its message is
        // chosen.
        trackSignUpResult("4");
        if (error.exceptionCode == AccountsApiError.EMAIL_INVALID_FORMAT_EXCEPTION_CODE) {
            emailErrorSubject.onNext(getContext().getString(R.string.login_invalid_email));
        } else if (error.exceptionCode == AccountsApiError.PASSWORD_EMPTY_EXCEPTION_CODE
                || error.exceptionCode == AccountsApiError.PASSWORD_TOO_SHORT_EXCEPTION_CODE) {
            passwordErrorSubject.onNext(getContext().getString(R.string.login_invalid_password));
        } else {
            generalErrorSubject.onNext(getContext().getString(R.string.login_general_error));
        }
    }

    /**
     * The styled placeholder is formatted into the signup_agree_terms string, and Html.fromHtml
     * turns its tags into spans once at construction.
     */
    private void emitTermsAndConditionsText() {
        // The placeholder is set in bold and underlined inside the full sentence.
        final String placeholder = "<b><u>" + getApplicationContext().getString(R.string.signup_agree_terms_placeholder) + "</u></b>";
        final String text = getApplicationContext().getString(R.string.signup_agree_terms, placeholder);
        termsAndConditionsTextSubject.onNext(Html.fromHtml(text));
    }

    /**
     * Both numeric ids are always zero; only the event name and the result string vary.
     */
    private void trackSignUpResult(String result) {
        mTrackingClient.trackEvent(0, 0, TrackingParameter.SIGN_UP_RESULT, result);
    }
}
