/*
 * Runs a sign-up screen. It builds the view hierarchy, creates or reuses a view model, and wires
 * views and view model together with RxJava streams that are tied to the fragment lifecycle.
 * Widget events (text changes, clicks, checkbox state) are pushed into the view model's actions.
 * The view model's observables come back on the main thread to set errors, visibility, text and
 * navigation. When Google Play services are present, a GoogleApiClient is kept and is used to save
 * the credential the view model emits. Views must be bound before setupViews and the bind methods
 * run, and the view model must exist before bindInputs and the terms text request.
 */
package com.jalrenia.memberarea.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.maps.utils.GooglePlayServiceVerifier;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.memberarea.viewmodels.SignUpFragmentViewModel;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.KeyboardHandler;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Sign Up Fragment.
 */
public class SignUpFragment extends RxFragment
                            implements GoogleApiClient.ConnectionCallbacks,
                                       GoogleApiClient.OnConnectionFailedListener {

    /**
     * The fields below are filled by ButterKnife.bind in onCreateView and stay null until that
     * call.
     */
    @BindView(R.id.member_area_fragment_layout)
    protected FrameLayout mParentLayout;

    @BindView(R.id.fragment_member_area_progress_bar_layout)
    protected RelativeLayout mProgressBarLayout;

    @BindView(R.id.signup_fragment_email_input_layout)
    protected TextInputLayout mEmailTextInputLayout;

    @BindView(R.id.signup_fragment_email_edittext)
    protected TextInputEditText mEmailEditText;

    @BindView(R.id.signup_fragment_password_input_layout)
    protected TextInputLayout mPasswordTextInputLayout;

    @BindView(R.id.signup_fragment_password_edittext)
    protected TextInputEditText mPasswordEditText;

    @BindView(R.id.signup_fragment_show_password_overlay)
    protected LinearLayout mShowPasswordOverlay;

    @BindView(R.id.signup_fragment_terms_and_conditions_textview)
    protected TextView mTermsAndConditions;

    @BindView(R.id.signup_fragment_newsletter_checkbox)
    protected CheckBox mNewsletterCheckbox;

    @BindView(R.id.signup_fragment_signup_button)
    protected Button mSignUpButton;

    @BindView(R.id.secondary_action_text)
    protected TextView mLoginText;

    @BindView(R.id.secondary_action_button)
    protected Button mLoginButton;

    @BindView(R.id.member_area_fragment_toolbar)
    protected Toolbar mToolbar;

    /**
     * Looked up by hand because the sign-up content is inflated into it; onResume scrolls it back
     * to the top.
     */
    private ScrollView scrollView;

    /**
     * Kept across configuration changes because the instance is retained, so onCreateView can
     * reuse it instead of building a new one.
     */
    SignUpFragmentViewModel viewModel;

    /**
     * Client used to hand the sign up credentials to Google Play services.
     */
    GoogleApiClient googleApiClient;

    /**
     * Whether Google Play services are available on this device.
     */
    boolean playServicesAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_member_area, container, false);
        // The cast assumes the shared member-area layout declares this id as a ScrollView.
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view_member_area);

        //inflate the content
        View contentView = inflater.inflate(R.layout.content_member_area_signup_fragment, scrollView, false);
        // The content is attached before binding so that ButterKnife, searching from rootView,
        // also finds the ids inside the sign-up content.
        scrollView.addView(contentView);
        ButterKnife.bind(this, rootView);

        //retain instance on orientation changes
        setRetainInstance(true);

        // This is checked again each time the view is created; the flag also decides at the
        // credential filter whether saving is attempted.
        playServicesAvailable = new GooglePlayServiceVerifier(getContext()).isAvailable();
        if(playServicesAvailable) {

            //release the old client if one is still around
            if (googleApiClient != null) {
                // A retained fragment may still hold the client built for an earlier view, so its
                // auto-management tied to getActivity() is stopped before a new client replaces
                // it.
                googleApiClient.stopAutoManage(getActivity());
            }

            //setup new googleapi client
            googleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)

                            //let the activity manage the connection lifecycle
                    .enableAutoManage(getActivity(), this)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }

        setupViews();

        // On a restore with a retained view model, only the progress overlay is reapplied.
        // Otherwise a new view model is built from the dependency configuration and its outputs
        // are bound. For example, after a rotation with the overlay showing, VISIBLE is read back
        // and progressVisible receives true.
        if (savedInstanceState != null && viewModel != null) {
            // INVISIBLE is the default, so a bundle without the key never shows the overlay.
            if (savedInstanceState.getInt("progressBarLayoutVisibility", View.INVISIBLE) == View.VISIBLE) {
                //use the viewmodel action to reapply the needed view state.
                viewModel.progressVisible.call(true);
            }
        } else {
            // The cast assumes the configuration registered under this key is an
            // ApiDependencyConfiguration.
            ApiDependencyConfiguration apiDependencyConfiguration = (ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(getContext()).getConfiguration("ApiDependencyConfiguration");
            TrackingClient trackingClient = apiDependencyConfiguration.getTrackingClient();
            TrivagoSearchManager trivagoSearchManager = apiDependencyConfiguration.getSearchManager();
            AccountsApiOAuth2AccessTokenManager accountsApiOAuth2AccessTokenManager = apiDependencyConfiguration.getAccessTokenManager();
            viewModel = new SignUpFragmentViewModel(getContext(), SearchApiFactory.createApi(getContext()), trackingClient, trivagoSearchManager, accountsApiOAuth2AccessTokenManager);
            bindViewModel();
        }
        // Inputs are bound on every view creation because they subscribe to the newly inflated
        // widgets.
        bindInputs();

        //ask the view model for the terms text of the new view
        viewModel.termsTextRequested.call(null);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the raw visibility constant (VISIBLE, INVISIBLE or GONE), which onCreateView
        // compares against VISIBLE.
        savedInstanceState.putInt("progressBarLayoutVisibility", mProgressBarLayout.getVisibility());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts the form scrolled to the top.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();

        //reconnect the client that was released in onStop
        if(googleApiClient != null) {
            // Pairs with the disconnect in onStop, so the same client object connects each time
            // the fragment becomes visible.
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        //disconnect from the api
        if(googleApiClient != null) {
            // The client is released whenever the fragment stops and connected again in the next
            // onStart.
            googleApiClient.stopAutoManage(getActivity());
            // Auto-management is stopped first, then the connection is closed by hand; onStart
            // reconnects the same client.
            googleApiClient.disconnect();
        }
    }

    /**
     * These empty callbacks exist only because the fragment registers itself as connection
     * listener.
     */
    @Override
    public void onConnected(Bundle bundle) {
        // nothing to do here
    }

    @Override
    public void onConnectionSuspended(int i) {
        // nothing to do here
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // nothing to do here
    }

    /**
     * Routed through the view model action, so the progress subscriber applies the change on the
     * main thread; viewModel must already exist.
     */
    public void setLoading(boolean isLoading) {
        viewModel.progressVisible.call(isLoading);
    }

    /**
     * This method setups all views.
     */
    private void setupViews() {

        //style the toolbar
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark);
        ((RxAppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // The casts here and below assume the host activity is a MemberAreaActivity.
        mToolbar.setNavigationOnClickListener(v -> {
            ((MemberAreaActivity) getActivity()).navigateBack(false);
        });

        //submit the sign up on enter or done
        mPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Submits on either a hardware Enter key event (event is non-null) or the IME Done
            // action. For example, a soft keyboard Done sends actionId IME_ACTION_DONE with a null
            // event and still submits.
            if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                // Without a view model there is nothing to submit to, so the key is ignored.
                if (viewModel != null) {
                    viewModel.submitClicks.onNext(null);
                    KeyboardHandler.from(getContext()).hideKeyboardForFragment(SignUpFragment.this);
                }
            }
            // Returning false leaves the action unconsumed, so the framework still applies its
            // default handling.
            return false;
        });

        mSignUpButton.setText(R.string.login_login_bottom_box_no_account_link);
        mLoginText.setText(R.string.login_signup_bottom_box_already_have_account);
        mLoginButton.setText(R.string.login_signup_bottom_box_already_have_account_link);
    }

    /**
     * This method binds the view model.
     */
    private void bindViewModel() {
        // For each output, bindToLifecycle ends the subscription at the matching lifecycle event,
        // and observeOn moves delivery to the main thread because the subscriber touches views.
        // The casts show that the observables emit untyped values.
        viewModel.getTermsIntent()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> startActivity((Intent) intent));

        viewModel.getEmailError()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> mEmailTextInputLayout.setError((String) error));

        // The show-password toggle is visible only while the view model reports the email as
        // filled.
        viewModel.getEmailFilled()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> mShowPasswordOverlay.setVisibility((Boolean) visible ? View.VISIBLE : View.GONE));

        viewModel.getPasswordError()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> mPasswordTextInputLayout.setError((String) error));

        viewModel.getTermsText()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> mTermsAndConditions.setText((Spannable) text));

        // progressVisible can be both called and observed. setLoading, the saved-state restore and
        // the credential callback therefore all reach this one subscriber.
        viewModel.progressVisible
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> mProgressBarLayout.setVisibility((Boolean) visible ? View.VISIBLE : View.GONE));

        // General errors appear as a snackbar anchored on the parent layout.
        viewModel.getGeneralError()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> (TrivagoSnackbar.make(mParentLayout, (String) error)).show());

        // The emitted value is ignored. Success reloads the user, notifies the activity, and
        // replaces this screen with the dashboard.
        viewModel.getSignUpSucceeded()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loggedIn -> {
                    //signup successful
                    ApiDependencyConfiguration.getInstance(getContext())
                            .getUserController().load();
                    ((MemberAreaActivity) getActivity()).onMemberLoggedIn();
                    ((MemberAreaActivity) getActivity()).showFragment(DashboardFragment.newInstance(true));
                });

        // The filter drops the credential when Play services are unavailable, so save is never
        // called with the client that was not built in that case.
        viewModel.getCredentialToSave()
                .compose(bindToLifecycle())
                .filter(credential -> {
                    return playServicesAvailable;
                })
                .subscribe(credential -> {
                    // The save finishes asynchronously. The overlay is hidden when it succeeds or
                    // when the failure has no resolution; otherwise the activity resolves the
                    // status with request code 2.
                    Auth.CredentialsApi.save(googleApiClient, (Credential) credential)
                         .setResultCallback(status -> {
                             if (status.isSuccess() || !status.hasResolution()) {
                                 viewModel.progressVisible.call(false);
                             } else {
                                 ((MemberAreaActivity) getActivity()).resolveStatus(status, 2);
                             }
                         });
                    // Runs right after the save is started, without waiting for its callback, and
                    // switches the password field back to hidden input.
                    viewModel.showPassword.call(false);
                });
    }

    /**
     * This method binds the view inputs to the view model.
     */
    private void bindInputs() {
        //bind all observables
        RxTextView.textChanges(mEmailEditText)
                .compose(bindToLifecycle())
                .map(value -> value.toString())
                .subscribe(email -> viewModel.emailInput.call(email));

        // textChanges emits the current text on subscribe and after each edit, so the view model
        // always holds the full current string.
        RxTextView.textChanges(mPasswordEditText)
                .compose(bindToLifecycle())
                .map(value -> value.toString())
                .subscribe(password -> viewModel.passwordInput.call(password));

        // The new visibility is computed from the current input type. If the field is hidden
        // (TYPE_TEXT_VARIATION_PASSWORD | TYPE_CLASS_TEXT) the click sends true; for any other
        // type it sends false.
        RxView.clicks(mShowPasswordOverlay)
                .compose(bindToLifecycle())
                .subscribe(click -> viewModel.showPassword.call(mPasswordEditText.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)));

        viewModel.showPassword.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {
                    // The variation is combined with TYPE_CLASS_TEXT so the field stays a text
                    // field, matching the comparison the click handler makes.
                    int type = (Boolean) visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    mPasswordEditText.setInputType(type | InputType.TYPE_CLASS_TEXT);
                    // The overlay icon follows the new state; it uses the same visible flag as the
                    // input type above.
                    mShowPasswordOverlay.setBackgroundResource((Boolean) visible ? R.drawable.ic_show_password : R.drawable.ic_hide_password);
                });

        RxView.clicks(mTermsAndConditions)
                .compose(bindToLifecycle())
                .subscribe(click -> viewModel.termsLinkClicked.call(null));

        // The keyboard is hidden before the submit is sent to the view model.
        RxView.clicks(mSignUpButton)
                .compose(bindToLifecycle())
                .subscribe(click -> {
                    KeyboardHandler.from(getContext()).hideKeyboardForFragment(SignUpFragment.this);
                    viewModel.submitClicks.onNext(null);
                });

        // checkedChanges also emits the current state on subscribe, so both view model actions
        // start with the checkbox's initial value.
        RxCompoundButton.checkedChanges(mNewsletterCheckbox)
                .compose(bindToLifecycle())
                .subscribe(checked -> {
                    viewModel.termsChecked.call(checked);
                    viewModel.termsAccepted.call(checked);
                });

        // Tracking is requested before the login screen replaces this one.
        RxView.clicks(mLoginButton)
                .compose(bindToLifecycle())
                .subscribe(click -> {
                    viewModel.trackingRequested.call(null);
                    ((MemberAreaActivity) getActivity()).showFragment(new LoginFragment());
                });
    }
}
