// Stand-in for the osmbonuspack library (not served), over osmdroid 4.3: a view inflated from a
// layout that a Marker places on the map above its icon; a touch closes it.
package org.osmdroid.bonuspack.overlays;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class MarkerInfoWindow {

    protected View mView;

    private final MapView mMapView;
    private boolean mIsOpen;

    public MarkerInfoWindow(int layoutResId, MapView mapView) {
        mMapView = mapView;
        mView = LayoutInflater.from(mapView.getContext()).inflate(layoutResId, mapView, false);
        mView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                close();
            }
            return true;
        });
    }

    public View getView() {
        return mView;
    }

    /** Called once the window is on the map, with the marker it belongs to. */
    public void onOpen(Object item) {
    }

    /** Called once the window has left the map. */
    public void onClose() {
    }

    void open(Marker marker, GeoPoint position, int offsetX, int offsetY) {
        close();
        MapView.LayoutParams params = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, position, MapView.LayoutParams.BOTTOM_CENTER, offsetX, offsetY);
        mMapView.addView(mView, params);
        mIsOpen = true;
        onOpen(marker);
    }

    void close() {
        if (mIsOpen) {
            mIsOpen = false;
            mMapView.removeView(mView);
            onClose();
        }
    }
}
