/*
 * Shows a list of advanced filter rows, or a progress bar while they load, and keeps the last
 * shown filter list and the loading flag across state save and restore through Icepick. The flag
 * starts true, and showFilters does nothing while it is set, so a caller must call
 * setLoadingState(false) before showFilters draws rows. setLoadingState(true) clears the rows and
 * adds a progress bar. Each filter becomes an AdvancedFilterGroupItemView whose view model
 * receives the filter through its mSetAdvancedFilter subject. reloadFilters rebuilds the rows from
 * the stored copy.
 */
package com.jalrenia.ui.views.filter.advanced;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.util.rx.RxViewModelLinearLayout;
import com.jalrenia.viewmodel.filter.advance.AdvancedFilterGroupContainerViewModel;
import com.jalrenia.viewmodel.filter.advance.AdvancedFilterGroupItemViewModel;
import com.jalrenia.youzhan.R;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class AdvancedFilterGroupContainer extends RxViewModelLinearLayout<AdvancedFilterGroupContainerViewModel> {
    /**
     * Starts true, so no rows are drawn until setLoadingState(false) has run.
     */
    @State
    boolean mShowLoadingIndicator = true;
    @State
    ArrayList<AdvancedFilter> mAdvancedFilters;

    private ProgressBar loadingIndicator;

    public AdvancedFilterGroupContainer(Context context) {
        this(context, null);
    }

    public AdvancedFilterGroupContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedFilterGroupContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewModel = new AdvancedFilterGroupContainerViewModel(getContext());
        mAdvancedFilters = new ArrayList<>();

    }

    @Override
    public Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    @Override
    protected void initViews() {
        // Empty...
    }

    public void showFilters(List<AdvancedFilter> advancedFilters){
        // While loading, the call is ignored and mAdvancedFilters keeps its previous contents.
        if(!mShowLoadingIndicator) {
            removeAllViews();
            for(AdvancedFilter advancedFilter : advancedFilters){
                addFilterItem(advancedFilter);
            }
            // A copy is kept so that later changes to the caller's list do not alter what
            // reloadFilters and the saved state replay; when reloadFilters passes mAdvancedFilters
            // itself, the field is replaced by an equal copy.
            mAdvancedFilters = new ArrayList<>(advancedFilters);
        }
    }

    private void addFilterItem(AdvancedFilter advancedFilter){
        AdvancedFilterGroupItemView item = new AdvancedFilterGroupItemView(getContext());
        ((AdvancedFilterGroupItemViewModel)item.getViewModel())
                .mSetAdvancedFilter
                .onNext(advancedFilter);
        addView(item);
    }

    private void addLoadingIndicator(){
        loadingIndicator = new ProgressBar(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Adds the spacing_16dp dimension, converted to pixels and truncated to int, as space
        // above the bar.
        layoutParams.topMargin += (int) getResources().getDimension(R.dimen.spacing_16dp);
        loadingIndicator.setLayoutParams(layoutParams);
        addView(loadingIndicator);
        loadingIndicator.setVisibility(VISIBLE);
    }

    public void reloadFilters(){
        showFilters(mAdvancedFilters);
    }

    /**
     * Turning loading off only hides the bar; it stays among the children until the removeAllViews
     * in the next effective showFilters.
     */
    public void setLoadingState(boolean isLoading){
        if(isLoading){
            mShowLoadingIndicator = true;
            removeAllViews();
            addLoadingIndicator();
        } else {
            // Null until addLoadingIndicator has run once, for example when loading is switched
            // off before it was ever switched on.
            if(loadingIndicator !=null) {
                loadingIndicator.setVisibility(GONE);
            }
            mShowLoadingIndicator = false;
        }
    }

}
