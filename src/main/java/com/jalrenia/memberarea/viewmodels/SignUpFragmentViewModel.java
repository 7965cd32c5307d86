/*
 * Backs a sign-up form with Rx streams: the view pushes email, password, checkbox and click events
 * into the public relays, and reads error messages, styled terms text, intents and credentials
 * from the output getters. Email, password and terms state are merged into RegistrationParameters,
 * which a submit click validates and sends to SearchApi.registerAccount. A successful registration
 * triggers a login through the token manager, and a received token yields a Credential for saving.
 * API and login failures share one handler that tracks the result and maps error codes to field or
 * general messages.
 */
package com.jalrenia.memberarea.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import com.google.android.gms.auth.api.credentials.Credential;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.models.RegistrationParameters;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.youzhan.R;

import java.util.regex.Pattern;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class SignUpFragmentViewModel extends RxViewModel {

    //region Inputs
    public final PublishRelay<String> emailInput = PublishRelay.create();
    public final PublishRelay<String> passwordInput = PublishRelay.create();
    public final BehaviorRelay<Boolean> termsChecked = BehaviorRelay.create();
    public final PublishRelay<Void> termsTextRequested = PublishRelay.create();
    public final PublishRelay<String> termsLinkClicked = PublishRelay.create();
    public final PublishSubject<Void> submitClicks = PublishSubject.create();
    public final BehaviorRelay<Boolean> termsAccepted = BehaviorRelay.create();
    public final PublishRelay<Void> trackingRequested = PublishRelay.create();
    public final BehaviorRelay<Boolean> progressVisible = BehaviorRelay.create();
    public final PublishRelay<Boolean> credentialSaveResult = PublishRelay.create();
    /**
     * Whether the password is shown in clear text.
     */
    public final BehaviorRelay<Boolean> showPassword = BehaviorRelay.create();
    //endregion

    //region Outputs
    final PublishRelay<Intent> openTermsIntent = PublishRelay.create();
    final PublishRelay<String> emailError = PublishRelay.create();
    final PublishRelay<String> passwordError = PublishRelay.create();
    final PublishRelay<String> generalError = PublishRelay.create();
    final PublishRelay<Void> registrationSucceeded = PublishRelay.create();
    final PublishRelay<Void> saveCredentialRequested = PublishRelay.create();
    final PublishRelay<AccountsApiError> apiError = PublishRelay.create();
    /**
     * Keeps the most recent parameters, so the submit stream can read them with withLatestFrom and
     * the token handler with getValue().
     */
    final BehaviorSubject<RegistrationParameters> registrationParameters = BehaviorSubject.create();
    final BehaviorRelay<Boolean> emailFilled = BehaviorRelay.create();
    final BehaviorRelay<Spannable> termsText = BehaviorRelay.create();
    final PublishRelay<Credential> credentialToSave = PublishRelay.create();
    final PublishRelay<Void> tokenReceived = PublishRelay.create();
    //endregion

    final TrackingClient trackingClient;

    final TrivagoSearchManager searchManager;

    final SearchApi searchApi;

    final AccountsApiOAuth2AccessTokenManager tokenManager;

    public SignUpFragmentViewModel(final Context context,
                                   final SearchApi searchApi,
                                   final TrackingClient trackingClient,
                                   final TrivagoSearchManager searchManager,
                                   final AccountsApiOAuth2AccessTokenManager tokenManager) {
        super(context);

        this.searchApi = searchApi;
        this.trackingClient = trackingClient;
        this.searchManager = searchManager;
        this.tokenManager = tokenManager;

        // Runs after every field is assigned, because the subscriptions made here call searchApi,
        // trackingClient, searchManager and tokenManager.
        bindStreams();
    }

    public Observable<Intent> getTermsIntent() {
        return openTermsIntent.asObservable();
    }

    public Observable<String> getEmailError() {
        return emailError.asObservable();
    }

    public Observable<String> getPasswordError() {
        return passwordError.asObservable();
    }

    public Observable<String> getGeneralError() {
        return generalError.asObservable();
    }

    public Observable<Boolean> getEmailFilled() {
        return emailFilled.asObservable();
    }

    public Observable<Void> getSaveCredentialRequests() {
        return saveCredentialRequested.asObservable();
    }

    public Observable<Spannable> getTermsText() {
        return termsText.asObservable();
    }

    public Observable<Credential> getCredentialToSave() {
        return credentialToSave.asObservable();
    }

    /**
     * Emits once the new account is logged in.
     */
    public Observable<Void> getSignUpSucceeded() {
        return tokenReceived.asObservable();
    }

    private void bindStreams() {
        passwordInput.subscribe(s -> emailFilled.call(!s.isEmpty()));

        // skip(1) drops the first value the relay delivers, so only later checkbox changes are
        // tracked: "1" when checked, "2" when unchecked.
        termsChecked.skip(1).subscribe(accepted -> trackSignupStep(accepted ? "1" : "2"));

        // combineLatest emits only once each source has emitted at least once; termsAccepted is
        // seeded with false further down, so parameters appear as soon as both text fields have
        // sent a value.
        final Observable<RegistrationParameters> changedParameters = Observable.combineLatest(
                emailInput,
                passwordInput,
                termsAccepted,
                (email, password, accepted) -> new RegistrationParameters(email, password, accepted)
        );

        changedParameters.subscribe(registrationParameters::onNext);

        // Once a submit click has happened, every later parameter change is validated again, so
        // error messages update while the user edits instead of only on the next click.
        Observable.combineLatest(
                registrationParameters,
                submitClicks,
                (registrationParameters, _void) -> registrationParameters
        ).subscribe(this::validate);

        // A click before any parameters exist is dropped by withLatestFrom. Invalid input is
        // stopped by validate and never reaches the API. concatMap runs one registration at a time
        // in click order. A failure is forwarded to apiError, and retry() resubscribes so later
        // clicks still work.
        submitClicks.withLatestFrom(registrationParameters, (_void, registrationParams) -> registrationParams)
                .filter(this::validate)
                .doOnNext(registrationParameters -> progressVisible.call(true))
                .concatMap(registrationParameters -> searchApi.registerAccount(registrationParameters.email, registrationParameters.password, registrationParameters.termsAccepted ? 1 : 0))
                .doOnError(e -> apiError.call(AccountsApiError.from((Throwable) e)))
                .retry()
                .subscribe(result -> registrationSucceeded.call(null));

        // The login uses the same email and password that were just registered. A login failure
        // goes through the same apiError handler as a registration failure.
        registrationSucceeded.withLatestFrom(registrationParameters, (_void, rp) -> rp)
                .subscribe(parameters -> tokenManager.loginWithCredentials(new AccountsApiUserCredentials(parameters.email, parameters.password))
                        .subscribe(token -> {
                            tokenReceived.call(null);
                            // The result is tracked as "1" or "2" depending on whether terms were
                            // accepted.
                            trackTermsState(parameters.termsAccepted ? "1" : "2");
                            progressVisible.call(false);
                        }, e -> apiError.call(AccountsApiError.from((Throwable) e))));

        apiError.subscribe(error -> {
            // Every API or login error is tracked as "3" for this one code and "4" for any other
            // code.
            if (error.exceptionCode == 130120027L) {
                trackTermsState("3");
            } else {
                trackTermsState("4");
            }

            // Two codes produce email messages and two produce the invalid-password message; any
            // other code falls through to the general error.
            if (error.exceptionCode == 130120027L) {
                emailError.call(getContext().getString(R.string.login_email_already_used));
            } else if (error.exceptionCode == 130120006L) {
                emailError.call(getContext().getString(R.string.login_invalid_email));
            } else if (error.exceptionCode == 130120003L) {
                passwordError.call(getContext().getString(R.string.login_invalid_password));
            } else if (error.exceptionCode == 130120032L) {
                passwordError.call(getContext().getString(R.string.login_invalid_password));
            } else {
                generalError.call(getContext().getString(R.string.login_general_error));
            }

            // Clears the spinner that was shown on submit, because a failed attempt never reaches
            // the success branch that would hide it.
            progressVisible.call(false);
        });

        termsTextRequested.subscribe(_void -> {
            final String highlightedText = getContext().getString(R.string.signup_agree_terms_placeholder);
            final String mosaikText = getContext().getString(R.string.signup_agree_terms);

            // The template needs a format slot for the placeholder; if the formatted text does not
            // contain the placeholder, indexOf returns -1 and setSpan throws.
            final String fullText = String.format(mosaikText, getContext().getString(R.string.signup_agree_terms_placeholder));
            final int termsIndex = fullText.indexOf(highlightedText);

            final Spannable content = new SpannableString(fullText);
            // Colours only the placeholder range within the full sentence, from its start index to
            // start plus its length.
            content.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.trv_blue)),
                    termsIndex,
                    termsIndex + highlightedText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            termsText.call(content);
        });

        termsLinkClicked.subscribe(s -> {
            final Intent termsIntent = IntentFactory.createUrlIntent(getContext(), getContext().getString(R.string.member_area_terms_and_conditions_url));
            openTermsIntent.call(termsIntent);
        });

        // A second subscriber on the same relay, so each link click both opens the terms URL and
        // sends a tracking event.
        termsLinkClicked.subscribe(s -> trackingClient.trackEvent(0,
                searchManager.getSuggestionId(),
                TrackingParameter.SIGN_UP_TERMS_LINK.intValue(),
                "0"));

        trackingRequested.subscribe(_void -> trackingClient.trackEvent(0,
                searchManager.getSuggestionId(),
                TrackingParameter.MEMBER_AREA_ACTION.intValue(),
                "1"));

        // These seeds run after the subscriptions above, so subscribers receive them;
        // termsAccepted's false lets the parameter stream start without a checkbox change.
        emailFilled.call(false);
        termsAccepted.call(false);
        progressVisible.call(false);
        showPassword.call(false);

        subscriptions.add(tokenReceived.subscribe(_void -> {
            // Takes the latest parameters, which are the values used for the successful
            // registration unless the fields changed in the meantime.
            final RegistrationParameters parameters = registrationParameters.getValue();

            final Credential credentials = new Credential.Builder(parameters.email).setPassword(parameters.password).build();

            credentialToSave.call(credentials);
        }));

        // Only a successful save is tracked (value "9"), but saveCredentialRequested is emitted
        // whether or not the save succeeded.
        subscriptions.add(credentialSaveResult.subscribe(saved -> {
            if (saved) {
                trackingClient.trackEventWithStrings(0,
                        null,
                        TrackingParameter.MEMBER_AREA_ACTION.intValue(),
                        "9",
                        null);
            }

            saveCredentialRequested.call(null);
        }));
    }

    /**
     * Both fields are always checked, even after the email fails, so both error messages are
     * refreshed together. Sending null to an error relay clears the message for that field.
     */
    private boolean validate(final RegistrationParameters parameters) {
        boolean valid = true;

        String email = parameters.email;
        String password = parameters.password;

        // The email is matched against the whole of Patterns.EMAIL_ADDRESS, so something like
        // "a@b" with no domain suffix is rejected.
        if (email.isEmpty() || !Pattern.matches(Patterns.EMAIL_ADDRESS.toString(),
                email)) {
            emailError.call(getContext().getString(R.string.login_invalid_email));
            valid = false;
        } else {
            emailError.call(null);
        }

        // The password must be at least 6 characters: "abcde" fails and "abcdef" passes.
        if (password.isEmpty() || password.length() < 6) {
            passwordError.call(getContext().getString(R.string.login_invalid_password));
            valid = false;
        } else {
            passwordError.call(null);
        }

        return valid;
    }

    private void trackSignupStep(final String signupStep) {
        // Sends the checkbox step value under the sign-up terms checkbox tracking parameter,
        // together with the current suggestion id.
        trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.SIGN_UP_TERMS_CHECKBOX.intValue(), signupStep);
    }

    private void trackTermsState(final String termsState) {
        // Sends the outcome value ("1" to "4") under the sign-up result tracking parameter,
        // together with the current suggestion id.
        trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.SIGN_UP_RESULT.intValue(), termsState);
    }
}
