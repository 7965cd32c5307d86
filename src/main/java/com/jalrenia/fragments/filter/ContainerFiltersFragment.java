package com.jalrenia.fragments.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.ui.views.LockableScrollView;
import com.jalrenia.ui.views.SwipeDisableViewPager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.events.CloseSearchPanelClick;
import com.jalrenia.viewmodel.filter.ContainerFiltersViewModel;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The filter panel: two tabs, the top filters ({@link TopFiltersFragment}) and the advanced filters
 * ({@link AdvancedFiltersFragment}). It tells its listener when a search with the changed filters
 * has been made, or when they were reset.
 */
public class ContainerFiltersFragment extends RxFragment {

    public static final String TAG = ContainerFiltersFragment.class.getSimpleName();

    /**
     * Notified after each search made from the filters: with true when no filter is applied any more
     * (the filters were reset), with false otherwise.
     */
    public interface OnFilterChangedListener {
        void onFilterChanged(boolean isFilterReset);
    }

    @BindView(R.id.filter_viewpager)
    protected SwipeDisableViewPager mViewPager;
    @BindView(R.id.filter_tab_layout)
    protected TabLayout mTabLayout;
    @BindView(R.id.searchClosePanelButton)
    protected View mSearchClosePanelButton;

    private ContainerFiltersViewModel mViewModel;
    private OnFilterChangedListener mOnFilterChangedListener;
    private TopFiltersFragment mTopFiltersFragment;
    private AdvancedFiltersFragment mAdvancedFiltersFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_container_filters, container, false);
        ButterKnife.bind(this, view);

        mViewModel = new ContainerFiltersViewModel(getContext());

        mViewPager.setAdapter(new FiltersPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mViewModel.clicks.call(position);
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);

        // The floating panel is closed through its fab, so it needs no close button of its own.
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).hasFabSearchFragment()) {
            mSearchClosePanelButton.setVisibility(View.GONE);
        }

        return view;
    }

    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener) {
        mOnFilterChangedListener = onFilterChangedListener;
    }

    /**
     * The scroll view of the page shown.
     */
    public View getScrollableView() {
        if (mViewPager.getCurrentItem() == 0) {
            return mTopFiltersFragment.mLockableScrollView;
        }
        return mAdvancedFiltersFragment.mAdvancedFilterScrollView;
    }

    /**
     * The top filters page, or null before the pager has made it.
     */
    public TopFiltersFragment getTopFiltersFragment() {
        return mTopFiltersFragment;
    }

    public View getSeekBarGroupPrice() {
        return mTopFiltersFragment.getPriceSeekBarGroup();
    }

    /**
     * Switches scrolling by touch on both pages.
     */
    public void setScrollingEnabled(boolean scrollingEnabled) {
        mTopFiltersFragment.mLockableScrollView.setScrollingEnabled(scrollingEnabled);
        ((LockableScrollView) mAdvancedFiltersFragment.mAdvancedFilterScrollView).setScrollingEnabled(scrollingEnabled);
    }

    @OnClick(R.id.searchClosePanelButton)
    void closeButtonClicked() {
        ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient().trackEvent(0, 0, TrackingParameter.FILTER_OVERLAY_CLOSE_TRACKING_EVENT, "1");

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mViewPager.getWindowToken(), 0);

        EventBus.getDefault().post(new CloseSearchPanelClick());
    }

    final void onSearchResult(RegionSearchParameter searchParameter) {
        if (mOnFilterChangedListener != null) {
            mOnFilterChangedListener.onFilterChanged(!searchParameter.hasFilters());
        }
    }

    /**
     * The pages live in the child fragment manager; their instances are kept here as the pager
     * creates or finds them again after a recreation.
     */
    private class FiltersPagerAdapter extends FragmentPagerAdapter {

        private boolean mTopFiltersPageMade;
        private TopFiltersFragment mBoundTopFiltersFragment;

        FiltersPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new TopFiltersFragment() : new AdvancedFiltersFragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            if (page instanceof TopFiltersFragment && page != mBoundTopFiltersFragment) {
                mTopFiltersFragment = (TopFiltersFragment) page;
                mBoundTopFiltersFragment = mTopFiltersFragment;
                mTopFiltersFragment.getTopContainerFiltersController()
                        .observeSearchResult()
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onSearchResult(result.second));
                mTopFiltersPageMade = true;
            } else if (page instanceof AdvancedFiltersFragment) {
                mAdvancedFiltersFragment = (AdvancedFiltersFragment) page;
            }
            return page;
        }

        /**
         * The activity gives the top filters the parameters of each search it starts; a page made
         * after the search started gets them here, once its view is there.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            RegionSearchParameter parameter = ApiDependencyConfiguration.getInstance(getContext()).getSearchManager().getRegionSearchParameter();
            if (mTopFiltersPageMade && parameter != null) {
                mTopFiltersFragment.getTopContainerFiltersController().setRegionParameter(new RegionSearchParameter(parameter));
            }
            mTopFiltersPageMade = false;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.container_filters_tab_top : R.string.container_filters_tab_advanced);
        }
    }
}
