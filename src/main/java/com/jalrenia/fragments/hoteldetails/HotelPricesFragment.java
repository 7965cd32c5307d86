/*
 * Lists the partners' deals for a hotel in a recycler view, with a progress bar while they load
 * and an empty view with a reset button when there are none. loadContent builds the adapter and
 * calls showDeals, and refreshData repeats that call when the shared search manager has new data.
 * showDeals takes the deals either straight from the loaded details or, when the API_V2 test is
 * on, from one deals subscription held until clearSubscriptions. setDeals is the single place that
 * switches between list and empty view. Picking a deal is tracked and then opens its link.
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

import com.jalrenia.adapter.deal.DealAdapter;
import com.jalrenia.adapter.deal.IDealAdapterInterface;
import com.jalrenia.fragments.TrivagoTabFragment;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.network.tracking.ThirdPartyTracker;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsTabRecyclerView;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.RepositoryDependencyConfiguration;
import com.jalrenia.util.events.ChangeTravelData;
import com.jalrenia.v2api.models.Pair;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The prices tab of the hotel details: the partners' deals for the searched dates. A tapped deal
 * opens in the browser. Without deals it offers to change the travel dates.
 */
public class HotelPricesFragment extends TrivagoTabFragment implements IDealAdapterInterface {

    @BindView(R.id.recyclerView)
    HotelDetailsTabRecyclerView mRecyclerView;

    @BindView(R.id.empty_content_view)
    LinearLayout mEmptyContentView;

    @BindView(R.id.emptyContentResetButton)
    View mResetButton;

    /**
     * Also marks that loadContent has run: refreshData and hasData check it for null.
     */
    private DealAdapter adapter;
    private TrivagoSearchManager searchManager;
    private ABCTestingPreferences abcTestingPreferences;
    /**
     * While non-null, showDeals starts no new request; only clearSubscriptions nulls it.
     */
    private Subscription dealsSubscription;

    public static HotelPricesFragment newInstance() {
        return new HotelPricesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_prices, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadContent(Bundle savedInstanceState) {
        searchManager = ApiDependencyConfiguration.getInstance(getContext()).getSearchManager();
        abcTestingPreferences = new ABCTestingPreferences(getContext());
        adapter = new DealAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before showDeals, because setDeals writes into it.
        mRecyclerView.setAdapter(adapter);
        showDeals();
    }

    @Override
    protected void subscribe(CompositeSubscription compositeSubscription) {
    }

    @Override
    public void refreshData() {
        // The pager asks before this fragment has a view.
        if (adapter != null) {
            showDeals();
        }
    }

    @Override
    public void clearSubscriptions() {
        if (dealsSubscription != null) {
            // Nulled so that the next showDeals starts a new request.
            dealsSubscription.unsubscribe();
            dealsSubscription = null;
        }
    }

    @Override
    public void setTabPosition(int position) {
        // The position is passed as the vertical fling velocity, in pixels per second.
        mRecyclerView.fling(0, position);
    }

    @Override
    public boolean hasData() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void onDealSelected(IDeal deal) {
        HotelDetails hotelDetails = searchManager.getHotelDetails();
        // Deals without a link are ignored, and tracking is sent before the page opens.
        if (deal.getLink() != null && hotelDetails != null) {
            ThirdPartyTracker.trackInitiatedCheckout(getContext(), hotelDetails, deal);
            startActivity(IntentFactory.createWebPageIntent(getContext(), deal.getLink(), hotelDetails.getName()));
        }
    }

    /**
     * Back to the search, to pick other dates.
     */
    void resetTravelInfoClicked() {
        EventBus.getDefault().post(new ChangeTravelData());
        // Posts ChangeTravelData on the default bus, then finishes the host activity.
        getActivity().finish();
    }

    /**
     * Deals come with the loaded details, or under API_V2 from the hotel's rates, which are polled
     * until complete.
     */
    private void showDeals() {
        HotelDetails hotelDetails = searchManager.getHotelDetails();
        IHotel hotel = searchManager.getSelectedHotel();
        // Missing details mean loading, whichever source is used.
        if (hotelDetails == null) {
            showLoading();
        } else if (abcTestingPreferences.isTestEnabled(ABCTest.API_V2) && hotel != null && hotel.getEndpoint() != null) {
            if (dealsSubscription == null) {
                showLoading();
                dealsSubscription = RepositoryDependencyConfiguration.getInstance(getContext())
                        .getHotelDealsRepository()
                        .load(new Pair<>(hotel.getEndpoint(), ""))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // While the rates are still active an empty list means "not yet".
                            if (result.first && result.second.isEmpty()) {
                                // For example, (true, empty) keeps the spinner, (false, empty)
                                // shows the empty view, and (true, two deals) shows the two deals
                                // at once.
                                showLoading();
                            } else {
                                setDeals(result.second);
                            }
                        }, error -> setDeals(null));
            }
        } else {
            setDeals(hotelDetails.getDeals());
        }
    }

    private void showLoading() {
        // The list keeps its visibility, so deals already shown stay under the progress bar.
        mProgressBar.setVisibility(View.VISIBLE);
        mEmptyContentView.setVisibility(View.GONE);
    }

    private void setDeals(List<IDeal> deals) {
        mProgressBar.setVisibility(View.GONE);
        // Null and empty lists are treated alike.
        boolean empty = deals == null || deals.isEmpty();
        mEmptyContentView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // When the list is empty the adapter keeps its previous items; they are only hidden.
            adapter.setDeals(deals);
        }
    }
}
