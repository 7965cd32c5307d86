package com.jalrenia.activities;

import android.content.Intent;
import android.os.Bundle;

import com.jalrenia.activities.extras.HotelDetailsActivityExtras;
import com.jalrenia.activities.extras.HotelDetailsActivityResults;
import com.jalrenia.fragments.hoteldetails.HotelDetailsContainerFragment;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.events.DetailsBackButtonClicked;
import com.jalrenia.util.rx.RxResultProviderActivity;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

/**
 * Shows one hotel in HotelDetailsContainerFragment: the hotel of the extras' hotel id, on the tab
 * the extras ask for. Opened again with another intent, it shows that hotel instead.
 */
public class HotelDetailsActivity extends RxResultProviderActivity {

    private static final String CONTAINER_FRAGMENT_TAG = "HotelDetailsContainerFragment";

    /**
     * Set while the container still has to load the hotel of the intent.
     */
    private boolean showHotelPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_details);

        if (savedInstanceState == null) {
            // The hotel must be selected before the container reads it in its onCreateView.
            applyIntent();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HotelDetailsContainerFragment(), CONTAINER_FRAGMENT_TAG)
                    .commit();
            showHotelPending = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The container's views exist once the activity is started.
        if (showHotelPending) {
            showHotelPending = false;
            showHotel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        applyIntent();
        showHotel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // A captcha asked for while the details show opens on top of them.
        ApiDependencyConfiguration.getInstance(getApplicationContext()).getSpiderDetector().setActivity(this);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    public void onEvent(DetailsBackButtonClicked event) {
        onBackPressed();
    }

    /**
     * Selects the hotel of the extras in the search manager, and hands the requested tab on to
     * the container through the activity results in the intent.
     */
    private void applyIntent() {
        HotelDetailsActivityExtras extras = HotelDetailsActivityExtras.from(this);
        TrivagoSearchManager searchManager = ApiDependencyConfiguration.getInstance(getApplicationContext()).getSearchManager();
        IHotel selectedHotel = searchManager.getSelectedHotel();
        if (selectedHotel == null || selectedHotel.getHotelId() == null || selectedHotel.getHotelId() != extras.hotelId) {
            IHotel hotel = searchManager.findHotelById(extras.hotelId);
            if (hotel != null) {
                searchManager.setSelectedHotel(hotel);
            }
        }

        HotelDetailsActivityResults results = new HotelDetailsActivityResults();
        results.viewToActivate = extras.viewToActivate;
        getIntent().putExtras(results.toBundle());
    }

    private void showHotel() {
        HotelDetailsContainerFragment containerFragment = (HotelDetailsContainerFragment) getSupportFragmentManager().findFragmentByTag(CONTAINER_FRAGMENT_TAG);
        containerFragment.showHotel(HotelDetailsActivityExtras.from(this).hotelId);
    }
}
