/*
 * Renders the sign-up teaser and connects it to a SignUpTeaserScreenViewModel through RxJava
 * streams. Construction inflates the layout, binds the widgets, hides the Facebook and Google
 * buttons for one build variant and sets the background. Each attach to a window subscribes:
 * widget clicks feed view-model subjects, and view-model streams drive the Facebook button setup,
 * the terms text, the terms link, the login progress state and error snackbars. Every subscription
 * goes through RxLifecycle.bindView, so it ends when the view detaches and is recreated on the
 * next attach. Detaching also signals the view model.
 */
package com.jalrenia.memberarea.ui.screens.signupteaser;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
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
import com.jalrenia.memberarea.ui.screens.signupteaser.SignUpTeaserScreenViewModel.FacebookLoginConfiguration;
import com.jalrenia.memberarea.ui.views.CustomFacebookLoginButton;
import com.jalrenia.ui.views.RobotoButton;
import com.jalrenia.trivagoui.button.RobotoTextView;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.IsFilter;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SignUpTeaserScreenView extends RelativeLayout {

	@BindView(R.id.buttonContainer)
	protected LinearLayout mButtonContainer;
	@BindView(R.id.buttonLoadingIndicator)
	protected ProgressBar mButtonIndicator;
	@BindView(R.id.loginViaFacebookButton)
	protected CustomFacebookLoginButton mLoginViaFacebookButton;
	@BindView(R.id.loginViaGoogleButton)
	protected SignInButton mLoginViaGoogleButton;
	@BindView(R.id.signUpViaEmailAndPasswordButton)
	protected RobotoButton mSignUpViaEmailAndPasswordButton;
	@BindView(R.id.showLoginFooter)
	protected LinearLayout mShowLoginFooter;
	@BindView(R.id.termsAndConditionsTextView)
	protected RobotoTextView mTermsAndConditionsTextView;
	/**
	 * Only the constructor that takes a view model sets this. The attach and detach callbacks read
	 * it, so the view must be built through that constructor.
	 */
	private SignUpTeaserScreenViewModel mViewModel;

	public SignUpTeaserScreenView(final Context context, final SignUpTeaserScreenViewModel viewModel) {
		// Delegating first runs inflation and binding, so the view model is assigned only after
		// the widgets exist.
		this(context);
		mViewModel = viewModel;
	}

	public SignUpTeaserScreenView(final Context context) {
		this(context, (AttributeSet) null);
	}

	public SignUpTeaserScreenView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SignUpTeaserScreenView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		// Inflation must come before ButterKnife.bind, because binding looks up the ids that this
		// layout adds as children.
		inflate(getContext(), R.layout.signup_teaser_screen_view, this);
		ButterKnife.bind(this);
		VersionProvider versionProvider = InternalDependencyConfiguration.getInstance(context).getVersionProvider(context);
		// When the version provider reports this build, both social sign-in buttons become GONE
		// and take no space in the layout.
		if(versionProvider.isYouzhanBuild()){
			mLoginViaFacebookButton.setVisibility(GONE);
			mLoginViaGoogleButton.setVisibility(GONE);
		}
		setGravity(Gravity.CENTER_HORIZONTAL);

		setBackgroundColor(getContext().getResources().getColor(R.color.trv_white));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The configuration stream gets two separate subscriptions: this one passes only the read
		// permissions to the button.
		Observable<List<String>> facebookPermissions = mViewModel.facebookLoginConfiguration()
				.compose(RxLifecycle.<FacebookLoginConfiguration>bindView(this))
				.map(new Func1<FacebookLoginConfiguration, List<String>>() {
					@Override
					public List<String> call(FacebookLoginConfiguration facebookLoginConfiguration) {
						return facebookLoginConfiguration.readPermissions;
					}
				});
		facebookPermissions.subscribe(new Action1<List<String>>() {
			@Override
			public void call(List<String> strings) {
				mLoginViaFacebookButton.setReadPermissions(strings);
			}
		});
		// The second subscription registers the callback manager and login callback from the same
		// configuration on the Facebook button.
		Observable<FacebookLoginConfiguration> customFacebookLogin = mViewModel.facebookLoginConfiguration()
				.compose(RxLifecycle.<FacebookLoginConfiguration>bindView(this));
		customFacebookLogin.subscribe(new Action1<FacebookLoginConfiguration>() {
			@Override
			public void call(FacebookLoginConfiguration facebookLoginConfiguration) {
				mLoginViaFacebookButton.registerCallback(facebookLoginConfiguration.callbackManager, facebookLoginConfiguration.loginCallback);
			}
		});

		// Each click stream emits null into a view-model subject. The view acts only as an event
		// source, and the view model decides what each click does.
		RxView.clicks(SignUpTeaserScreenView.this.mLoginViaFacebookButton)
				.compose(RxLifecycle.<Void>bindView(this))
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						mViewModel.onFacebookLoginStartedCommand.onNext(null);
					}
				});
		RxView.clicks(mLoginViaGoogleButton)
				.compose(RxLifecycle.<Void>bindView(this))
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						mViewModel.onGoogleLoginStartedCommand.onNext(null);
					}
				});
		RxView.clicks(mSignUpViaEmailAndPasswordButton)
				.compose(RxLifecycle.<Void>bindView(this))
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						mViewModel.onSignUpWithEmailSubject.onNext(null);
					}
				});
		RxView.clicks(mShowLoginFooter)
				.compose(RxLifecycle.<Void>bindView(this))
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						mViewModel.switchToLoginSubject.onNext(null);
					}
				});
		RxView.clicks(mTermsAndConditionsTextView)
				.compose(RxLifecycle.<Void>bindView(this))
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						mViewModel.showTermsAndConditionsCommand.onNext(null);
					}
				});
		// The URL emitted by the view model becomes a browser intent, which is switched to the
		// main thread before the activity starts.
		mViewModel.onShowTermsAndConditionSubject
				.compose(RxLifecycle.<String>bindView(this))
				.map(new Func1<String, Intent>() {
					@Override
					public Intent call(String url) {
						return IntentFactory.createUrlIntent(getContext(), url);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Intent>() {
					@Override
					public void call(Intent intent) {
						getContext().startActivity(intent);
					}
				});

		// Schedulers.immediate keeps the subscription on the calling thread, so the text view is
		// set on whatever thread the subject emits on.
		Observable<Spanned> termsAndConditionsText = mViewModel.termsAndConditionsTextSubject
				.compose(RxLifecycle.<Spanned>bindView(this))
				.subscribeOn(Schedulers.immediate());

		termsAndConditionsText.subscribe(new Action1<Spanned>() {
			@Override
			public void call(Spanned text) {
				mTermsAndConditionsTextView.setText(text);
			}
		});

		// Both isLoggingIn subscriptions filter for opposite values. For example, true hides the
		// buttons and shows the spinner. INVISIBLE keeps the container's space, so the layout does
		// not jump.
		mViewModel.isLoggingIn()
				.compose(RxLifecycle.<Boolean>bindView(this))
				.filter(IsFilter.of(true))
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						mButtonContainer.setVisibility(INVISIBLE);
						mButtonIndicator.setVisibility(VISIBLE);
					}
				});

		// false restores the buttons and removes the indicator entirely with GONE.
		mViewModel.isLoggingIn()
				.compose(RxLifecycle.<Boolean>bindView(this))
				.filter(IsFilter.of(false))
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						mButtonContainer.setVisibility(VISIBLE);
						mButtonIndicator.setVisibility(GONE);
					}
				});

		// Each error string becomes a new error snackbar anchored to this view.
		mViewModel.onShowErrorMessage()
				.compose(RxLifecycle.<String>bindView(this))
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String errorMessage) {
						TrivagoSnackbar.createTrvErrorSnackbar(SignUpTeaserScreenView.this, errorMessage)
								.show();
					}
				});
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Informs the view model after the base class has handled detaching.
		mViewModel.onDetachedFromWindowCommand.call(null);
	}
}
