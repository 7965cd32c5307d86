/*
 * Drives a forgot-password screen. The view pushes typed emails into emailRelay and taps into
 * resetRequests, and it reads back validation errors, success, error messages, loading state and
 * an email-not-empty flag. Each tap takes the latest email, validates it, calls the reset API and
 * maps the result to a message and a tracking event. The loading flag is raised before the call
 * and lowered after a true result, a false result or an error.
 */
package com.jalrenia.memberarea.viewmodels;

import android.content.Context;
import android.util.Patterns;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.models.SimpleRequestResult;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.youzhan.R;

import java.util.regex.Pattern;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ForgotPasswordFragmentViewModel extends RxViewModel {

    public final PublishRelay<String> emailRelay = PublishRelay.create();
    public final PublishSubject<Void> resetRequests = PublishSubject.create();
    public final BehaviorRelay<Boolean> loadingRelay = BehaviorRelay.create();

    private final PublishRelay<String> validationErrorRelay = PublishRelay.create();
    final PublishRelay<Void> successRelay = PublishRelay.create();
    final PublishRelay<String> errorRelay = PublishRelay.create();
    final BehaviorRelay<Boolean> emailNotEmptyRelay = BehaviorRelay.create();

    private final SearchApi searchApi;
    private final TrackingClient trackingClient;
    private final TrivagoSearchManager searchManager;

    /**
     * Outputs are exposed only as observables, so outside code can read these streams but cannot
     * push into them.
     */
    public Observable<String> getValidationErrors() {
        return validationErrorRelay.asObservable();
    }

    public Observable<Void> getResetSuccess() {
        return successRelay.asObservable();
    }

    public Observable<String> getErrorMessages() {
        return errorRelay.asObservable();
    }

    public Observable<Boolean> getEmailNotEmpty() {
        return emailNotEmptyRelay.asObservable();
    }

    public ForgotPasswordFragmentViewModel(Context context,
                                           SearchApi searchApi,
                                           TrackingClient trackingClient,
                                           TrivagoSearchManager searchManager) {
        super(context);

        this.searchApi = searchApi;
        this.trackingClient = trackingClient;
        this.searchManager = searchManager;
        bindStreams();
    }

    private void bindStreams() {
        // Emits whether the latest email contains any text.
        emailRelay.subscribe(s -> emailNotEmptyRelay.call(!s.isEmpty()));

        // withLatestFrom drops taps until an email has been emitted, then pairs each tap with the
        // most recent email; validation failures stop here, before loading is raised, and
        // concatMap runs the reset calls one after another.
        resetRequests
                .withLatestFrom(emailRelay, (notUsed, password) -> password)
                .filter(this::validateEmail)
                .doOnNext(s -> loadingRelay.call(true))
                .concatMap(searchApi::resetPassword)
                .doOnError(throable -> {
                    // The error handler only reports the error and resets loading; retry below
                    // then resubscribes, so later taps still reach the API instead of the whole
                    // stream ending after one failure.
                    errorRelay.call(getContext().getString(R.string.password_reset_general_error));
                    loadingRelay.call(false);
                })
                .retry()
                .subscribe(simpleRequestResult -> {
                    // A true result signals success and tracks status 1, while a false result
                    // shows the not-registered message and tracks status 2.
                    if (simpleRequestResult.result) {
                        successRelay.call(null);
                        trackResetPassword("1");
                    } else {
                        errorRelay.call(getContext().getString(R.string.login_reset_password_email_not_registered));
                        trackResetPassword("2");
                    }
                    loadingRelay.call(false);
                });

        // Seeds the BehaviorRelay so that new subscribers see loading as false straight away.
        loadingRelay.call(false);
    }

    private boolean validateEmail(String email) {
        if (!email.isEmpty() && Pattern.matches(
                Patterns.EMAIL_ADDRESS.toString(), email)) {
            // Emitting null on success clears any earlier validation error.
            validationErrorRelay.call(null);
            return true;
        }
        validationErrorRelay.call(getContext().getString(R.string.login_invalid_email));
        return false;
    }

    private void trackResetPassword(String status) {
        trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.RESET_PASSWORD_EVENT.intValue(), status);
    }
}
