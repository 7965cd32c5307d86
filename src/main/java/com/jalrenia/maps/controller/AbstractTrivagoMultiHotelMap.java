package com.jalrenia.maps.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalrenia.adapter.regionsearch.DistanceLabelType;
import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.maps.model.TrivagoMarkerPosition;
import com.jalrenia.models.interfaces.ICoordinates;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.util.events.OnMarkerClick;
import com.jalrenia.util.listener.AnimationEndListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map of the result hotels, whatever library draws it. It keeps one marker per hotel, titled
 * with the hotel id, and the selected one. Selecting a marker highlights it, shows the detail
 * overlay (the hotel cards over the bottom of the map) and posts OnMarkerClick with the hotel's
 * index; a tap on the map hides the overlay. Hosts forward their lifecycle calls.
 */
public abstract class AbstractTrivagoMultiHotelMap {

    protected final TrivagoMapListener listener;
    protected final TrivagoMarkerPresenter markerPresenter;
    protected AbstractTrivagoMarker selectedMarker;
    /**
     * Null until the host sets it; the map then keeps its own centre only.
     */
    protected View detailOverlay;
    protected boolean detailOverlayShown;
    protected boolean mapTapsDisabled;

    private final Context context;
    /**
     * Markers by hotel id, in the order of the hotels.
     */
    private final Map<String, AbstractTrivagoMarker> markers = new LinkedHashMap<>();
    private final List<IHotel> hotels = new ArrayList<>();

    public AbstractTrivagoMultiHotelMap(Context context, TrivagoMapListener listener) {
        this.context = context;
        this.listener = listener;
        this.markerPresenter = new TrivagoMarkerPresenter(context);
    }

    public Context getContext() {
        return context;
    }

    public Map<String, AbstractTrivagoMarker> getMarkers() {
        return markers;
    }

    /**
     * Replaces the markers with one for each hotel that has coordinates.
     */
    public void setHotels(List<IHotel> hotelList) {
        clear();
        for (int i = 0; i < hotelList.size(); i++) {
            IHotel hotel = hotelList.get(i);
            ICoordinates coordinates = hotel.getCoordinates();
            if (coordinates == null) {
                continue;
            }
            String hotelId = String.valueOf(hotel.getHotelId());
            AbstractTrivagoMarker marker = createMarker(true);
            marker.setTitle(hotelId);
            marker.setPosition(new TrivagoMarkerPosition(coordinates.getLatitude(), coordinates.getLongitude()));
            styleMarker(markerPresenter, marker, hotel, i);
            addMarker(marker, true);
            markers.put(hotelId, marker);
            hotels.add(hotel);
        }
        refresh();
    }

    /**
     * Forgets the markers and the selection; implementations also remove the markers from the map.
     */
    public void clear() {
        markers.clear();
        hotels.clear();
        selectedMarker = null;
        detailOverlayShown = false;
    }

    /**
     * The view that slides in over the bottom of the map while a marker is selected.
     */
    public void setDetailOverlay(View detailOverlay) {
        this.detailOverlay = detailOverlay;
    }

    public int getDetailOverlayHeight() {
        return detailOverlay == null ? 0 : detailOverlay.getHeight();
    }

    public void hideDetailOverlay(boolean animated) {
        if (!detailOverlayShown) {
            return;
        }
        detailOverlayShown = false;
        if (detailOverlay != null) {
            if (animated) {
                detailOverlay.animate().translationY(detailOverlay.getHeight());
            } else {
                detailOverlay.setTranslationY(detailOverlay.getHeight());
            }
        }
        onDetailOverlayToggled(false, selectedMarker);
    }

    /**
     * Whether the map is in the foreground and answers taps.
     */
    public void setMapMode(boolean enabled) {
        mapTapsDisabled = !enabled;
        onMapModeChanged(enabled);
    }

    /**
     * Highlights the marker instead of the one selected before, and shows the detail overlay.
     * The marker may be another wrapper of the same map marker: it is found by its title.
     */
    protected void selectMarker(AbstractTrivagoMarker marker) {
        int index = indexOfHotel(marker.getTitle());
        if (index < 0) {
            return;
        }
        if (selectedMarker != null && !selectedMarker.equals(marker)) {
            int previousIndex = indexOfHotel(selectedMarker.getTitle());
            if (previousIndex >= 0) {
                markerPresenter.applyStyle(selectedMarker, hotels.get(previousIndex), selectedMarker.getType());
            }
        }
        markerPresenter.selectMarker(marker, hotels.get(index), marker.getType());
        selectedMarker = marker;

        detailOverlayShown = true;
        if (detailOverlay != null) {
            detailOverlay.animate().translationY(0);
        }
        onDetailOverlayToggled(true, marker);

        EventBus.getDefault().post(new OnMarkerClick(index));
    }

    /**
     * The map zooms into a tapped cluster of count markers; the detail overlay makes way.
     */
    protected void onClusterSelected(int count) {
        hideDetailOverlay(true);
    }

    private int indexOfHotel(String hotelId) {
        for (int i = 0; i < hotels.size(); i++) {
            if (String.valueOf(hotels.get(i).getHotelId()).equals(hotelId)) {
                return i;
            }
        }
        return -1;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The view to add to the host's map container.
     */
    public abstract View getView();

    protected abstract AbstractTrivagoMarker createMarker(boolean clustered);

    protected abstract void addMarker(AbstractTrivagoMarker marker, boolean clustered);

    protected abstract void removeMarker(AbstractTrivagoMarker marker);

    protected abstract void styleMarker(TrivagoMarkerPresenter presenter, AbstractTrivagoMarker marker, IHotel hotel, int index);

    protected abstract void centerOnMarker(AbstractTrivagoMarker marker, boolean closeZoom);

    /**
     * Moves the map so that every marker is in view.
     */
    public abstract void showAllMarkers(AnimationEndListener animationEndListener);

    protected abstract void onMapModeChanged(boolean enabled);

    protected abstract void onDetailOverlayToggled(boolean shown, AbstractTrivagoMarker marker);

    public abstract void onBoundlessMapEvents(ArrayList<BoundlessMapEvent> events, boolean flag);

    /**
     * Redraws the map after its markers changed.
     */
    public abstract void refresh();

    /**
     * Acts as if the user tapped the marker.
     */
    public abstract void performMarkerClick(AbstractTrivagoMarker marker);

    /**
     * A map event that came while the map had no bounds yet, for the implementation to apply once
     * it has them.
     */
    public static class BoundlessMapEvent {
    }

    public interface TrivagoMapListener {
        /**
         * The map is ready for its markers.
         */
        void onMapCreated(AbstractTrivagoMultiHotelMap map);

        IRegionSearchResult getRegionSearchResult();

        DistanceLabelType getDistanceLabelType();
    }
}
