/*
 * Loads the last search result's advanced filter groups into the filters controller and shows what
 * that controller's filter stream emits. The selected fields controller's stream turns each
 * selection change into a new region search. The controllers and the search manager come from the
 * dependency singletons in onCreateView. loadFilters runs on resume and when the page becomes
 * visible, and both subscriptions end with the fragment's lifecycle.
 */
package com.jalrenia.fragments.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.adapter.regionsearch.RegionSearchDefinedCallback;
import com.jalrenia.controller.AdvancedFiltersController;
import com.jalrenia.controller.SelectedAdvancedFilterFieldsController;
import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.ModelControllerDependencyConfiguration;
import com.jalrenia.ui.views.filter.advanced.AdvancedFilterGroupContainer;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.HashSet;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The advanced filters page: the groups of hotel tags of the last search (amenities and others),
 * each opening a dialog with its fields. Every field picked or dropped there starts a new search
 * with the selected fields; reset drops them all.
 */
public class AdvancedFiltersFragment extends RxFragment {

    @BindView(R.id.advancedFilterGroupContent)
    protected AdvancedFilterGroupContainer mAdvancedFilterGroupContent;
    @BindView(R.id.advancedFilterScrollView)
    protected ScrollView mAdvancedFilterScrollView;
    @BindView(R.id.resetButton)
    protected TrivagoButton mResetButton;

    private AdvancedFiltersController mAdvancedFiltersController;
    private SelectedAdvancedFilterFieldsController mSelectedFieldsController;
    private TrivagoSearchManager mSearchManager;
    /**
     * Set in onAttach, which runs before onCreateView subscribes to the selection, so searchWith
     * always has it.
     */
    private RegionSearchDefinedCallback mRegionSearchCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement RegionSearchDefinedCallback.
        mRegionSearchCallback = (RegionSearchDefinedCallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advanced_filters, container, false);
        ButterKnife.bind(this, view);

        ModelControllerDependencyConfiguration modelControllerDependencyConfiguration = ModelControllerDependencyConfiguration.getInstance(getContext());
        mAdvancedFiltersController = modelControllerDependencyConfiguration.getAdvancedFiltersController();
        mSelectedFieldsController = modelControllerDependencyConfiguration.getSelectedAdvancedFilterFieldsController();
        mSearchManager = ApiDependencyConfiguration.getInstance(getContext()).getSearchManager();

        // The content stays in its loading state until the first filter list arrives from the
        // controller.
        mAdvancedFilterGroupContent.setLoadingState(true);
        // bindToLifecycle ends the subscription at the matching lifecycle event. Results move to
        // the main thread because they update views.
        mAdvancedFiltersController.observeFilters()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filters -> {
                    mAdvancedFilterGroupContent.setLoadingState(false);
                    mAdvancedFilterGroupContent.showFilters(filters);
                });
        // selection.first holds the set of selected filters. Each emission runs searchWith, which
        // starts a search and redraws the groups.
        mSelectedFieldsController.observeSelection()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selection -> searchWith(selection.first));

        // The reset button starts enabled only when the controller already holds a selection.
        mResetButton.setEnabled(!mSelectedFieldsController.getSelectedFilters().isEmpty());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFilters();
    }

    /**
     * Pages of a view pager are resumed together, so the groups are also loaded again each time
     * this page is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed skips a visibility change that comes before the fragment has resumed, because
        // onResume loads the filters in that case.
        if (isVisibleToUser && isResumed()) {
            loadFilters();
        }
    }

    /**
     * Gives the controller the groups of the last search result, joined with the selected ones.
     */
    private void loadFilters() {
        // Without a search result nothing is set, so the group content keeps its loading state.
        if (mSearchManager.getSearchResult() != null) {
            // A new ArrayList of the result's filters is handed over together with the current
            // selection.
            mAdvancedFiltersController.setFilters(new ArrayList<>(mSearchManager.getSearchResult().getAdvancedFilters()), mSelectedFieldsController.getSelectedFilters());
        }
    }

    private void searchWith(HashSet<AdvancedFilter> selectedFilters) {
        // The search uses the manager's current region parameter as its base, with the given
        // selection as its advanced filters.
        RegionSearchParameter searchParameter = new RegionSearchParameter(mSearchManager.getRegionSearchParameter());
        searchParameter.setAdvancedFilters(selectedFilters);
        mRegionSearchCallback.onSearchDefined(searchParameter, false, false);

        // An empty selection, as after a reset, disables the reset button.
        mResetButton.setEnabled(!selectedFilters.isEmpty());
        // Redraws the groups with their new counts of selected fields.
        mAdvancedFilterGroupContent.reloadFilters();
    }

    @OnClick(R.id.resetButton)
    void resetButtonClicked() {
        mSelectedFieldsController.clearSelection();
        // After clearing, the selection is read back from the controller, so the search gets
        // whatever the controller now holds.
        searchWith(mSelectedFieldsController.getSelectedFilters());
    }
}
