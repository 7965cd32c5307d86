/*
 * Binds a one-field password-reset form to its view model through RxJava streams. The constructors
 * inflate the layout, bind the three child views and turn on animated layout changes.
 * onAttachedToWindow sends user input (typing, the send button, the footer) into the model's
 * command subjects. It also draws the model's subjects back as the field text, the button's
 * enabled state, the loading indicator, an inline error and a snackbar. Every subscription is tied
 * to the view and ends on detach, and each attach makes a fresh set.
 */
package com.jalrenia.memberarea.ui.screens.forgotpassword;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.R;
import com.jalrenia.memberarea.ui.views.ErrorEditTextGroup;
import com.jalrenia.memberarea.ui.views.IndicatorButtonGroup;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPasswordScreenView extends RelativeLayout {

    @BindView(R.id.forgetPasswordEmailEditTextGroup)
    protected ErrorEditTextGroup mUsernameEditTextGroup;
    @BindView(R.id.forgetPasswordSendButtonGroup)
    protected IndicatorButtonGroup mLoginButtonGroup;
    @BindView(R.id.showRegistrationFooter)
    protected LinearLayout mShowLoginFooter;

    private ForgotPasswordScreenViewModel mViewModel;

    /**
     * Delegates to the plain constructor so inflating and binding happen first. mViewModel stays
     * null for the other constructors, yet onAttachedToWindow dereferences it, so only this
     * constructor yields a view that can be attached.
     */
    public ForgotPasswordScreenView(Context context, ForgotPasswordScreenViewModel viewModel) {
        this(context);
        this.mViewModel = viewModel;
    }

    public ForgotPasswordScreenView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ForgotPasswordScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForgotPasswordScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.forgot_password_screen_view, this);

        // Must follow inflate, because the bound ids are looked up among the children it just
        // added.
        ButterKnife.bind(this);

        LayoutTransition layoutTransition = new LayoutTransition();
        // The CHANGING transition type can only be enabled from API 16 on; older devices keep the
        // default appear and disappear animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        }
        setLayoutTransition(layoutTransition);

        setBackgroundColor(getContext().getResources().getColor(R.color.trv_white));
    }

    public ForgotPasswordScreenViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // textChanges emits the current text on subscribe, and skip(1) drops it so only real edits
        // reach the model and clear the error.
        RxTextView.textChanges(mUsernameEditTextGroup.getEditText()).skip(1).compose(RxLifecycle.bindView(this))
                .map(CharSequence::toString)
                .subscribe(s -> {
                    mViewModel.setUsernameCommand.onNext(s);
                    mUsernameEditTextGroup.setShowsError(false);
                });

        RxView.clicks(mShowLoginFooter).compose(RxLifecycle.bindView(this))
                .subscribe(x -> mViewModel.switchToRegistrationCommand.onNext(null));

        // Only the first two username values are written into the field; after that this
        // subscription completes.
        mViewModel.usernameSubject
                .take(2)
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(username -> mUsernameEditTextGroup.getEditText().setTextWithoutCallingWatchers(username));

        mViewModel.onIsResetPasswordReadySubject
                .compose(RxLifecycle.bindView(this))
                .subscribeOn(Schedulers.immediate())
                .subscribe(isReady -> mLoginButtonGroup.getButton().setEnabled(isReady));

        mViewModel.isLoadingSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isLoading) -> {
                    mLoginButtonGroup.showIndicator(isLoading);
                    mUsernameEditTextGroup.getEditText().setEnabled(!isLoading);
                });

        // Sends the text read from the field at click time, not the last value pushed through
        // setUsernameCommand.
        RxView.clicks(mLoginButtonGroup.getButton()).compose(RxLifecycle.bindView(this))
                .subscribe(x -> mViewModel.resetPasswordCommand.onNext(mUsernameEditTextGroup.getEditText().getText().toString()));

        // RESPONSE
        mViewModel.onResetDidFailSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorMessage -> {
                    mUsernameEditTextGroup.setShowsError(true);
                    mUsernameEditTextGroup.setErrorMessage(errorMessage);
                });

        mViewModel.onResetGeneralFailSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalError -> TrivagoSnackbar.createTrvErrorSnackbar(ForgotPasswordScreenView.this, generalError).show());

        // The filter keeps only focus gains, so leaving the field never hides an error.
        RxView.focusChanges(mUsernameEditTextGroup).filter(b -> b).compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    mUsernameEditTextGroup.setShowsError(false);
                });
    }

}
