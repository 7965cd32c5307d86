/*
 * Shows the ratings tab: the details' ratings header at once, then the reviews that the repository
 * loads for those details. loadContent builds the repository and adapter and calls showRatings,
 * and refreshData calls it again for new data. The details last shown are tracked by identity, so
 * each details object triggers one load. clearSubscriptions cancels that load and forgets the
 * details. The header's view model is told whether the tab is visible both on visibility changes
 * and on each showRatings.
 */
package com.jalrenia.fragments.hoteldetails;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.adapter.ratings.HydraAdapter;
import com.jalrenia.data.repository.common.MemoryNetworkRepository;
import com.jalrenia.data.repository.hydra.sources.HydraNetworkSource;
import com.jalrenia.fragments.TrivagoTabFragment;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.Hydra;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsTabRecyclerView;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.events.ChangeTravelData;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The ratings tab of the hotel details: the rating index header with the partners' ratings, then
 * the reviews. The header animates while this tab is the one shown.
 */
public class HotelRatingsFragment extends TrivagoTabFragment implements HydraAdapter.OnMoreButtonClickedListener {

    @BindView(R.id.ratingsContainer)
    HotelDetailsTabRecyclerView mRatingsRecyclerView;

    @BindView(R.id.empty_content_view)
    LinearLayout mEmptyContentView;

    @BindView(R.id.emptyContentText)
    TrivagoTextView mEmptyContentText;

    private HydraAdapter adapter;
    private TrivagoSearchManager searchManager;
    private MemoryNetworkRepository<Hydra, HotelDetails> hydraRepository;
    private Subscription hydraSubscription;
    /**
     * Compared by reference. loadContent and clearSubscriptions reset it to null so that the next
     * showRatings loads again.
     */
    private HotelDetails shownHotelDetails;

    public static HotelRatingsFragment newInstance() {
        return new HotelRatingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_ratings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadContent(Bundle savedInstanceState) {
        ApiDependencyConfiguration configuration = ApiDependencyConfiguration.getInstance(getContext());
        searchManager = configuration.getSearchManager();
        hydraRepository = new MemoryNetworkRepository<>(new HydraNetworkSource(getContext(),
                SearchApiFactory.createApi(getContext()), configuration.getApiClientController(), searchManager));
        adapter = new HydraAdapter(getContext(), null, this);
        mRatingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRatingsRecyclerView.setAdapter(adapter);
        mEmptyContentText.setText(R.string.hotel_details_no_ratings);
        // Even if the same details object was shown by an earlier view, the new adapter gets it
        // again.
        shownHotelDetails = null;
        showRatings();
    }

    @Override
    protected void subscribe(CompositeSubscription compositeSubscription) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before loadContent there is no adapter; showRatings then pushes the current hint itself.
        if (adapter != null) {
            adapter.getRatingsHeaderView().getViewModel().isActiveCommand.onNext(isVisibleToUser);
        }
    }

    @Override
    public void refreshData() {
        // The pager asks before this fragment has a view.
        if (adapter != null) {
            showRatings();
        }
    }

    @Override
    public void clearSubscriptions() {
        if (hydraSubscription != null) {
            hydraSubscription.unsubscribe();
            hydraSubscription = null;
        }
        // Forgetting the details means the next showRatings reloads, even for unchanged details.
        shownHotelDetails = null;
    }

    @Override
    public void setTabPosition(int position) {
        mRatingsRecyclerView.fling(0, position);
    }

    @Override
    public boolean hasData() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void onMoreButtonClicked(String deeplink, int partnerId) {
        // Opens the partner's deeplink.
        startActivity(IntentFactory.createUrlIntent(getContext(), deeplink));
    }

    /**
     * Back to the search, to pick other dates.
     */
    void resetTravelInfoClicked() {
        EventBus.getDefault().post(new ChangeTravelData());
        getActivity().finish();
    }

    /**
     * Shows the loaded details at once and their reviews when they arrive. Reviews are requested
     * once for each details loaded.
     */
    private void showRatings() {
        HotelDetails hotelDetails = searchManager.getHotelDetails();
        // Pushed on every call, even when the details are unchanged.
        adapter.getRatingsHeaderView().getViewModel().isActiveCommand.onNext(getUserVisibleHint());
        if (hotelDetails == null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mEmptyContentView.setVisibility(View.GONE);
        } else if (hotelDetails != shownHotelDetails) {
            shownHotelDetails = hotelDetails;
            adapter.setHotelDetails(hotelDetails);
            // Hides the progress at once; the empty view shows only if the adapter has no items
            // yet.
            updateEmptyContent();
            if (hydraSubscription != null) {
                // Cancels the earlier request so that a late result cannot land after the new
                // details.
                hydraSubscription.unsubscribe();
            }
            hydraSubscription = hydraRepository.load(hotelDetails)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(hydra -> {
                        adapter.setHydra(hydra);
                        updateEmptyContent();
                    }, error -> updateEmptyContent());
        }
    }

    private void updateEmptyContent() {
        mProgressBar.setVisibility(View.GONE);
        // The empty view depends on the adapter's item count alone, whatever was loaded.
        mEmptyContentView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
