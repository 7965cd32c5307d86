/*
 * Forgot-password screen of the member area, driven by a view model through Rx streams.
 * onCreateView builds the shared member-area layout and inserts the forgot-password content into
 * its scroll view. It binds the views and retains the fragment instance. It creates the view model
 * and subscribes the UI to its outputs only when there is no saved state or no view model, and it
 * wires view events into the view model's inputs every time. The typed email is kept on the
 * hosting activity. onSaveInstanceState writes it there and onResume reads it back. A successful
 * reset returns the back stack to the login fragment and shows the success screen.
 */
package com.jalrenia.memberarea.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.memberarea.viewmodels.ForgotPasswordFragmentViewModel;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.KeyboardHandler;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

public class ForgotPasswordFragment extends RxFragment {

    @BindView(R.id.forgot_password_fragment_email_edittext) protected TextInputEditText mEmailEditText;
    @BindView(R.id.forgot_password_fragment_email_input_layout) protected TextInputLayout mEmailTextInputLayout;

    @BindView(R.id.forgot_password_fragment_forgot_password_button) protected Button mForgotPasswordButton;
    @BindView(R.id.secondary_action_button) protected Button mSignUpButton;
    @BindView(R.id.secondary_action_text) protected TextView mSignUpText;

    @BindView(R.id.member_area_fragment_layout) protected FrameLayout mCoordinatorLayout;

    @BindView(R.id.fragment_member_area_progress_bar_layout) protected RelativeLayout mProgressBarLayout;

    @BindView(R.id.member_area_fragment_toolbar) protected Toolbar mToolbar;

    /**
     * Null until the first onCreateView; because the instance is retained, the same view model is
     * reused after rotation.
     */
    ForgotPasswordFragmentViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_area, container, false);

        //Inflate MemberArea Content
        ScrollView scrollContainer = (ScrollView) view.findViewById(R.id.scroll_view_member_area);
        // The content must be added before ButterKnife.bind so that its views are found when the
        // fields are bound.
        scrollContainer.addView(inflater.inflate(R.layout.content_member_area_forgot_password_fragment, scrollContainer, false));

        // Binding has to happen before setupToolbar, which uses the toolbar, email field and
        // buttons.
        ButterKnife.bind(this, view);

        // Avoid resetting viewModel on fragment rotation
        setRetainInstance(true);

        // Configure View
        setupToolbar();
        // A fresh view model is built both on first creation and whenever none survived, so the
        // else branch can rely on viewModel being non-null.
        if (savedInstanceState == null || viewModel == null) {
            // Initialize viewModel only once
            ApiDependencyConfiguration configuration = (ApiDependencyConfiguration) DependencyConfigurationProvider
                    .getInstance(getContext())
                    .getConfiguration("ApiDependencyConfiguration");
            TrackingClient trackingClient = configuration.getTrackingClient();
            TrivagoSearchManager searchManager = configuration.getSearchManager();
            viewModel = new ForgotPasswordFragmentViewModel(getContext(), SearchApiFactory.createApi(getContext()), trackingClient, searchManager);
            bindViewModel();
        } else {
            // Restore UI state from savedInstanceState.
            int progressBarVisibility = savedInstanceState.getInt("progressBarLayoutVisibility", View.INVISIBLE);
            // With no saved key the default INVISIBLE skips this. A saved VISIBLE is replayed as
            // loading true, which the loading subscription turns back into a visible progress
            // layout.
            if (progressBarVisibility == View.VISIBLE) {
                viewModel.loadingRelay.call(true);
            }
        }

        // Runs in both branches, after viewModel is guaranteed to exist, so the text and click
        // streams always have a target.
        bindViewEvents();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restore entered email kept by the activity.
        String email = ((MemberAreaActivity) getActivity()).getEmail();
        // An empty stored email leaves the field untouched rather than clearing what the user may
        // have typed.
        if (!email.isEmpty()) {
            mEmailEditText.setText(email);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The saved visibility is what onCreateView compares against VISIBLE. The email goes to
        // the activity instead of the bundle so that onResume and the success handler can read it
        // from there.
        super.onSaveInstanceState(outState);
        // Preserve UI state into savedInstanceState.
        outState.putInt("progressBarLayoutVisibility", mProgressBarLayout.getVisibility());
        // Preserve entered email address in the activity
        ((MemberAreaActivity) getActivity()).setEmail(mEmailEditText.getText().toString());
    }

    /**
     * Besides the toolbar, this wires the keyboard action on the email field and sets the button
     * and bottom-box texts.
     */
    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark);
        ((RxAppCompatActivity)getActivity()).setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(view ->
                ((MemberAreaActivity) getActivity()).navigateBack(false));

        // A reset is requested only when Enter or the IME done action arrives, a view model exists
        // and the field is not empty. An empty field therefore never sends a request from the
        // keyboard.
        mEmailEditText.setOnEditorActionListener((textView, editorAction, keyEvent) -> {
            // React to the [ENTER] key or the IME "done" action.
            if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || editorAction == EditorInfo.IME_ACTION_DONE)
                    && viewModel != null && !mEmailEditText.getText().toString().isEmpty()) {
                // Sends the same signal as a click on the reset button, so both paths go through
                // one view-model input.
                viewModel.resetRequests.onNext((Void) null);
                // Hide software keyboard.
                KeyboardHandler.from(getContext()).hideKeyboardForFragment(this);
            }
            // Returning false leaves the event unconsumed, so the default editor-action handling
            // still runs.
            return false;
        });

        mForgotPasswordButton.setText(R.string.login_button_reset_password);
        mSignUpText.setText(R.string.login_login_bottom_box_no_account);
        mSignUpButton.setText(R.string.login_login_bottom_box_no_account_link);
    }

    private void bindViewModel() {
        // Validation errors and server error messages below both write to the same input layout
        // error, so the most recent emission is what the user sees.
        viewModel.getValidationErrors()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(validationError -> mEmailTextInputLayout.setError((String) validationError));

        viewModel.getEmailNotEmpty()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(emailValidated -> {
                        Boolean emailNotEmpty = (Boolean) emailValidated;
                        // The button is enabled only while the email is non-empty, and its
                        // background switches between the blue and very light colors to match.
                        mForgotPasswordButton.setEnabled(emailNotEmpty);

                        int buttonBackgroundColor = emailNotEmpty ? R.color.trv_blue : R.color.trv_juri_very_light;
                        GradientDrawable drawable = (GradientDrawable) mForgotPasswordButton.getBackground();
                        // getContext is null once the fragment is detached, so recoloring is
                        // skipped then.
                        if (drawable != null && getContext() != null) {
                            // Mutating first keeps the color change from leaking to other views
                            // that share the same drawable state.
                            drawable.mutate();
                            drawable.setColor(ContextCompat.getColor(getContext(), buttonBackgroundColor));
                        }
                    });

        // Loading false hides the progress layout with GONE, not INVISIBLE, so only a true value
        // saves as VISIBLE.
        viewModel.loadingRelay
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loading ->
                            mProgressBarLayout.setVisibility((Boolean) loading ? View.VISIBLE : View.GONE));

        viewModel.getErrorMessages()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(errorMessage -> mEmailTextInputLayout.setError((String) errorMessage));

        viewModel.getResetSuccess()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // The email is stored on the activity so the login screen can show it after
                    // the back stack is popped.
                    MemberAreaActivity activity = (MemberAreaActivity) getActivity();
                    activity.setEmail(mEmailEditText.getText().toString());
                    // Pop the BackStack until first loginFragment.
                    getActivity().getSupportFragmentManager().popBackStackImmediate(LoginFragment.class.getName(), 0);
                    // Navigate to successFragment.
                    activity.showFragment(new SuccessfulForgotPasswordFragment());
                });
    }

    /**
     * Each subscription is tied to the fragment lifecycle through bindToLifecycle.
     */
    private void bindViewEvents() {
        // Connect RxViews to viewModel trough the viewModel relays and observables.
        RxTextView.textChanges(mEmailEditText)
                .map(textChangeEvent -> ((CharSequence) textChangeEvent).toString())
                .compose(bindToLifecycle())
                .subscribe(email -> viewModel.emailRelay.call((String) email));

        // A click sends a reset request and then hides the keyboard, exactly like the keyboard
        // action in setupToolbar.
        RxView.clicks(mForgotPasswordButton)
                .compose(bindToLifecycle())
                .subscribe(onClick -> {
                    viewModel.resetRequests.onNext((Void) null);
                    // Hide software keyboard.
                    KeyboardHandler.from(getContext()).hideKeyboardForFragment(this);
                });

        // The secondary action button opens the sign-up screen through the activity.
        RxView.clicks(mSignUpButton)
                .compose(bindToLifecycle())
                .subscribe(coverClicked -> ((MemberAreaActivity)getActivity()).showFragment(new SignUpFragment()));
    }
}
