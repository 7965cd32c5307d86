/*
 * An Android login form view that wires its email and password fields, buttons and error displays
 * to a view model through RxJava streams. View model subjects push prefilled text, password
 * visibility, loading state, readiness and login failures into the widgets. Text edits, clicks and
 * visibility toggles flow back as commands. Every subscription is made in onAttachedToWindow and
 * tied to the view through RxLifecycle.bindView. The view model must come through the two-argument
 * constructor, because the other constructors leave it null and attaching dereferences it.
 */
package com.jalrenia.memberarea.ui.screens.login;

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
import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.ui.views.ErrorEditTextGroup;
import com.jalrenia.memberarea.ui.views.IndicatorButtonGroup;
import com.jalrenia.memberarea.ui.views.PasswordEditTextGroup;
import com.jalrenia.ui.views.RobotoButton;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.KeyboardHandler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginViaEmailAndPasswordScreenView extends RelativeLayout
{

    @BindView(R.id.loginViaEmailAndPasswordEmailEditTextGroup)
    protected ErrorEditTextGroup mUsernameEditTextGroup;

    @BindView(R.id.loginViaEmailAndPasswordPasswordEditTextGroup)
    protected PasswordEditTextGroup mPasswordEditTextGroup;

    @BindView(R.id.loginViaEmailAndPasswordLoginButtonGroup)
    protected IndicatorButtonGroup mLoginButtonGroup;

    @BindView(R.id.loginViaEmailAndPasswordForgotPasswordButton)
    protected RobotoButton mForgotPasswordButton;

    @BindView(R.id.showRegistrationFooter)
    protected LinearLayout mShowRegistrationFooter;

    /**
     * Set only by the two-argument constructor, so it stays null when the view is built any other
     * way, for example from XML.
     */
    private LoginViaEmailAndPasswordScreenViewModel mViewModel;

    public LoginViaEmailAndPasswordScreenView(Context context, LoginViaEmailAndPasswordScreenViewModel viewModel)
    {
        // The chained constructors inflate and bind first, and the view model is stored only after
        // they return, so no constructor code may use it.
        this(context);

        mViewModel = viewModel;
    }

    public LoginViaEmailAndPasswordScreenView(Context context)
    {
        this(context, (AttributeSet) null);
    }

    public LoginViaEmailAndPasswordScreenView(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public LoginViaEmailAndPasswordScreenView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);

        // Inflating adds the layout's children to this view, and ButterKnife.bind must come after
        // it so that the @BindView fields can find those children.
        inflate(getContext(), R.layout.login_via_email_and_password_screen_view, this);

        ButterKnife.bind(this);

        LayoutTransition layoutTransition = new LayoutTransition();

        // enableTransitionType exists only from API 16, so older devices keep the transition's
        // default types without CHANGING.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        }

        setLayoutTransition(layoutTransition);

        setBackgroundColor(getContext().getResources().getColor(R.color.trv_white));
    }

    public LoginViaEmailAndPasswordScreenViewModel getViewModel()
    {
        return mViewModel;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        getViewModel().usernameSubject
                .take(2)
                .filter(username -> username.isEmpty() == false)
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(username -> mUsernameEditTextGroup.getEditText().setTextWithoutCallingWatchers(username));

        getViewModel().passwordSubject
                .take(2)
                .filter(password -> password.isEmpty() == false)
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(password -> mPasswordEditTextGroup.getErrorEditTextGroup().getEditText().setTextWithoutCallingWatchers(password));

        // RxBinding's textChanges emits the field's current text on subscribe. skip(1) drops that
        // value so attaching does not send existing text to the view model as if it were an edit.
        RxTextView
                .textChanges(mUsernameEditTextGroup.getEditText())
                .skip(1)
                .map(o -> o.toString())
                .compose(RxLifecycle.bindView(this))
                .subscribe(mViewModel.setUsernameCommand::onNext);

        RxTextView
                .textChanges(mPasswordEditTextGroup.getErrorEditTextGroup().getEditText())
                .skip(1)
                .map(o -> o.toString())
                .compose(RxLifecycle.bindView(this))
                .subscribe(mViewModel.setPasswordCommand::onNext);

        // Clicks carry no data, so null is pushed as a plain trigger for the login.
        RxView
                .clicks(mLoginButtonGroup.getButton())
                .compose(RxLifecycle.bindView(this))
                .subscribe(x -> getViewModel().loginCommand.onNext(null));

        RxView
                .clicks(mShowRegistrationFooter)
                .compose(RxLifecycle.bindView(this))
                .subscribe(x -> mViewModel.switchToRegistrationCommand.onNext(null));

        RxView
                .clicks(mForgotPasswordButton)
                .compose(RxLifecycle.bindView(this))
                .subscribe(x -> {
                    // The switch command is sent first, then the keyboard is hidden from this
                    // view.
                    mViewModel.switchToForgotPasswordCommand.onNext(null);
                    KeyboardHandler.from(getContext()).hideKeyboardFromView(LoginViaEmailAndPasswordScreenView.this);
                });

        // observeOn moves visibility updates to the main thread before they touch the password
        // widget.
        getViewModel().showPasswordSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPasswordEditTextGroup.setShowsPasswordCommand::onNext);

        // Toggles made by the user go back to the view model, while view model values arrive
        // through the subscription above.
        mPasswordEditTextGroup.userToggledVisibilitySubject
                .compose(RxLifecycle.bindView(this))
                .subscribe(mViewModel.setShowPasswordCommand::onNext);

        // While loading, the indicator shows and both fields and the visibility toggle are
        // disabled. When loading ends, these are only re-enabled. The focus, error and keyboard
        // resets run only on a true value.
        getViewModel().isLoadingSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLoading -> {
                    mLoginButtonGroup.showIndicator(isLoading);

                    boolean enabled = isLoading == false;

                    mUsernameEditTextGroup.getEditText().setEnabled(enabled);
                    mPasswordEditTextGroup.getErrorEditTextGroup().getEditText().setEnabled(enabled);
                    mPasswordEditTextGroup.getTooglePasswordTextView().setEnabled(enabled);

                    if (isLoading)
                    {
                        // Hides the password directly on the widget rather than through
                        // setShowPasswordCommand.
                        mPasswordEditTextGroup.setShowsPasswordCommand.onNext(false);
                        mUsernameEditTextGroup.getEditText().clearFocus();
                        mPasswordEditTextGroup.getErrorEditTextGroup().getEditText().clearFocus();
                        mUsernameEditTextGroup.setShowsError(false);
                        mPasswordEditTextGroup.getErrorEditTextGroup().setShowsError(false);
                        KeyboardHandler.from(getContext()).hideKeyboardFromView(LoginViaEmailAndPasswordScreenView.this);
                    }
                });

        // Gaining focus in either field hides the errors on both, so a failed login's marking
        // clears once the user goes back to edit. focusChanges also emits the current focus on
        // subscribe, so a field that is already focused clears them at once.
        Observable
                .merge(RxView.focusChanges(mUsernameEditTextGroup.getEditText()), RxView.focusChanges(mPasswordEditTextGroup.getErrorEditTextGroup().getEditText()))
                .compose(RxLifecycle.bindView(this))
                .filter(isFocused -> isFocused == true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    mUsernameEditTextGroup.setShowsError(false);
                    mPasswordEditTextGroup.getErrorEditTextGroup().setShowsError(false);
                });

        // A failure with no error code is shown as a snackbar with a "Fatal: " prefix. For
        // example, the message "timeout" is shown as "Fatal: timeout".
        getViewModel()
                .onLoginDidFailSubject
                .compose(RxLifecycle.bindView(this))
                .filter(apiError -> apiError.error == null)
                .map(apiError -> "Fatal: " + apiError.message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorText -> TrivagoSnackbar.createTrvErrorSnackbar(this, errorText).show());

        // INVALID_GRANT marks both fields, but only the password group gets the message text.
        // Other error codes match neither this stream nor the one above, so nothing is shown for
        // them. This chain has no observeOn, so it runs on whatever thread the subject emits on.
        getViewModel()
                .onLoginDidFailSubject
                .compose(RxLifecycle.bindView(this))
                .filter(apiError -> apiError.error == AccountsApiError.Error.INVALID_GRANT)
                .map(apiError -> getContext().getString(R.string.login_incorrect_email_or_password))
                .subscribe(errorMessage -> {
                    mUsernameEditTextGroup.setShowsError(true);
                    mPasswordEditTextGroup.getErrorEditTextGroup().setErrorMessage(errorMessage);
                    mPasswordEditTextGroup.getErrorEditTextGroup().setShowsError(true);
                });

        // Schedulers.immediate() runs the subscription on the calling thread, so the button's
        // enabled state simply follows each readiness value as it is emitted.
        getViewModel()
                .onIsLoginReadySubject
                .compose(RxLifecycle.bindView(this))
                .subscribeOn(Schedulers.immediate())
                .subscribe(isReady -> mLoginButtonGroup.getButton().setEnabled(isReady));
    }

}
