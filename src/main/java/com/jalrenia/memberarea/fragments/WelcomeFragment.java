/*
 * Offers a member who is not logged in the Facebook, Google and e-mail logins and the sign-up. The
 * view model is built in onCreate and released in onDestroy, so it spans every view of the
 * fragment. onCreateView builds the view from a shell layout plus the welcome content, subscribes
 * to the view model's outputs, wires clicks to its inputs or to the activity's navigation, and
 * only then calls start(). Answers from the social login flows come back through onActivityResult
 * and go to the shared callback managers. Every view subscription ends at DESTROY_VIEW.
 */
package com.jalrenia.memberarea.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.domain.LoginUseCase;
import com.jalrenia.memberarea.viewmodels.WelcomeFragmentViewModel;
import com.jalrenia.preferences.RRPreferences;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.dependency.SocialMediaLoginDependencyConfiguration;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Entry of a member who is not logged in: log in with Facebook, Google or e-mail, or go to the
 * sign-up. A social login exchanges the provider's token for the app's own access token.
 */
public class WelcomeFragment extends RxFragment {

    /**
     * Request code of the Google sign-in, as the view model asks for it.
     */
    private static final int REQUEST_GOOGLE_SIGN_IN = 13;

    /**
     * Bound in onCreateView from the shell layout together with the welcome content added into it.
     */
    @BindView(R.id.member_area_fragment_toolbar) protected Toolbar mToolbar;
    @BindView(R.id.welcome_fragment_facebook_button) protected Button mFacebookButton;
    @BindView(R.id.welcome_fragment_google_button) protected Button mGoogleButton;
    @BindView(R.id.welcome_fragment_email_button) protected Button mMailButton;
    @BindView(R.id.welcome_fragment_terms_and_conditions_textview) protected TextView mTermsAndConditions;
    @BindView(R.id.fragment_member_area_progress_bar_layout) protected RelativeLayout mProgressBarLayout;

    /**
     * Made in onCreate and released in onDestroy, so view recreations keep the same instance.
     */
    WelcomeFragmentViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiDependencyConfiguration apiConfiguration = ApiDependencyConfiguration.getInstance(getContext());
        // Its dependencies come from the API and internal configurations, and the LoginUseCase
        // pairs the access token manager with RRPreferences.
        viewModel = new WelcomeFragmentViewModel(
                getContext(),
                apiConfiguration.getTrackingClient(),
                apiConfiguration.getSearchManager(),
                apiConfiguration.getAppSessionPreferences(),
                InternalDependencyConfiguration.getInstance(getContext()).getVersionProvider(getContext()),
                apiConfiguration.getGoogleApiClient(),
                true,
                new LoginUseCase(apiConfiguration.getAccessTokenManager(), new RRPreferences(getContext())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_area, container, false);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view_member_area);
        // The content must be inside the scroll view before binding, which looks up its ids.
        scrollView.addView(inflater.inflate(R.layout.content_member_area_welcome_fragment, scrollView, false));
        ButterKnife.bind(this, view);

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark);
        mToolbar.setNavigationOnClickListener(v -> ((MemberAreaActivity) getActivity()).navigateBack(false));
        // The string resource holds HTML, which Html.fromHtml renders as styled text.
        mMailButton.setText(Html.fromHtml(getString(R.string.login_login_with_email_html)));

        // The shell layout's secondary action box becomes the sign-up prompt. Its views are looked
        // up by id, not bound.
        TextView signUpText = (TextView) view.findViewById(R.id.secondary_action_text);
        Button signUpButton = (Button) view.findViewById(R.id.secondary_action_button);
        signUpText.setText(R.string.login_login_bottom_box_no_account);
        signUpButton.setText(R.string.login_login_bottom_box_no_account_link);

        // The outputs are bound before the click inputs are wired and before start(), so no answer
        // arrives without a subscriber.
        bindViewModel(view);

        // The view model receives this fragment itself with each Facebook request.
        RxView.clicks(mFacebookButton)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(click -> viewModel.facebookLoginRequests.onNext(this));
        RxView.clicks(mGoogleButton)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(click -> viewModel.googleSignInClicks.onNext(null));
        // showFragment puts the login fragment on the back stack, so back returns to this screen.
        RxView.clicks(mMailButton)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(click -> ((MemberAreaActivity) getActivity()).showFragment(new LoginFragment()));
        // The terms URL comes from a string resource and is handed to the view model.
        RxView.clicks(mTermsAndConditions)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(click -> viewModel.termsLinkClicks.call(getString(R.string.member_area_terms_and_conditions_url)));
        // The tap is tracked first, then the sign-up fragment goes onto the back stack.
        RxView.clicks(signUpButton)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(click -> {
                    viewModel.trackingSignupClicks.onNext(null);
                    ((MemberAreaActivity) getActivity()).showFragment(new SignUpFragment());
                });

        // the answers to these requests reach the subscriptions made above
        viewModel.start();

        return view;
    }

    /**
     * The view model listens to the shared sign-in results; a welcome screen that is gone must not
     * exchange their tokens.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy runs once per fragment instance, not once per view.
        viewModel.release();
    }

    /**
     * The Facebook login and the Google sign-in were started from this fragment, so their answers
     * arrive here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialMediaLoginDependencyConfiguration socialMediaConfiguration = SocialMediaLoginDependencyConfiguration.getInstance(getContext());
        // The Google result is rebuilt from the returned intent, and a null result is dropped
        // without reaching the callback manager.
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null) {
                socialMediaConfiguration.googleCallBackManager.onActivityResult(result);
            }
        } else {
            // Any request code other than the Google one is handed to the Facebook callback
            // manager.
            socialMediaConfiguration.facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The view passed in is the root that error snackbars attach to.
     */
    private void bindViewModel(View view) {
        viewModel.getStartActivityIntents()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startActivity);

        // Each request pairs an intent with a request code. Starting it from the fragment brings
        // the answer to this fragment's onActivityResult.
        viewModel.getActivityResultRequests()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request -> startActivityForResult(request.first, request.second));

        // Where the locale does not support them, and in the youzhan build, only the e-mail login
        // is offered.
        viewModel.getLocaleSupportResults()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(supported -> !supported)
                .subscribe(supported -> setSocialLoginVisible(false));
        // Neither result ever shows the social buttons again, so once hidden they stay hidden for
        // this view.
        viewModel.getVersionCheckResults()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(youzhanBuild -> youzhanBuild)
                .subscribe(youzhanBuild -> setSocialLoginVisible(false));

        viewModel.getTermsSpannable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTermsAndConditions::setText);

        // True shows the progress overlay and false removes it from the layout entirely.
        viewModel.getLoadingState()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loading -> mProgressBarLayout.setVisibility(loading ? View.VISIBLE : View.GONE));

        // A general error is mapped to one fixed message and merged with the login error messages,
        // so both kinds reach the same snackbar.
        viewModel.getGeneralErrorRequests()
                .map(x -> getString(R.string.login_general_error))
                .mergeWith(viewModel.loginErrorMessages())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> TrivagoSnackbar.make(view, message).show());

        // Each success both reports the login to the activity and moves this member area to the
        // dashboard.
        viewModel.getLoginSuccesses()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    MemberAreaActivity activity = (MemberAreaActivity) getActivity();
                    // a member area opened to log in closes here
                    activity.onLoginSucceeded();
                    // If onLoginSucceeded has just finished the activity, showFragment returns
                    // early, so the dashboard appears only in a member area that stays open.
                    activity.showFragment(new DashboardFragment());
                });
    }

    /**
     * Both social buttons are always toggled together.
     */
    private void setSocialLoginVisible(boolean visible) {
        mFacebookButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        mGoogleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
