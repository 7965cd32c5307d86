/*
 * Chooses which map implementation to build for a context. The Play services verifier is required
 * at construction, and both factory methods ask it whether Google Play services are available: if
 * so they return a Google-backed map, otherwise an OSM one. The multi-hotel path checks one more
 * thing first. When the internal settings enable the mock map, it returns the mock map regardless
 * of Play services. The single-hotel path has no mock branch.
 */
package com.jalrenia.maps.utils;

import android.content.Context;

import com.google.android.gms.maps.MapView;
import com.jalrenia.maps.controller.AbstractTrivagoMultiHotelMap;
import com.jalrenia.maps.controller.google.TrivagoGoogleMultiHotelMap;
import com.jalrenia.maps.controller.mock.TrivagoMockMultiHotelMap;
import com.jalrenia.maps.controller.osm.TrivagoOSMMultiHotelMap;
import com.jalrenia.maps.singlehotelmap.AbstractSingleHotelMap;
import com.jalrenia.maps.singlehotelmap.TrivagoGoogleSingleHotelMap;
import com.jalrenia.maps.singlehotelmap.TrivagoOSMSingleHotelMap;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;

public class MapFactory {

    private final GooglePlayServiceVerifier playServiceVerifier;

    public MapFactory(GooglePlayServiceVerifier playServiceVerifier) {
        // Rejecting null here means neither factory method needs its own null check before calling
        // the verifier.
        if (playServiceVerifier == null) {
            throw new IllegalArgumentException("Verifier must not be null.");
        }
        this.playServiceVerifier = playServiceVerifier;
    }

    public AbstractTrivagoMultiHotelMap createMultiHotelMap(Context context,
                                                            AbstractTrivagoMultiHotelMap.TrivagoMapListener listener) {
        // The mock setting is checked before Play services, so an enabled mock map wins even on
        // devices where the Google map would work.
        if (InternalDependencyConfiguration.getInstance(context).getSettings(context).isMockMapEnabled().booleanValue()) {
            return new TrivagoMockMultiHotelMap(context, listener);
        } else if (playServiceVerifier.isGooglePlayServicesAvailable()) {
            // The Google multi-hotel map is handed a new MapView built from the same context,
            // while the OSM and mock maps get only the context and listener.
            return new TrivagoGoogleMultiHotelMap(context, listener, new MapView(context));
        } else {
            return new TrivagoOSMMultiHotelMap(context, listener);
        }
    }

    public AbstractSingleHotelMap createSingleHotelMap(Context context, HotelDetails hotel, Integer overviewPosition,
                                                       AbstractSingleHotelMap.SingleHotelMapListener listener) {
        // Unlike the multi-hotel path, the mock-map setting is not consulted here.
        if (playServiceVerifier.isGooglePlayServicesAvailable()) {
            return new TrivagoGoogleSingleHotelMap(context, hotel, overviewPosition, listener);
        } else {
            return new TrivagoOSMSingleHotelMap(context, hotel, overviewPosition, listener);
        }
    }

}
