/*
 * Shows the hotel's location tab: a small map that takes no gestures and an address card.
 * loadContent gets the shared search manager, wires the touch and click handlers and calls
 * showMap, and refreshData calls showMap again when new details come. showMap creates the
 * single-hotel map only once details with coordinates exist. After that, the lifecycle overrides
 * pass resume, pause, destroy, state saving and low memory on to it. A tap on the map opens
 * SingleHotelMapActivity, and the card offers map apps for the address.
 */
package com.jalrenia.fragments.hoteldetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.fragments.TrivagoTabFragment;
import com.jalrenia.maps.singlehotelmap.AbstractSingleHotelMap;
import com.jalrenia.maps.singlehotelmap.SingleHotelMapActivity;
import com.jalrenia.maps.utils.GooglePlayServiceVerifier;
import com.jalrenia.maps.utils.MapFactory;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.ui.views.TouchInterceptingFrameLayout;
import com.jalrenia.util.HotelUtils;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import rx.subscriptions.CompositeSubscription;

/**
 * The map tab of the hotel details: a small map of the hotel that opens the full map when
 * tapped, and a card with the address that offers the navigation apps.
 */
public class HotelMapsFragment extends TrivagoTabFragment implements AbstractSingleHotelMap.SingleHotelMapListener {

    @BindView(R.id.detailsMapsTabContainer)
    TouchInterceptingFrameLayout mDetailsMapsTabContainer;

    @BindView(R.id.card_view)
    View mCardView;

    private TrivagoSearchManager searchManager;
    private AbstractSingleHotelMap singleHotelMap;
    /**
     * Kept from loadContent because the map may be created later, in a showMap call after the
     * details arrive, and its onCreate still needs this bundle.
     */
    private Bundle savedState;

    public static HotelMapsFragment newInstance() {
        return new HotelMapsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_maps, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadContent(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        searchManager = ApiDependencyConfiguration.getInstance(getContext()).getSearchManager();

        // The small map takes no gestures: a tap opens the full map.
        mDetailsMapsTabContainer.setIntercept(true);
        // Returns true for every event, so the map never sees the gesture. Only ACTION_UP starts
        // the activity, so a down, move, up sequence opens it once. The intent carries no extras.
        mDetailsMapsTabContainer.setInterceptingTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startActivity(new Intent(getActivity(), SingleHotelMapActivity.class));
            }
            return true;
        });
        // The card goes through the same path as the map listener's onHotelClicked callback.
        mCardView.setOnClickListener(view -> onHotelClicked());

        showMap();
    }

    @Override
    protected void subscribe(CompositeSubscription compositeSubscription) {
    }

    @Override
    public void refreshData() {
        // The pager asks before this fragment has a view.
        if (searchManager != null) {
            showMap();
        }
    }

    @Override
    public void clearSubscriptions() {
    }

    @Override
    public void setTabPosition(int position) {
    }

    @Override
    public boolean hasData() {
        // Reports no data in every case.
        return false;
    }

    @Override
    public void onHotelClicked() {
        HotelDetails hotelDetails = searchManager.getHotelDetails();
        // Without details or an address the tap does nothing.
        if (hotelDetails != null && hotelDetails.getFullAddress() != null) {
            Intent mapIntent = IntentFactory.createMapIntent(hotelDetails.getFullAddress());
            HotelUtils.showIntentChooser(getActivity(), mapIntent, hotelDetails.getHotelId(), searchManager.getSuggestionId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (singleHotelMap != null) {
            singleHotelMap.onResume();
        }
    }

    @Override
    public void onPause() {
        if (singleHotelMap != null) {
            singleHotelMap.onPause();
        }
        // The map is paused before the fragment's own onPause; on resume it follows
        // super.onResume.
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (singleHotelMap != null) {
            singleHotelMap.onDestroy();
            // Nulled so that a showMap after a new view is created builds a fresh map instead of
            // refreshing one whose view was in the destroyed layout.
            singleHotelMap = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (singleHotelMap != null) {
            // The map's state goes into the same bundle after super's, and comes back through
            // savedState into onCreate.
            singleHotelMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (singleHotelMap != null) {
            singleHotelMap.onLowMemory();
        }
    }

    /**
     * The map is made once the details with coordinates are loaded, and follows later details.
     */
    private void showMap() {
        HotelDetails hotelDetails = searchManager.getHotelDetails();
        boolean hasLocation = hotelDetails != null && hotelDetails.getCoordinates() != null;
        // Details that have no coordinates hide both the progress bar and the card, leaving the
        // tab empty.
        mProgressBar.setVisibility(hotelDetails == null ? View.VISIBLE : View.GONE);
        mCardView.setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        if (!hasLocation) {
            return;
        }
        ((TextView) mCardView.findViewById(R.id.hotelMapsAddress)).setText(hotelDetails.getFullAddress());

        if (singleHotelMap == null) {
            MapFactory factory = new MapFactory(new GooglePlayServiceVerifier(getActivity().getApplication()));
            singleHotelMap = factory.createSingleHotelMap(getActivity(), hotelDetails, searchManager.getSuggestionId(), this);
            // onCreate must come before getView is added to the container.
            singleHotelMap.onCreate(savedState);
            mDetailsMapsTabContainer.addView(singleHotelMap.getView());
            // If the fragment is already resumed, its onResume will not run again for this map, so
            // the map is resumed here; otherwise onResume forwards it later.
            if (isResumed()) {
                singleHotelMap.onResume();
            }
        } else {
            // Only the existing map is told to refresh; it is not recreated, and the new details
            // are not passed to it.
            singleHotelMap.refreshHotelDetails();
        }
    }
}
