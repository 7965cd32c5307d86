/*
 * Shows the logged-in member's screen and works only inside MemberAreaActivity, since every action
 * casts getActivity() to it. The view model is built once in onCreate and outlives views. Each
 * onCreateView binds the layout, sets up the toolbar, picks the welcome message from the argument
 * and subscribes to the user controller, so the name and picture follow every user it emits. All
 * view subscriptions end at DESTROY_VIEW. A tap on the hotel lists tracks the tap and asks the
 * activity to show the bookmarks screen, while back and log out go through the activity's
 * navigation.
 */
package com.jalrenia.memberarea.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.network.accounts.models.TrivagoUserController;
import com.jalrenia.memberarea.ui.screens.bookmarks.BookmarksScreen;
import com.jalrenia.memberarea.viewmodels.DashboardFragmentViewModel;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.SocialMediaLoginDependencyConfiguration;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The logged-in member's start: name and picture, the hotel lists (the bookmarks), the options
 * menu and the log out.
 */
public class DashboardFragment extends RxFragment {

    /**
     * Read in onCreateView, where missing arguments or a missing key both count as false.
     */
    private static final String NEW_MEMBER_ARG = "NEW_MEMBER_ARG";

    @BindView(R.id.member_area_fragment_layout) protected FrameLayout mContentLayout;
    @BindView(R.id.member_area_fragment_toolbar) protected Toolbar mToolbar;
    @BindView(R.id.toolbar_shadow) protected View mToolbarShadow;
    @BindView(R.id.dashboard_fragment_background_image) protected ImageView mBackgroundImage;
    @BindView(R.id.dashboard_fragment_hotel_lists_layout) protected LinearLayout mHotelListLayout;
    @BindView(R.id.dashboard_fragment_username_textview) protected TextView mUserNameTextView;
    @BindView(R.id.dashboard_fragment_welcome_message) protected TextView mWelcomeMessageTextView;
    @BindView(R.id.dashboard_fragment_profile_picture_shadow_imageview) protected ImageView mUserImageShadow;
    @BindView(R.id.dashboard_fragment_profile_picture_imageview) protected ImageView mUserImage;

    /**
     * Made in onCreate, so one view model serves every view this fragment creates.
     */
    DashboardFragmentViewModel viewModel;

    /**
     * @param newMember true right after the sign-up, which the welcome message tells apart
     */
    public static DashboardFragment newInstance(boolean newMember) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(NEW_MEMBER_ARG, newMember);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model gets the Facebook login manager from the shared social login
        // configuration.
        viewModel = new DashboardFragmentViewModel(getContext(),
                SocialMediaLoginDependencyConfiguration.getInstance(getContext()).facebookLoginManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, view);

        setupToolbar();

        // MemberAreaActivity.showFragment fills in arguments but not this key, so a fragment made
        // with new DashboardFragment() reads false here and shows the welcome back message.
        boolean newMember = getArguments() != null && getArguments().getBoolean(NEW_MEMBER_ARG, false);
        mWelcomeMessageTextView.setText(newMember ? R.string.member_area_welcome_new_member : R.string.welcome_back_message_simplified);

        TrivagoUserController userController = ApiDependencyConfiguration.getInstance(getContext()).getUserController();
        // The subscription is made before load() is called, so a user that load emits at once
        // reaches it.
        userController.observeUser()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // The first name is preferred, and the user name stands in when it is null.
                    // Without an image URI no picture is loaded and the view keeps what it had.
                    mUserNameTextView.setText(user.getFirstName() != null ? user.getFirstName() : user.getUserName());
                    if (user.getUserImageUriString() != null) {
                        Glide.with(this).load(user.getUserImageUriString()).into(mUserImage);
                    }
                });
        // A stored user is emitted at once, otherwise it is fetched from the search API.
        userController.load();

        // The tap is tracked before the bookmarks screen becomes the root of the activity's screen
        // stack, which shows it above this fragment.
        RxView.clicks(mHotelListLayout)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(click -> {
                    viewModel.bookmarkTrackingRequests.call(null);
                    ((MemberAreaActivity) getActivity()).showScreen(new BookmarksScreen(getContext().getApplicationContext()));
                });

        return view;
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark);
        // Passing false means back pops the fragment back stack, or finishes the activity when the
        // stack is empty.
        mToolbar.setNavigationOnClickListener(view -> ((MemberAreaActivity) getActivity()).navigateBack(false));
        mToolbar.inflateMenu(R.menu.menu_member_area);
        mToolbar.setOnMenuItemClickListener(menuItem -> {
            // Only the log out item is handled. Showing WelcomeFragment makes the activity clear
            // its back stack first, so back cannot return to this dashboard.
            if (menuItem.getItemId() == R.id.menuLogout) {
                // tracks the log out and logs out of the accounts API, Facebook and Google
                viewModel.trackingRequests.onNext(null);
                ((MemberAreaActivity) getActivity()).showFragment(new WelcomeFragment());
                return true;
            }
            // Other items are left unhandled.
            return false;
        });
    }
}
