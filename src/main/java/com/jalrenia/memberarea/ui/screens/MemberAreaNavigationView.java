package com.jalrenia.memberarea.ui.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.R;
import com.jalrenia.memberarea.ui.views.MemberAreaToolbar;
import com.jalrenia.memberarea.utils.screeny.RxScreenStackViewModel;
import com.jalrenia.memberarea.utils.screeny.Screen;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the top screen of a screen stack below a member area toolbar; the toolbar's back button
 * pops the stack. The stack itself is changed through the view model's commands.
 */
public class MemberAreaNavigationView extends LinearLayout {

    @BindView(R.id.memberAreaNavigationViewContainer)
    protected FrameLayout mContainerView;

    @BindView(R.id.memberAreaNavigationViewToolbar)
    protected MemberAreaToolbar mToolbar;

    private RxScreenStackViewModel mViewModel;

    /**
     * The screen whose view is shown, so a repeated stack event does not build its view again.
     */
    private Screen mShownScreen;

    /**
     * Only this constructor sets the view model, which onAttachedToWindow dereferences.
     */
    public MemberAreaNavigationView(Context context, RxScreenStackViewModel viewModel) {
        this(context);
        mViewModel = viewModel;
    }

    public MemberAreaNavigationView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MemberAreaNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberAreaNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.member_area_navigation_view, this);
        ButterKnife.bind(this);

        setBackgroundColor(getContext().getResources().getColor(R.color.trv_white));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The stack subject replays the current top screen, so a re-attached view shows it again.
        mViewModel.onStackChangedSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScreen);

        mToolbar.onBackPressedSubject
                .compose(RxLifecycle.bindView(this))
                .subscribe(view -> mViewModel.popScreenCommand.onNext(null));
    }

    private void showScreen(Screen screen) {
        if (screen == null || screen == mShownScreen) {
            return;
        }
        mShownScreen = screen;
        mContainerView.removeAllViews();
        mContainerView.addView(screen.createScreenView(getContext()));
    }
}
