/*
 * Shows one advanced filter row: its title, a badge counting the filters already selected under
 * that title, and an icon tinted very light. The constructor inflates the layout, binds the views,
 * creates the row's view model, and reads the region search parameter from the search manager.
 * initViews subscribes to three streams, each ending when the view detaches. Title updates set the
 * text and the badge, clicks go to the view model's mItemClick subject, and dialog requests from
 * the view model open an AdvancedFilterDialogFragment for the requested filter type id.
 */
package com.jalrenia.ui.views.filter.advanced;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jalrenia.fragments.filter.AdvancedFilterDialogFragment;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModelLinearLayout;
import com.jalrenia.viewmodel.filter.advance.AdvancedFilterGroupItemViewModel;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

public class AdvancedFilterGroupItemView extends RxViewModelLinearLayout<AdvancedFilterGroupItemViewModel> {

    @BindView(R.id.advancedFilterItemText)
    protected TrivagoTextView mTitleTextView;

    @BindView(R.id.advancedFilterIndicatorText)
    protected TrivagoTextView mAdvancedFilterIndicatorTextView;

    @BindView(R.id.advancedFilterItemView)
    protected ImageView mAdvancedFilterImageView;

    /**
     * Read once at construction, so each badge count comes from this same object as it stands when
     * the title arrives.
     */
    final RegionSearchParameter regionSearchParameter;

    public AdvancedFilterGroupItemView(Context context) {
        this(context, null);
    }

    public AdvancedFilterGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedFilterGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.advanced_filter_group_item_view, this);

        // Must precede the tint below, which uses the bound mAdvancedFilterImageView.
        ButterKnife.bind(this);
        viewModel = new AdvancedFilterGroupItemViewModel(getContext());
        mAdvancedFilterImageView.setColorFilter(getResources().getColor(R.color.trv_juri_very_light));

        regionSearchParameter = ApiDependencyConfiguration.getInstance(context).getSearchManager().getRegionSearchParameter();
    }

    @Override
    protected void initViews() {
        // takeUntil(RxView.detaches(this)) ends the subscription when the view leaves the window;
        // observeOn moves view updates to the main thread.
        viewModel.title()
                .takeUntil(RxView.detaches(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(title -> {
                    mTitleTextView.setText(title);

                    // Example: a title with three selected filters shows the badge "3", while zero
                    // hides the badge.
                    int numberOfSelectedChips = regionSearchParameter.getSelectedFilterCount(title);

                    if (numberOfSelectedChips == 0) {
                        mAdvancedFilterIndicatorTextView.setVisibility(GONE);
                    } else {
                        mAdvancedFilterIndicatorTextView.setVisibility(VISIBLE);
                        mAdvancedFilterIndicatorTextView.setText(String.valueOf(numberOfSelectedChips));
                    }
                });

        // Clicks anywhere on the row are forwarded as a null Void event; no observeOn is needed
        // because RxView click events are already delivered on the main thread.
        RxView.clicks(this)
                .takeUntil(RxView.detaches(this))
                .subscribe(v -> viewModel.mItemClick.onNext((Void)null));

        viewModel.dialogRequests()
                .takeUntil(RxView.detaches(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advancedFilterTypeId -> {
                    // Casts the context to FragmentActivity, so a row created with any other
                    // context throws ClassCastException on its first dialog request.
                    FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();

                    AdvancedFilterDialogFragment dialogFragment =
                            (AdvancedFilterDialogFragment) fragmentManager.findFragmentByTag(
                                    AdvancedFilterDialogFragment.TAG);

                    // Reuses a dialog already registered under TAG, even one created for another
                    // filter type id, so this code never opens a second such dialog.
                    if (dialogFragment == null) {
                        dialogFragment = AdvancedFilterDialogFragment
                                .newInstance(advancedFilterTypeId);
                    }

                    // isAdded skips show for a fragment the manager already holds, since showing
                    // it again would throw.
                    if (!dialogFragment.isAdded()) {
                        dialogFragment.show(fragmentManager, AdvancedFilterDialogFragment.TAG);
                    }
                });
    }
}
