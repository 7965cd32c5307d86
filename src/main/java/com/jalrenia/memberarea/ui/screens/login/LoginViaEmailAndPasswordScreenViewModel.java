/*
 * A view model for an e-mail and password login screen, wired entirely in the constructor with
 * RxJava subjects. The view pushes input through the PublishSubject commands, and the constructor
 * copies field and show-password changes into BehaviorSubjects that hold the current screen state
 * and replay it to new subscribers. A login press takes the latest non-empty credentials, raises
 * the loading flag, asks the access token manager to log in, and publishes success or an
 * AccountsApiError, both of which also send tracking events. Registration and forgot-password
 * presses emit navigation values carrying the current credentials or username.
 */
package com.jalrenia.memberarea.ui.screens.login;

import android.content.Context;

import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxCachedSample;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * This class represents a view model for the login via e-mail and password screen.
 * It gets data from the session - user input or login result, and returns a new state or
 * a command(for activity).
 */
public class LoginViaEmailAndPasswordScreenViewModel extends RxViewModel {

    /** TYPE state Observable - notify subscribers about current result of action **/
    public final BehaviorSubject<Void> onDidSuccessfulLoginSubject = BehaviorSubject.create();
    /**
     * As a BehaviorSubject it keeps the last failure, so a view that subscribes later still
     * receives that error.
     */
    public final BehaviorSubject<AccountsApiError> onLoginDidFailSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> isLoadingSubject = BehaviorSubject.create();
    /**
     * Holds the negation of AccountsApiUserCredentials.isEmpty for the current fields, recomputed
     * on every field change.
     */
    public final BehaviorSubject<Boolean> onIsLoginReadySubject = BehaviorSubject.create(false);

    /** TYPE stateHolder Observable - keep current screen state **/
    public final BehaviorSubject<Boolean> showPasswordSubject = BehaviorSubject.create(false);
    /**
     * Seeding both fields with empty strings lets every combineLatest below emit at once, because
     * combineLatest waits until each source has emitted.
     */
    public final BehaviorSubject<String> usernameSubject = BehaviorSubject.create("");
    public final BehaviorSubject<String> passwordSubject = BehaviorSubject.create("");
    public final BehaviorSubject<AccountsApiUserCredentials> switchToRegistrationSubject = BehaviorSubject.create();

    /** Is one-time event observable, that's why uses PublishSubject */
    public final PublishSubject<String> switchToForgotPasswordSubject = PublishSubject.create();

    /** TYPE command Observable - using to tell viewModel that something has been done **/
    public final PublishSubject<Void> loginCommand = PublishSubject.create();
    public final PublishSubject<Boolean> setShowPasswordCommand = PublishSubject.create();
    public final PublishSubject<String> setUsernameCommand = PublishSubject.create();
    public final PublishSubject<String> setPasswordCommand = PublishSubject.create();
    public final PublishSubject<Void> switchToRegistrationCommand = PublishSubject.create();
    public final PublishSubject<Void> switchToForgotPasswordCommand = PublishSubject.create();

    /**
     * Receives every analytics event this view model sends.
     */
    private final TrackingClient mTrackingClient;

    /**
     * Resolves the tracking client from ApiDependencyConfiguration; the second constructor lets a
     * caller supply its own.
     */
    public LoginViaEmailAndPasswordScreenViewModel(Context context) {
        this(
                context,
                ApiDependencyConfiguration
                        .getInstance(context)
                        .getTrackingClient()
        );
    }

    public LoginViaEmailAndPasswordScreenViewModel(Context context, TrackingClient trackingClient) {
        super(context);

        mTrackingClient = trackingClient;

        // Steps:
        // - handle login edit fields and button enable/disable
        Observable.combineLatest(
                usernameSubject,
                passwordSubject,
                (login, password) -> new AccountsApiUserCredentials(login, password)
        ).map(AccountsApiUserCredentials::isEmpty)
                .map(isEmpty -> !isEmpty) // negate boolean
                .subscribe(onIsLoginReadySubject::onNext);

        // - handle login button press
        RxCachedSample.cachedSample(Observable.combineLatest(
                usernameSubject,
                passwordSubject,
                (login, password) -> new AccountsApiUserCredentials(login, password)
        ), loginCommand)
                .filter((latestAccountCredentials) -> !latestAccountCredentials.isEmpty())
                .doOnNext(accountsApiUserCredentials -> isLoadingSubject.onNext(true))
                .concatMap(latestAccountCredentials ->
                        ApiDependencyConfiguration
                                .getInstance(context)
                                .getAccessTokenManager()
                                .loginWithCredentials(latestAccountCredentials)
                                .toObservable())
                .doOnError((error) -> {
                    // An error from loginWithCredentials ends the chain, so the loading flag is
                    // cleared and the failure published first, and retry then resubscribes
                    // upstream so later login presses still work.
                    isLoadingSubject.onNext(false);
                    onLoginDidFailSubject.onNext(AccountsApiError.from(error));
                }).retry()
                .subscribe(accessToken -> {
                            // Clears the loading flag that was raised before the request, then
                            // signals success with a null value.
                            isLoadingSubject.onNext(false);
                            onDidSuccessfulLoginSubject.onNext(null);
                        }
                );

        // - handle showing password button press
        PublishSubject<Boolean> showPasswordSubjectShared = setShowPasswordCommand;
        // Each subscription gets its own distinctUntilChanged, so sending true twice in a row
        // updates state and tracks only once.
        showPasswordSubjectShared.distinctUntilChanged().subscribe(showPasswordSubject::onNext);
        showPasswordSubjectShared.distinctUntilChanged().subscribe(this::trackShowHidePassword);

        // - handle email edit changes
        setUsernameCommand.distinctUntilChanged().subscribe(usernameSubject::onNext);

        // - handle password edit changes
        setPasswordCommand.distinctUntilChanged().subscribe(passwordSubject::onNext);

        // Tracking
        onLoginDidFailSubject
                .subscribe(result -> {
                    // INVALID_GRANT is tracked as status "2", any other error as "3"; success is
                    // tracked as "1" below.
                    if(AccountsApiError.Error.INVALID_GRANT.equals(result.error)) {
                        // wrong password
                        trackLoginPressed("2");
                    } else {
                        // unsuccessful
                        trackLoginPressed("3");
                    }
                });

        onDidSuccessfulLoginSubject.subscribe(result -> trackLoginPressed("1"));

        // - handle registration button
        Observable.combineLatest(
                usernameSubject,
                passwordSubject,
                (login, password) -> new AccountsApiUserCredentials(login, password)
        ).buffer(switchToRegistrationCommand, 1)
                .filter(buffer -> !buffer.isEmpty())
                .map(buffer -> buffer.get(buffer.size() - 1))
                .subscribe(accountsApiUserCredentials -> {
                    // The buffer closes on each registration press and gathers credentials emitted
                    // since the previous press, using the last one; if the fields have not changed
                    // since the previous press the buffer is empty and the press is filtered out,
                    // so pressing twice without typing emits only once.
                    mTrackingClient.trackEvent(0, 0, TrackingParameter.USER_ENTERS_REGISTRATION_FORM_EVENT, null);
                    switchToRegistrationSubject.onNext(accountsApiUserCredentials);
                });

        // - handle forgot password button
        RxCachedSample.cachedSample(usernameSubject, switchToForgotPasswordCommand).subscribe(username -> {
            // Emits the username current at the moment of the press, for the forgot-password
            // screen.
            switchToForgotPasswordSubject.onNext(username);
            mTrackingClient.trackEvent(0, 0, TrackingParameter.MEMBER_AREA_USER_TAPS_FORGOT_PASSWORD, null);
        });
    }

    final void trackShowHidePassword(final boolean showPassword) {
        // Status "1" means the password is now shown and "2" means hidden.
        String showPasswordStatus = "2";
        if(showPassword) {
            showPasswordStatus = "1";
        }

        mTrackingClient.trackEvent(0, 0, TrackingParameter.MEMBER_AREA_LOGIN_SHOW_HIDE_PASSWORD, showPasswordStatus);
    }

    /**
     * loginStatus is "1" for success, "2" for a wrong password and "3" for any other failure.
     */
    private void trackLoginPressed(final String loginStatus) {
        mTrackingClient.trackEvent(0, 0, TrackingParameter.MEMBER_AREA_LOGIN_PRESSED, loginStatus);
    }
}
