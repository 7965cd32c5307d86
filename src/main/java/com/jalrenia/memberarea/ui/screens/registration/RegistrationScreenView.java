/*
 * Shows a registration form and keeps it in step with a RegistrationScreenViewModel through Rx
 * streams. The constructors inflate the layout and bind the widgets; the subscriptions are set up
 * in onAttachedToWindow. Widget events (text changes, clicks, checkbox and visibility toggles) are
 * pushed into the view model's commands, and the view model's subjects drive widget text, checked
 * state, loading state and error display. Every stream is bound to the view's attach lifecycle,
 * and the view model must be supplied through the two-argument constructor before the view is
 * attached.
 */
package com.jalrenia.memberarea.ui.screens.registration;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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
import com.jalrenia.memberarea.ui.views.PasswordEditTextGroup;
import com.jalrenia.trivagoui.button.RobotoTextView;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.IntentFactory;

import rx.android.schedulers.AndroidSchedulers;

public class RegistrationScreenView extends RelativeLayout {

    ////////////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="MEMBERS">
    ////////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.registrationEditTextGroup)
    protected ErrorEditTextGroup mUsernameEditTextGroup;

    @BindView(R.id.registrationPasswordEditTextGroup)
    protected PasswordEditTextGroup mPasswordEditTextGroup;

    @BindView(R.id.registerLoginButtonGroup)
    protected IndicatorButtonGroup mRegisterButtonGroup;

    @BindView(R.id.sendNewsletterCheckBox)
    protected CheckBox mNewsLetterCheckBox;

    @BindView(R.id.termsAndConditionsTextView)
    protected RobotoTextView mTermsAndConditionsTextView;

    @BindView(R.id.showLoginFooter)
    protected LinearLayout mShowLoginFooter;

    /**
     * Assigned only by the two-argument constructor; the other constructors leave it null, and
     * onAttachedToWindow then throws a NullPointerException when it reads
     * onShowTermsAndConditionSubject from it.
     */
    private RegistrationScreenViewModel mViewModel;
    // </editor-fold>

    ////////////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="CONSTRUCTOR">
    ////////////////////////////////////////////////////////////////////////////////
    public RegistrationScreenView(Context context, final RegistrationScreenViewModel viewModel) {
        // Delegating first runs the inflation and binding chain, so the widgets exist before the
        // view model is stored.
        this(context);
        mViewModel = viewModel;
    }


    public RegistrationScreenView(Context context) {
        this(context, (AttributeSet) null);
    }


    public RegistrationScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RegistrationScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout's children to this view; ButterKnife.bind
        // must come after, because the bound ids only exist once inflation is done.
        inflate(getContext(), R.layout.registration_screen_view, this);
        ButterKnife.bind(this);
        setBackgroundColor(getContext().getResources().getColor(R.color.trv_white));
    }
    // </editor-fold>

    ////////////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="PUBLIC METHODS">
    ////////////////////////////////////////////////////////////////////////////////
    public RegistrationScreenViewModel getViewModel() {
        return mViewModel;
    }
    // </editor-fold>

    ////////////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="LIFECYCLE METHODS">
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // RxLifecycle.bindView(this) ends each subscription when the view detaches, so a re-attach
        // builds a fresh set of bindings instead of doubling the old ones.
        RxView.clicks(mTermsAndConditionsTextView)
                .compose(RxLifecycle.bindView(this))
                .subscribe(aVoid -> mViewModel.showTermsAndConditions());

        // The emitted value is cast to String and turned into a URL intent, which is started from
        // this view's context.
        mViewModel.onShowTermsAndConditionSubject
                .compose(RxLifecycle.bindView(this))
                .map(url -> IntentFactory.createUrlIntent(getContext(), (String)url))
                .subscribe(intent -> getContext().startActivity((Intent)intent));

        mViewModel.termsAndConditionsTextSubject
                .compose(RxLifecycle.bindView(this))
                .subscribe(mTermsAndConditionsTextView::setText);

        // textChanges emits the field's current text as soon as it is subscribed; skip(1) drops
        // that emission so only real edits reach setEmailCommand.
        RxTextView.textChanges(mUsernameEditTextGroup.getEditText())
                .skip(1) // skip first (initial change)
                .compose(RxLifecycle.bindView(this))
                .map(charSequence -> charSequence.toString())
                .subscribe(text -> getViewModel().setEmailCommand.onNext(text));

        // The same initial-value skip applies to the password field, whose EditText sits inside
        // the nested error group.
        RxTextView.textChanges(mPasswordEditTextGroup.getErrorEditTextGroup().getEditText())
                .skip(1) // skip first (initial change)
                .compose(RxLifecycle.bindView(this))
                .map(charSequence -> charSequence.toString())
                .subscribe(text -> getViewModel().setPasswordCommand.onNext(text));

        // bind subjects
        getViewModel().emailSubject
                .take(2)                                                // take only 2 emit cycles
                .filter(email -> !email.isEmpty())                      // do not enter non-value
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(email -> mUsernameEditTextGroup.getEditText().setTextWithoutCallingWatchers(email));

        // As with the email binding above, take(2) comes before filter, so empty values still use
        // up one of the two slots. For example, if "" and then "secret" arrive, only "secret" is
        // written; a third value is never written into the field.
        getViewModel().passwordSubject
                .take(2)                                                // take only 2 emit cycles
                .filter(password -> !password.isEmpty())                // do not enter non-value
                .compose(RxLifecycle.bindView(this))
                .subscribe(password -> mPasswordEditTextGroup.getErrorEditTextGroup().getEditText().setTextWithoutCallingWatchers(password));

        // setChecked fires the checkbox listener registered below when the state changes, so such
        // a value is also passed on to setSendNewsletterCommand.
        getViewModel().newsletterSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checked -> mNewsLetterCheckBox.setChecked(checked));

        // Forwards the view model's visibility state into the password group's own command.
        getViewModel().passwordVisibilitySubject
                .compose(RxLifecycle.bindView(this))
                .subscribe(mPasswordEditTextGroup.setShowsPasswordCommand::onNext);

        // bind commands
        mNewsLetterCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> getViewModel().setSendNewsletterCommand.onNext(isChecked));

        // Only user toggles reported by the password group flow back to the view model, as
        // setShowPasswordCommand.
        mPasswordEditTextGroup.userToggledVisibilitySubject
                .compose(RxLifecycle.bindView(this))
                .subscribe(isUserToggled -> getViewModel().setShowPasswordCommand.onNext(isUserToggled));

        // Click events carry no data, so the command receives null.
        RxView.clicks(mRegisterButtonGroup.getButton())
                .compose(RxLifecycle.bindView(this))
                .subscribe(nothing -> getViewModel().registerCommand.onNext(null));

        RxView.clicks(mShowLoginFooter)
                .compose(RxLifecycle.bindView(this))
                .subscribe(nothing -> mViewModel.switchToLoginCommand.onNext(null));

        // ui-logic
        getViewModel().isLoadingSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLoading -> {
                    // The button shows its indicator while loading, and the inputs are disabled
                    // for the same period; a false value re-enables all four controls.
                    mRegisterButtonGroup.showIndicator(isLoading);
                    boolean isEnabled = !isLoading;
                    mUsernameEditTextGroup.getEditText().setEnabled(isEnabled);
                    mPasswordEditTextGroup.getErrorEditTextGroup().getEditText().setEnabled(isEnabled);
                    mPasswordEditTextGroup.getTooglePasswordTextView().setEnabled(isEnabled);
                    mNewsLetterCheckBox.setEnabled(isEnabled);

                    // while loading: hide password, reset focus and errors, close keyboard
                    if (isLoading) {
                        // Forcing the password hidden here goes through the same command the view
                        // model's visibility binding uses.
                        mPasswordEditTextGroup.setShowsPasswordCommand.onNext(false);
                        mUsernameEditTextGroup.getEditText().clearFocus();
                        mPasswordEditTextGroup.getErrorEditTextGroup().getEditText().clearFocus();
                        mUsernameEditTextGroup.setShowsError(false);
                        mPasswordEditTextGroup.getErrorEditTextGroup().setShowsError(false);

                        // The keyboard is closed using this view's window token.
                        final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                    }
                });

        // The message is set before the error is shown, so the group never displays a stale
        // message; loading clears it again.
        getViewModel().emailErrorSubject
                .compose(RxLifecycle.bindView(this))
                .subscribe(message -> {
                    mUsernameEditTextGroup.setErrorMessage(message);
                    mUsernameEditTextGroup.setShowsError(true);
                });

        // Password errors are shown on the inner error group that wraps the password EditText.
        getViewModel().passwordErrorSubject
                .compose(RxLifecycle.bindView(this))
                .subscribe(message -> {
                    mPasswordEditTextGroup.getErrorEditTextGroup().setErrorMessage(message);
                    mPasswordEditTextGroup.getErrorEditTextGroup().setShowsError(true);
                });

        // Errors that belong to no field are shown as a snackbar anchored on this view and
        // delivered on the main thread.
        getViewModel().generalErrorSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorMessage -> TrivagoSnackbar.createTrvErrorSnackbar(this, errorMessage).show());
    }
    // </editor-fold>

}
