/*
 * Builds the welcome screen with email, Facebook and Google login buttons, a registration footer
 * and a terms-and-conditions link, and wires them to a WelcomeScreenViewModel. The constructors
 * inflate the layout and bind its child views. Attaching to a window opens Rx subscriptions that
 * forward clicks to the view model as commands and push the view model's streams back into the
 * widgets, and RxLifecycle.bindView ties each of them to this view. Detaching ends those
 * subscriptions and sends the view model its detach command.
 */
package com.jalrenia.memberarea.ui.screens.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.SignInButton;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.R;
import com.jalrenia.memberarea.ui.views.CustomFacebookLoginButton;
import com.jalrenia.ui.views.RobotoButton;
import com.jalrenia.trivagoui.button.RobotoTextView;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.IsFilter;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeScreenView extends RelativeLayout {
    @BindView(R.id.loginViaEmailAndPasswordButton)
    protected RobotoButton mLoginViaEmailAndPasswordButton;

    @BindView(R.id.termsAndConditionsTextView)
    protected RobotoTextView mTermsAndConditionsTextView;

    @BindView(R.id.loginViaFacebookButton)
    protected CustomFacebookLoginButton mLoginViaFacebookButton;

    @BindView(R.id.loginViaGoogleButton)
    protected SignInButton mLoginViaGoogleButton;

    @BindView(R.id.buttonLoadingIndicator)
    protected ProgressBar mButtonIndicator;

    @BindView(R.id.buttonContainer)
    protected LinearLayout mButtonContainer;

    @BindView(R.id.showRegistrationFooter)
    protected LinearLayout mShowRegistrationFooter;

    private WelcomeScreenViewModel mViewModel;

    /**
     * This delegates to the one-argument chain first, so the layout is inflated and bound before
     * the view model is stored. onAttachedToWindow dereferences mViewModel, so this is the
     * constructor that yields a view ready to attach.
     */
    public WelcomeScreenView(Context context, WelcomeScreenViewModel viewModel) {
        this(context);
        mViewModel = viewModel;
    }

    public WelcomeScreenView(Context context) {
        this(context, (AttributeSet) null);
    }

    public WelcomeScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelcomeScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root adds the layout's children directly under it. It must
        // come before ButterKnife.bind, which looks up each annotated field by id in that inflated
        // tree.
        inflate(getContext(), R.layout.welcome_screen_view, this);
        ButterKnife.bind(this);

        VersionProvider versionProvider = InternalDependencyConfiguration.getInstance(context).getVersionProvider(context);
        // When the version provider's isYouzhanBuild flag is set, both social login buttons are
        // removed from the layout with GONE, and the email login remains.
        if(versionProvider.isYouzhanBuild()) {
            mLoginViaFacebookButton.setVisibility(GONE);
            mLoginViaGoogleButton.setVisibility(GONE);
        }

        setGravity(Gravity.CENTER_HORIZONTAL);

        setBackgroundColor(getContext().getResources().getColor(R.color.trv_white));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The Facebook configuration stream is subscribed twice: once to copy its read permissions
        // onto the button and once to register its callback manager and login callback. Every
        // emission therefore updates both.
        mViewModel.facebookLoginConfiguration()
                .compose(RxLifecycle.bindView(this))
                .map((item) -> item.readPermissions)
                .subscribe(mLoginViaFacebookButton::setReadPermissions);
        mViewModel.facebookLoginConfiguration()
                .compose(RxLifecycle.bindView(this))
                .subscribe((item) -> mLoginViaFacebookButton.registerCallback(item.callbackManager, item.loginCallback));
        // Clicks on the three login buttons only emit a null signal into the matching view-model
        // command, and the view model decides what follows.
        RxView.clicks(mLoginViaFacebookButton)
                .compose(RxLifecycle.bindView(this))
                .subscribe((aVoid) -> mViewModel.onFacebookLoginStartedCommand.onNext(null));
        RxView.clicks(mLoginViaGoogleButton)
                .compose(RxLifecycle.bindView(this))
                .subscribe(aVoid -> mViewModel.onGoogleLoginStartedCommand.onNext(null));
        RxView.clicks(mLoginViaEmailAndPasswordButton)
                .compose(RxLifecycle.bindView(this))
                .subscribe((aVoid) -> mViewModel.showLoginViaEmailCommand.onNext(null));
        // The button text is applied on the main thread because setText touches the widget.
        mViewModel.emailButtonTextSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mLoginViaEmailAndPasswordButton::setText);

        RxView.clicks(mShowRegistrationFooter)
                .compose(RxLifecycle.bindView(this))
                .subscribe((aVoid) -> mViewModel.showRegistration());
        RxView.clicks(mTermsAndConditionsTextView)
                .compose(RxLifecycle.bindView(this))
                .subscribe((aVoid) -> mViewModel.showTermsAndConditionsCommand.onNext(null));
        // Each terms URL from the view model is turned into an intent, which is launched on the
        // main thread with the view's context.
        mViewModel.onShowTermsAndConditionSubject
                .compose(RxLifecycle.bindView(this))
                .map((url) -> IntentFactory.createUrlIntent(getContext(), url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((intent) -> getContext().startActivity(intent));
        // Schedulers.immediate() keeps the subscription on the calling thread, and there is no
        // observeOn, so setText runs on whichever thread the subject emits on.
        mViewModel.termsAndConditionsTextSubject
                .compose(RxLifecycle.bindView(this))
                .subscribeOn(Schedulers.immediate())
                .subscribe(mTermsAndConditionsTextView::setText);

        // The logging-in flag is split into two filtered subscriptions. When it is true, the
        // buttons are hidden with INVISIBLE, which keeps their space so the layout does not shift,
        // and the progress indicator is shown.
        mViewModel.isLoggingIn()
                .compose(RxLifecycle.bindView(this))
                .filter(IsFilter.of(true))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((isLoggingIn) -> {
                    mButtonContainer.setVisibility(INVISIBLE);
                    mButtonIndicator.setVisibility(VISIBLE);
                });

        // When the flag is false, the buttons are restored and the indicator is removed with GONE,
        // observed on the main thread.
        mViewModel.isLoggingIn()
                .compose(RxLifecycle.bindView(this))
                .filter(IsFilter.of(false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isLoggingIn) -> {
                    mButtonContainer.setVisibility(VISIBLE);
                    mButtonIndicator.setVisibility(GONE);
                });

        // Each error message from the view model appears as an error snackbar anchored to this
        // view.
        mViewModel.onShowErrorMessage()
                .compose(RxLifecycle.bindView(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((message) -> TrivagoSnackbar.createTrvErrorSnackbar(this, message).show());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // This runs after the superclass detach handling and signals the view model with a null
        // argument once the view has left the window.
        mViewModel.onDetachedFromWindowCommand.call(null);
    }
}
