/*
 * Activity that shows a single hotel on a full-screen map below a toolbar. onCreate reads the
 * hotel and position from the search manager and finishes at once when no suggestion id is set;
 * otherwise initMap builds a map implementation through MapFactory, passes it the saved state and
 * adds its view to the container. The activity forwards its lifecycle callbacks to that map and
 * acts as its listener, so a hotel click, from the map or from the toolbar menu, opens an app
 * chooser for the hotel's address. Leaving by the back button or the toolbar arrow sends different
 * tracking events.
 */
package com.jalrenia.maps.singlehotelmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.maps.utils.GooglePlayServiceVerifier;
import com.jalrenia.maps.utils.MapFactory;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.ui.views.hoteldetails.HotelDetailFragmentToolbar;
import com.jalrenia.util.HotelUtils;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.TrivagoLogger;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyUtils;
import com.jalrenia.youzhan.R;

public class SingleHotelMapActivity extends Activity implements AbstractSingleHotelMap.SingleHotelMapListener {

    TrivagoLogger logger;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.toolbar)
    HotelDetailFragmentToolbar mToolbar;
    HotelDetails hotelDetails;
    int hotelPosition;
    private Bundle savedState;
    private AbstractSingleHotelMap singleHotelMap;
    private TrackingClient trackingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept in a field because the map receives it later, in initMap, through its own onCreate.
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_hotel_map);
        ButterKnife.bind(this);

        TrivagoSearchManager searchManager = DependencyUtils.getSearchManager(getApplicationContext());

        if (searchManager.getSuggestionId() == null) {
            finish();
        } else {
            hotelDetails = searchManager.getHotelDetails();
            // The suggestion id doubles as the hotel position passed to the map and to the
            // chooser.
            hotelPosition = searchManager.getSuggestionId();
            initMap();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mToolbar.setHotelInfo(hotelDetails.getName(), hotelDetails.getCategory(),
                hotelDetails.getSuperior().booleanValue());
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_lightest);

        mToolbar.inflateMenu(R.menu.menu_single_map);

        // Any toolbar menu item acts like a hotel click; returning true marks the click as
        // handled.
        mToolbar.setOnMenuItemClickListener(menuItem -> {
            onHotelClicked();
            return true;
        });

        mToolbar.setNavigationOnClickListener(view -> exitMap(false));
    }

    @Override
    public void onPause() {
        super.onPause();
        singleHotelMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        singleHotelMap.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is null when onCreate finished early, and onDestroy still runs in that case,
        // hence the check.
        if (singleHotelMap != null) {
            singleHotelMap.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        singleHotelMap.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        singleHotelMap.onLowMemory();
    }

    void initMap() {
        // The locale is applied before the map and its views are created.
        LocaleUtils.applyLocale(this);
        logger = new TrivagoLogger(this);

        ApiDependencyConfiguration dependencyConfiguration = ApiDependencyConfiguration.getInstance(getApplicationContext());
        trackingClient = dependencyConfiguration.getTrackingClient();

        MapFactory factory = new MapFactory(new GooglePlayServiceVerifier(getApplication()));
        // MapFactory, given a GooglePlayServiceVerifier, decides which implementation to create;
        // the activity passes itself as the listener.
        singleHotelMap = factory.createSingleHotelMap(this, hotelDetails, Integer.valueOf(hotelPosition), this);
        // The map gets its onCreate, with the state stored earlier, before its view is added to
        // the container.
        singleHotelMap.onCreate(savedState);
        mContainer.addView(singleHotelMap.getView());
    }

    @Override
    public void onHotelClicked() {
        // Without a full address there is nothing to build the map intent from, so the click is
        // ignored.
        if ((hotelDetails != null) && (hotelDetails.getFullAddress() != null)) {
            Intent mapIntent = IntentFactory.createMapIntent(hotelDetails.getFullAddress());
            HotelUtils.showIntentChooser(SingleHotelMapActivity.this, mapIntent, hotelDetails.getHotelId(), Integer.valueOf(hotelPosition));
        }
    }

    final void exitMap(boolean backButton) {

        if(backButton) {
            // The back button leaves with the primary event; the toolbar arrow passes false and
            // sends the secondary one.
            trackingClient.trackPrimaryEvent();
        }
        else {
            trackingClient.trackSecondaryEvent();
        }

        // Calls the superclass directly, since this class's onBackPressed calls exitMap and going
        // through it would loop.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        exitMap(true);
    }
}
