/*
 * Shows the rating filter as a row of five buttons that only report taps and mirror state. A tap
 * sends its liking to the view model's likingInput, marked as a user interaction. The buttons'
 * selected states come solely from the view model's selectedLikings stream, which initViews
 * subscribes to until the view is detached. A tap therefore lights a button only once the view
 * model emits a set that contains that liking.
 */
package com.jalrenia.ui.views.filter;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.util.interaction.UIInteraction;
import com.jalrenia.util.rx.RxViewModelLinearLayout;
import com.jalrenia.viewmodel.filter.OverallLikingsFilterViewModel;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The rating filter: one button per overall liking, from lowest to highest. A tap goes to the view
 * model, and the buttons show the likings the view model selects.
 */
public class OverallLikingsFilterView extends RxViewModelLinearLayout<OverallLikingsFilterViewModel> {

    @BindView(R.id.buttonOverallLikingLowest)
    protected TrivagoButton mButtonOverallLikingLowest;
    @BindView(R.id.buttonOverallLikingLow)
    protected TrivagoButton mButtonOverallLikingLow;
    @BindView(R.id.buttonOverallLikingMedium)
    protected TrivagoButton mButtonOverallLikingMedium;
    @BindView(R.id.buttonOverallLikingHigh)
    protected TrivagoButton mButtonOverallLikingHigh;
    @BindView(R.id.buttonOverallLikingHighest)
    protected TrivagoButton mButtonOverallLikingHighest;

    public OverallLikingsFilterView(Context context) {
        this(context, null);
    }

    public OverallLikingsFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverallLikingsFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.overall_likings_filter_view, this);
        ButterKnife.bind(this);

        // The view model must exist before the click listeners below run; they read the viewModel
        // field at tap time.
        viewModel = new OverallLikingsFilterViewModel(getContext());

        // The tap does not touch the button's selected state; the view model decides, and the
        // result comes back through selectedLikings.
        mButtonOverallLikingLowest.setOnClickListener(view -> viewModel.likingInput.select(RegionSearchParameter.OverallLiking.LOWEST, UIInteraction.Type.USER));
        mButtonOverallLikingLow.setOnClickListener(view -> viewModel.likingInput.select(RegionSearchParameter.OverallLiking.LOW, UIInteraction.Type.USER));
        mButtonOverallLikingMedium.setOnClickListener(view -> viewModel.likingInput.select(RegionSearchParameter.OverallLiking.MEDIUM, UIInteraction.Type.USER));
        mButtonOverallLikingHigh.setOnClickListener(view -> viewModel.likingInput.select(RegionSearchParameter.OverallLiking.HIGH, UIInteraction.Type.USER));
        mButtonOverallLikingHighest.setOnClickListener(view -> viewModel.likingInput.select(RegionSearchParameter.OverallLiking.HIGHEST, UIInteraction.Type.USER));
    }

    @Override
    protected void initViews() {
        // takeUntil ends the subscription when the view leaves the window, and observeOn moves
        // updates to the main thread, where setSelected must be called.
        viewModel.selectedLikings()
                .asObservable()
                .takeUntil(RxView.detaches(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(likings -> {
                    // Every emission recomputes all five buttons from the whole set, so a liking
                    // dropped from it is deselected. For example, the set {LOW, HIGH} selects the
                    // second and fourth buttons and clears the other three.
                    mButtonOverallLikingLowest.setSelected(likings.contains(RegionSearchParameter.OverallLiking.LOWEST));
                    mButtonOverallLikingLow.setSelected(likings.contains(RegionSearchParameter.OverallLiking.LOW));
                    mButtonOverallLikingMedium.setSelected(likings.contains(RegionSearchParameter.OverallLiking.MEDIUM));
                    mButtonOverallLikingHigh.setSelected(likings.contains(RegionSearchParameter.OverallLiking.HIGH));
                    mButtonOverallLikingHighest.setSelected(likings.contains(RegionSearchParameter.OverallLiking.HIGHEST));
                });
    }
}
