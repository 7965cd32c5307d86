/*
 * View model for a login screen: the view pushes email, password, toggle and click events into the
 * public relays, and bind() wires them into validation, tracking, the login call and the output
 * streams the view reads through the getters. Email and password are combined into credentials
 * held in a behavior subject, which is seeded with empty strings so every login click finds a
 * value. A click with a valid email sets loading and runs the login use case, one call at a time.
 * A successful call emits a Smart Lock credential, and a failure goes to loginErrors, which tracks
 * it and clears loading.
 */
package com.jalrenia.memberarea.viewmodels;

import android.content.Context;
import android.util.Patterns;

import com.google.android.gms.auth.api.credentials.Credential;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.memberarea.domain.LoginUseCase;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.youzhan.R;

import java.util.regex.Pattern;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class LoginFragmentViewModel extends RxViewModel {

    public final PublishRelay<String> email = PublishRelay.create();
    public final PublishRelay<String> password = PublishRelay.create();
    /**
     * Holds the current toggle state; bind() skips its first value so only later changes are
     * tracked.
     */
    public final BehaviorRelay<Boolean> keepLoggedIn = BehaviorRelay.create();
    public final PublishSubject<Void> loginClicks = PublishSubject.create();
    public final PublishRelay<Void> forgotPasswordClicks = PublishRelay.create();
    public final PublishRelay<Void> signUpClicks = PublishRelay.create();
    public final BehaviorRelay<Boolean> loading = BehaviorRelay.create();
    public final PublishRelay<Boolean> closeRequests = PublishRelay.create();

    private final PublishRelay<String> emailErrors = PublishRelay.create();
    final PublishRelay<Void> loginSucceeded = PublishRelay.create();
    final PublishRelay<AccountsApiError> loginErrors = PublishRelay.create();
    final BehaviorSubject<AccountsApiUserCredentials> credentials = BehaviorSubject.create();
    final BehaviorRelay<Boolean> loginEnabled = BehaviorRelay.create();
    final BehaviorRelay<Boolean> emailNotEmpty = BehaviorRelay.create();
    final PublishRelay<Credential> smartLockCredential = PublishRelay.create();

    final TrackingClient trackingClient;
    final TrivagoSearchManager searchManager;

    private final LoginUseCase loginUseCase;

    public LoginFragmentViewModel(final Context context,
                                  final TrackingClient trackingClient,
                                  final TrivagoSearchManager searchManager,
                                  final LoginUseCase loginUseCase) {
        super(context);
        this.trackingClient = trackingClient;
        this.searchManager = searchManager;
        this.loginUseCase = loginUseCase;
        // Called last, after all fields are assigned, because the subscriptions made in bind() use
        // the tracking client and search manager.
        bind();
    }

    public Observable<String> getEmailErrors() {
        return emailErrors.asObservable();
    }

    public Observable<Void> getLoginSucceeded() {
        return loginSucceeded.asObservable();
    }

    public Observable<AccountsApiError> getLoginErrors() {
        return loginErrors.asObservable();
    }

    public Observable<Boolean> getLoginEnabled() {
        return loginEnabled.asObservable();
    }

    public Observable<Boolean> getEmailNotEmpty() {
        return emailNotEmpty.asObservable();
    }

    public Observable<Credential> getSmartLockCredential() {
        return smartLockCredential.asObservable();
    }

    private void bind() { // bind inputs to outputs and invoke side effects
        // combineLatest emits nothing until the first login click, and after that every email
        // change re-validates, so the error updates live while the user corrects the address.
        Observable
                .combineLatest(email, loginClicks, (mail, click) -> mail)
                .subscribe(email -> {
                    validateEmail(email);
                });

        // The value pushed here reflects whether the password, not the email, is non-empty.
        password.subscribe(password -> emailNotEmpty.call(!password.isEmpty()));

        forgotPasswordClicks.subscribe(click -> trackingClient.trackEvent(
                0,
                searchManager.getSuggestionId(),
                TrackingParameter.LOGIN_FORGOT_PASSWORD_EVENT.intValue(),
                "0"
                ));

        // "1" is tracked when the toggle turns on and "2" when it turns off.
        keepLoggedIn.skip(1).subscribe(kli -> {
            final String parameter = kli ? "1" : "2";
            trackKeepLoggedIn(parameter);
        });

        // Emits only once both email and password have emitted at least once; until then
        // credentials keeps the empty pair seeded further down.
        Observable
                .combineLatest(email, password, AccountsApiUserCredentials::new)
                .subscribe(credentials::onNext);

        credentials.subscribe(c -> loginEnabled.call(!c.getUsername().isEmpty() && !c.getPassword().isEmpty()));

        // withLatestFrom pairs each click with the current credentials; a pair whose email fails
        // validation is dropped after its error is shown, so loading is not set for it.
        final Observable<AccountsApiUserCredentials> credentialsValid = loginClicks
                .withLatestFrom(credentials, (click, creds) -> creds)
                .filter(creds -> {
                    return validateEmail(creds.getUsername());
                })
                .doOnNext(nextCall -> loading.call(true));

        // concatMap queues clicks so each login waits for the previous one, and retry()
        // resubscribes after a failure so later clicks still reach the use case.
        credentialsValid.concatMap(loginUseCase::login)
                .doOnError(throwable -> loginErrors.call(AccountsApiError.from(throwable))) // tracked by loginErrors subscriber
                .retry()
                .subscribe(result -> {
                    // Reads the current credentials, not the ones sent, and builds the Smart Lock
                    // credential with the username as its id.
                    final AccountsApiUserCredentials creds = credentials.getValue();
                    final Credential credential = new Credential.Builder(creds.getUsername())
                            .setPassword(creds.getPassword())
                            .build();
                    smartLockCredential.call(credential);
                }, throwable -> loginErrors.call(AccountsApiError.from(throwable)));

        loginSucceeded.subscribe(r -> {
            trackLoginResult("1");
            loading.call(false);
        });

        loginErrors.subscribe(error -> {
            // Result step "2" marks an invalid grant and "3" any other error; a success is tracked
            // as "1".
            final String errorStep = AccountsApiError.Error.INVALID_GRANT.equals(error.error)
                    ? "2"
                    : "3";
            trackLoginResult(errorStep);
            loading.call(false);
        });

        signUpClicks.subscribe(click -> trackingClient.trackEvent(
                0,
                searchManager.getSuggestionId(),
                TrackingParameter.LOGIN_SIGN_UP_EVENT.intValue(),
                null
        ));

        // The seeded empty pair drives loginEnabled to false, so the view starts with login
        // disabled.
        credentials.onNext(new AccountsApiUserCredentials("", ""));
        emailNotEmpty.call(false);

        // Only a canceled close is tracked, but both cases emit loginSucceeded, which tracks
        // result "1" and clears loading.
        closeRequests.subscribe(canceled -> {
            if (canceled) {
                trackingClient.trackEventWithStrings(
                        0,
                        null,
                        TrackingParameter.LOGIN_CLOSE_EVENT.intValue(),
                        "9",
                        null
                );
            }
            loginSucceeded.call(null);
        });

    }

    private boolean validateEmail(final String email) {
        String pattern = Patterns.EMAIL_ADDRESS.toString();
        final boolean valid;
        if (!email.isEmpty() && Pattern.matches(pattern, email)) {
            emailErrors.call(null); // no error
            valid = true;
        } else {
            final String errorMessage = getContext().getString(R.string.login_invalid_email);
            emailErrors.call(errorMessage);
            valid = false;
        }
        return valid;
    }

    /**
     * Sends the state string with the current suggestion id.
     */
    private void trackKeepLoggedIn(final String keepLoggedInState) {
        trackingClient.trackEvent(
                0,
                searchManager.getSuggestionId(),
                TrackingParameter.LOGIN_KEEP_LOGGED_IN_EVENT.intValue(),
                keepLoggedInState);
    }

    final void trackLoginResult(final String step) {
        trackingClient.trackEvent(0,
                searchManager.getSuggestionId(),
                TrackingParameter.LOGIN_RESULT_EVENT.intValue(),
                step);
    }

}
