// Stand-in for the osmbonuspack library (not served), over osmdroid 4.3: an overlay that draws an
// icon at a map position, hit-tests taps on it and opens or closes its info window.
package org.osmdroid.bonuspack.overlays;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class Marker extends Overlay {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker, MapView mapView);
    }

    private GeoPoint mPosition;
    private Drawable mIcon;
    private String mTitle;
    private float mAnchorU = 0.5f;
    private float mAnchorV = 1.0f;
    private float mAlpha = 1.0f;
    private MarkerInfoWindow mInfoWindow;
    private OnMarkerClickListener mOnMarkerClickListener;

    public Marker(MapView mapView) {
        super(mapView.getContext());
    }

    public void setPosition(GeoPoint position) {
        mPosition = position;
    }

    public GeoPoint getPosition() {
        return mPosition;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    /** The point of the icon that sits on the position, as fractions of its width and height. */
    public void setAnchor(float anchorU, float anchorV) {
        mAnchorU = anchorU;
        mAnchorV = anchorV;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setInfoWindow(MarkerInfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    /** Opens the info window with its bottom centre on the top centre of the icon. */
    public void showInfoWindow() {
        if (mInfoWindow == null || mPosition == null) {
            return;
        }
        int offsetX = 0;
        int offsetY = 0;
        if (mIcon != null) {
            offsetX = Math.round((0.5f - mAnchorU) * mIcon.getIntrinsicWidth());
            offsetY = -Math.round(mAnchorV * mIcon.getIntrinsicHeight());
        }
        mInfoWindow.open(this, mPosition, offsetX, offsetY);
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null) {
            mInfoWindow.close();
        }
    }

    public boolean hitTest(MotionEvent event, MapView mapView) {
        if (mIcon == null || mPosition == null) {
            return false;
        }
        // The tap goes through a geo point so it lands in the same pixel space the icon is drawn in.
        Projection projection = mapView.getProjection();
        Point tap = projection.toPixels(projection.fromPixels((int) event.getX(), (int) event.getY()), null);
        return iconBounds(mapView).contains(tap.x, tap.y);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow || mIcon == null || mPosition == null) {
            return;
        }
        mIcon.setBounds(iconBounds(mapView));
        mIcon.setAlpha(Math.round(mAlpha * 255));
        mIcon.draw(canvas);
    }

    /** A tap on the icon goes to the click listener, or opens the info window without one. */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        if (!hitTest(event, mapView)) {
            return false;
        }
        if (mOnMarkerClickListener != null) {
            return mOnMarkerClickListener.onMarkerClick(this, mapView);
        }
        showInfoWindow();
        return true;
    }

    private Rect iconBounds(MapView mapView) {
        Point point = mapView.getProjection().toPixels(mPosition, null);
        int width = mIcon.getIntrinsicWidth();
        int height = mIcon.getIntrinsicHeight();
        int left = point.x - Math.round(mAnchorU * width);
        int top = point.y - Math.round(mAnchorV * height);
        return new Rect(left, top, left + width, top + height);
    }
}
