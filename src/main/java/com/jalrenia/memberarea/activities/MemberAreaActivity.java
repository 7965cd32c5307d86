package com.jalrenia.memberarea.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.jalrenia.activities.MainActivityIntentArguments;
import com.jalrenia.memberarea.activities.extras.MemberAreaActivityExtras;
import com.jalrenia.memberarea.activities.results.MemberAreaActivityResult;
import com.jalrenia.memberarea.fragments.DashboardFragment;
import com.jalrenia.memberarea.fragments.LoginFragment;
import com.jalrenia.memberarea.fragments.SignUpFragment;
import com.jalrenia.memberarea.fragments.WelcomeFragment;
import com.jalrenia.memberarea.ui.screens.MemberAreaNavigationView;
import com.jalrenia.memberarea.ui.screens.bookmarks.BookmarksScreen;
import com.jalrenia.memberarea.utils.screeny.RxScreenStackViewModel;
import com.jalrenia.memberarea.utils.screeny.Screen;
import com.jalrenia.memberarea.utils.screeny.ScreenStacksProvider;
import com.jalrenia.models.BookmarkSuggestion;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The member area. Its fragments (welcome, login, sign-up, forgot password, dashboard) take turns
 * in the container; screens such as the bookmarks list are shown on top of them from the screen
 * stack of the scope the intent names.
 */
public class MemberAreaActivity extends RxAppCompatActivity {

    /**
     * How the member area is presented.
     */
    public enum Style {
        DEFAULT
    }

    /**
     * Request codes of the Smart Lock save resolutions of the login and the sign-up fragment.
     */
    private static final int REQUEST_SAVE_LOGIN_CREDENTIAL = 1;
    private static final int REQUEST_SAVE_SIGN_UP_CREDENTIAL = 2;

    protected FrameLayout mContainerView;
    protected FrameLayout mContentView;

    private MemberAreaActivityExtras mExtras;
    private RxScreenStackViewModel mScreenStackViewModel;
    private MemberAreaNavigationView mNavigationView;

    /**
     * The e-mail address typed last, kept here so it outlives the login and forgot password
     * fragments. Never null.
     */
    private String mEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_area);
        ButterKnife.bind(this);

        mExtras = MemberAreaActivityExtras.from(this);

        setUpScreenStack();

        if (savedInstanceState == null) {
            showFirstFragment();
        } else {
            mEmail = savedInstanceState.getString("email", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The fragments hand their e-mail over in their own onSaveInstanceState, which super runs.
        super.onSaveInstanceState(outState);
        outState.putString("email", mEmail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stacks outlive the activity; a closed member area starts without screens next time.
        if (isFinishing()) {
            mScreenStackViewModel.clearStackCommand.onNext(null);
        }
    }

    @Override
    public void onBackPressed() {
        if (mNavigationView.getVisibility() == View.VISIBLE) {
            mScreenStackViewModel.popScreenCommand.onNext(null);
        } else {
            navigateBack(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SAVE_LOGIN_CREDENTIAL || requestCode == REQUEST_SAVE_SIGN_UP_CREDENTIAL) {
            onCredentialSaveFinished(requestCode);
        }
    }

    /**
     * Shows the fragment in the container. The welcome and the dashboard fragment start the member
     * area anew, so the back stack is cleared for them; every other fragment goes onto the back
     * stack under its class name.
     */
    public void showFragment(Fragment fragment) {
        if (isFinishing()) {
            return;
        }

        Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        arguments.putBoolean("CLOSE_WHEN_LOGGED_IN_ARG", mExtras.closeOnceLoggedIn);
        fragment.setArguments(arguments);

        FragmentManager fragmentManager = getSupportFragmentManager();
        String name = fragment.getClass().getName();
        if (fragment instanceof WelcomeFragment || fragment instanceof DashboardFragment) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction()
                    .replace(R.id.memberAreaContainer, fragment, name)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .replace(R.id.memberAreaContainer, fragment, name)
                    .addToBackStack(name)
                    .commit();
        }
    }

    /**
     * Shows the screen on top of the fragments as the root of the screen stack.
     */
    public void showScreen(Screen screen) {
        mScreenStackViewModel.setRootScreenCommand.onNext(screen);
    }

    /**
     * Goes back to the previous fragment; closes the member area when there is none, or at once
     * when closeMemberArea is true.
     */
    public void navigateBack(boolean closeMemberArea) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (closeMemberArea || fragmentManager.getBackStackEntryCount() == 0) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email != null ? email : "";
    }

    /**
     * Lets Play services ask the user (e.g. which account saves the credential); the answer comes
     * back through onActivityResult with the request code.
     */
    public void resolveStatus(Status status, int requestCode) {
        try {
            status.startResolutionForResult(this, requestCode);
        } catch (IntentSender.SendIntentException e) {
            onCredentialSaveFinished(requestCode);
        }
    }

    public void onLoginSucceeded() {
        onMemberLoggedIn();
    }

    /**
     * A member is logged in now: the caller learns it from the result; a member area opened to log
     * in closes.
     */
    public void onMemberLoggedIn() {
        setResult(RESULT_OK);
        if (mExtras.closeOnceLoggedIn) {
            finish();
        }
    }

    private void showFirstFragment() {
        // A member area opened to log in always starts at the welcome screen. Otherwise a stored
        // token (refreshed if it has expired) leads to the dashboard.
        if (mExtras.closeOnceLoggedIn) {
            showFragment(new WelcomeFragment());
            return;
        }

        ApiDependencyConfiguration.getInstance(this).getAccessTokenManager()
                .checkAccessToken()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(loggedIn -> showFragment(loggedIn ? new DashboardFragment() : new WelcomeFragment()));
    }

    private void setUpScreenStack() {
        mScreenStackViewModel = new RxScreenStackViewModel(getApplicationContext(),
                ScreenStacksProvider.getScreenStackForScope(mExtras.scope));
        mNavigationView = new MemberAreaNavigationView(this, mScreenStackViewModel);
        mNavigationView.setVisibility(View.GONE);
        mContentView.addView(mNavigationView);

        mScreenStackViewModel.onStackChangedSubject
                .filter(screen -> screen != null)
                .distinctUntilChanged()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screen -> {
                    mNavigationView.setVisibility(View.VISIBLE);
                    if (screen instanceof BookmarksScreen) {
                        ((BookmarksScreen) screen).getViewModel().onStartSearchForBookmarkSubject
                                .compose(bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::searchForBookmark);
                    }
                });

        // Going back from the root screen leaves the screens and returns to the fragments.
        mScreenStackViewModel.onStackEmptySubject
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    mScreenStackViewModel.clearStackCommand.onNext(null);
                    mNavigationView.setVisibility(View.GONE);
                });

        // after a recreation the stack kept in the provider is shown again
        mScreenStackViewModel.recreateStack();
    }

    /**
     * Searches for the bookmarked hotel: the caller that waits for a result gets the suggestion,
     * otherwise the main screen opens with it.
     */
    private void searchForBookmark(BookmarkSuggestion suggestion) {
        ApiDependencyConfiguration.getInstance(this).getAppSessionPreferences().setItemSearchFromMaTriggered(true);
        if (getCallingActivity() != null) {
            MemberAreaActivityResult result = new MemberAreaActivityResult();
            result.suggestion = suggestion;
            setResult(RESULT_OK, result.toIntent());
        } else {
            MainActivityIntentArguments arguments = new MainActivityIntentArguments();
            arguments.bookmarkSuggestion = suggestion;
            arguments.splashSearchText = suggestion.getSearchText();
            startActivity(IntentFactory.createMainActivityIntent(this, arguments));
        }
        finish();
    }

    private void onCredentialSaveFinished(int requestCode) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.memberAreaContainer);
        if (requestCode == REQUEST_SAVE_LOGIN_CREDENTIAL && fragment instanceof LoginFragment) {
            ((LoginFragment) fragment).setProgressVisible(false);
        } else if (requestCode == REQUEST_SAVE_SIGN_UP_CREDENTIAL && fragment instanceof SignUpFragment) {
            ((SignUpFragment) fragment).setLoading(false);
        }
    }
}
