/*
 * Shows a confirmation screen inside the shared member-area shell, with a toolbar back arrow and a
 * button that returns to the login screen. onCreateView builds the view tree and binds the fields
 * before setupViews attaches listeners, because those listeners use the bound toolbar and button.
 * The host activity must be both an RxAppCompatActivity and a MemberAreaActivity, since both casts
 * are made.
 */
package com.jalrenia.memberarea.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.youzhan.R;

public class SuccessfulForgotPasswordFragment extends RxFragment {
    @BindView(R.id.successful_forgot_password_fragment_back_button)
    protected Button mBackButton;
    @BindView(R.id.member_area_fragment_toolbar)
    protected Toolbar mToolbar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_member_area, viewGroup, false);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view_member_area);
        // Filling the viewport stretches the content to the scroll view's height when the content
        // is shorter than the screen.
        scrollView.setFillViewport(true);
        // The content is inflated with the scroll view as parent for its layout params but not
        // attached, then added explicitly as the scroll view's child.
        scrollView.addView(layoutInflater.inflate(R.layout.content_member_area_sucessful_forgot_password_fragment, scrollView, false));
        // Binding must come after addView, because the back button lives in the added content and
        // the required lookup would fail before it is attached.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        this.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark);
        ((RxAppCompatActivity) getActivity()).setSupportActionBar(this.mToolbar);
        this.mToolbar.setNavigationOnClickListener(view -> ((MemberAreaActivity) getActivity()).navigateBack(false));
        this.mBackButton.setText(R.string.return_to_login);
        // bindToLifecycle ends the click subscription with the fragment's lifecycle. Each click
        // shows a fresh LoginFragment instance.
        RxView.clicks(this.mBackButton).compose(bindToLifecycle()).subscribe(aVoid -> ((MemberAreaActivity) getActivity()).showFragment(new LoginFragment()));
    }
}
