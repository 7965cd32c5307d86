package com.jalrenia.maps.controller.google;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalrenia.maps.controller.AbstractTrivagoMultiHotelMap;
import com.jalrenia.maps.controller.TrivagoMarkerPresenter;
import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.maps.model.google.AbstractTrivagoGoogleMarker;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.util.listener.AnimationEndListener;

import java.util.ArrayList;

/**
 * Google Maps version. The map loads asynchronously; the listener learns of it in onMapCreated,
 * after which the markers can be set. Google Maps does not cluster here: every marker is on the
 * map itself.
 */
public class TrivagoGoogleMultiHotelMap extends AbstractTrivagoMultiHotelMap implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    private final MapView mapView;
    private GoogleMap googleMap;

    public TrivagoGoogleMultiHotelMap(Context context, AbstractTrivagoMultiHotelMap.TrivagoMapListener listener, MapView mapView) {
        super(context, listener);
        this.mapView = mapView;
        mapView.getMapAsync(map -> {
            googleMap = map;
            googleMap.setOnMarkerClickListener(this);
            googleMap.setOnMapClickListener(this);
            listener.onMapCreated(this);
        });
    }

    @Override
    public void clear() {
        super.clear();
        googleMap.clear();
    }

    @Override
    protected AbstractTrivagoMarker createMarker(boolean clustered) {
        // A Google marker exists only on a map, so it is added hidden until addMarker shows it.
        return new AbstractTrivagoGoogleMarker(googleMap.addMarker(new MarkerOptions().position(new LatLng(0, 0)).visible(false)));
    }

    @Override
    protected void addMarker(AbstractTrivagoMarker marker, boolean clustered) {
        marker.setVisible(true);
    }

    @Override
    protected void removeMarker(AbstractTrivagoMarker marker) {
        ((Marker) marker.getMarker()).remove();
    }

    @Override
    protected void styleMarker(TrivagoMarkerPresenter presenter, AbstractTrivagoMarker marker, IHotel hotel, int index) {
        presenter.applyStyle(marker, hotel, TrivagoMarkerPresenter.Type.PriceRating);
    }

    @Override
    protected void centerOnMarker(AbstractTrivagoMarker marker, boolean closeZoom) {
        LatLng position = ((Marker) marker.getMarker()).getPosition();
        googleMap.animateCamera(closeZoom ? CameraUpdateFactory.newLatLngZoom(position, 18) : CameraUpdateFactory.newLatLng(position));
    }

    @Override
    public void showAllMarkers(final AnimationEndListener animationEndListener) {
        // As on the OSM map, a single marker gives no bounds to zoom to.
        if (getMarkers().size() < 2) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (AbstractTrivagoMarker marker : getMarkers().values()) {
            bounds.include(((Marker) marker.getMarker()).getPosition());
        }
        int padding = Math.round(48 * getContext().getResources().getDisplayMetrics().density);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(null);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public View getView() {
        return mapView;
    }

    @Override
    protected void onMapModeChanged(boolean enabled) {
    }

    @Override
    protected void onDetailOverlayToggled(boolean shown, AbstractTrivagoMarker marker) {
        // The overlay covers the bottom of the map, so the map keeps its centre above it.
        googleMap.setPadding(0, 0, 0, shown ? getDetailOverlayHeight() : 0);
        if (shown) {
            centerOnMarker(marker, false);
        }
    }

    @Override
    public void onBoundlessMapEvents(ArrayList<AbstractTrivagoMultiHotelMap.BoundlessMapEvent> events, boolean flag) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void performMarkerClick(AbstractTrivagoMarker marker) {
        onMarkerClick((Marker) marker.getMarker());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The registered wrapper carries the marker's style type.
        AbstractTrivagoMarker registered = getMarkers().get(marker.getTitle());
        if (registered != null) {
            selectMarker(registered);
        }
        // Consumed, so the map neither centres on the marker nor opens an info window itself.
        return true;
    }

    @Override
    public void onMapClick(LatLng point) {
        // As on the OSM map: a tap hides an open detail overlay, or else clicks the selected
        // marker again.
        if (!mapTapsDisabled) {
            if (detailOverlayShown) {
                hideDetailOverlay(true);
            } else if (selectedMarker != null) {
                onMarkerClick((Marker) selectedMarker.getMarker());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }
}
