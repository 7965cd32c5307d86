package com.jalrenia.memberarea.ui.screens.forgotpassword;

import android.content.Context;
import android.util.Patterns;

import com.jalrenia.R;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import java.util.regex.Pattern;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * View model of the forgot password screen: checks the e-mail address, asks the search API to send
 * the reset mail and reports the outcome. An invalid address stops the request before any network
 * call.
 */
public class ForgotPasswordScreenViewModel extends RxViewModel {

    /** TYPE state Observable **/
    public final BehaviorSubject<Boolean> isLoadingSubject = BehaviorSubject.create(false);
    /**
     * True while the username is not empty, so the send button is enabled.
     */
    public final BehaviorSubject<Boolean> onIsResetPasswordReadySubject = BehaviorSubject.create(false);
    public final BehaviorSubject<Void> onDidResetPasswordSubject = BehaviorSubject.create();
    /**
     * Field errors (invalid or unknown address) and general errors (the request failed).
     */
    public final PublishSubject<String> onResetDidFailSubject = PublishSubject.create();
    public final PublishSubject<String> onResetGeneralFailSubject = PublishSubject.create();

    /** TYPE stateHolder Observable **/
    /**
     * Seeded with "" so the view's take(2) gets the empty start and one preset username.
     */
    public final BehaviorSubject<String> usernameSubject = BehaviorSubject.create("");
    public final BehaviorSubject<Void> switchToRegistrationSubject = BehaviorSubject.create();

    /** TYPE command Observable **/
    public final PublishSubject<String> setUsernameCommand = PublishSubject.create();
    public final PublishSubject<String> resetPasswordCommand = PublishSubject.create();
    public final PublishSubject<Void> switchToRegistrationCommand = PublishSubject.create();

    private final TrackingClient mTrackingClient;

    public ForgotPasswordScreenViewModel(Context context) {
        this(context, SearchApiFactory.createApi(context), ApiDependencyConfiguration.getInstance(context).getTrackingClient());
    }

    public ForgotPasswordScreenViewModel(Context context, SearchApi searchApi, TrackingClient trackingClient) {
        super(context);

        mTrackingClient = trackingClient;

        setUsernameCommand.distinctUntilChanged().subscribe(usernameSubject::onNext);

        usernameSubject.map(username -> !username.isEmpty())
                .distinctUntilChanged()
                .subscribe(onIsResetPasswordReadySubject::onNext);

        resetPasswordCommand
                .filter(this::validateEmail)
                .doOnNext(email -> isLoadingSubject.onNext(true))
                .concatMap(searchApi::resetPassword)
                .doOnError(error -> {
                    // Reported before retry() subscribes again, so later presses are still handled.
                    isLoadingSubject.onNext(false);
                    onResetGeneralFailSubject.onNext(getContext().getString(R.string.password_reset_general_error));
                })
                .retry()
                .subscribe(result -> {
                    isLoadingSubject.onNext(false);
                    // A false result means the address is not registered.
                    if (result.result) {
                        onDidResetPasswordSubject.onNext(null);
                        trackResetPassword("1");
                    } else {
                        onResetDidFailSubject.onNext(getContext().getString(R.string.login_reset_password_email_not_registered));
                        trackResetPassword("2");
                    }
                });

        switchToRegistrationCommand.subscribe(x -> switchToRegistrationSubject.onNext(null));
    }

    private boolean validateEmail(String email) {
        if (!email.isEmpty() && Pattern.matches(Patterns.EMAIL_ADDRESS.toString(), email)) {
            return true;
        }
        onResetDidFailSubject.onNext(getContext().getString(R.string.login_invalid_email));
        return false;
    }

    private void trackResetPassword(String status) {
        mTrackingClient.trackEvent(0, 0, TrackingParameter.RESET_PASSWORD_EVENT, status);
    }
}
