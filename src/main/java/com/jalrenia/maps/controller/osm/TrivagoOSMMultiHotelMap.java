/*
 * Drives an osmdroid MapView for the multi-hotel map. Markers wrap osmdroid Markers and go either
 * into the shared TrivagoOSMClusterer or straight into the map's overlay list. The first addMarker
 * lazily adds the invisible MapTapOverlay and the clusterer beneath any directly added markers, so
 * taps that miss markers and clusters reach onMapTap. Marker taps, programmatic clicks and cluster
 * taps run through onMarkerClick and onClusterClick into the base class's selectMarker and
 * onClusterSelected. Centering and detail-overlay toggling move the camera by pixel offsets
 * derived from the detail overlay height.
 */
package com.jalrenia.maps.controller.osm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.jalrenia.maps.controller.AbstractTrivagoMultiHotelMap;
import com.jalrenia.maps.controller.TrivagoMarkerPresenter;
import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.maps.model.osm.AbstractTrivagoOSMMarker;
import com.jalrenia.maps.model.osm.TrivagoOSMSkobblerTileSource;
import com.jalrenia.maps.utils.BoundingBoxE6Utils;
import com.jalrenia.maps.utils.OSMMarkerUtils;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.util.listener.AnimationEndListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.ResourceProxyImpl;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class TrivagoOSMMultiHotelMap extends AbstractTrivagoMultiHotelMap implements TrivagoOSMClusterer.ClusterClickListener, Marker.OnMarkerClickListener
{
    /**
     * Built in the field initializer with a 256 pixel tile size, so it already exists when the
     * constructor body configures it.
     */
    private final MapView mapView = new MapView(getContext(), 256, new ResourceProxyImpl(getContext().getApplicationContext()));
    private final TrivagoOSMClusterer clusterer;
    private final TrivagoOSMMultiHotelMap.MapTapOverlay tapOverlay;

    public TrivagoOSMMultiHotelMap(Context context, AbstractTrivagoMultiHotelMap.TrivagoMapListener listener)
    {
        super(context, listener);
        this.mapView.setTileSource(new TrivagoOSMSkobblerTileSource());
        this.mapView.setMultiTouchControls(true);
        this.mapView.setBuiltInZoomControls(false);
        this.clusterer = new TrivagoOSMClusterer(getContext(), this);
        this.tapOverlay = new TrivagoOSMMultiHotelMap.MapTapOverlay(getContext());
        // Called last, so the listener receives a map that is already fully configured.
        listener.onMapCreated(this);
    }

    @Override
    public void clear()
    {
        // Clearing the overlays also drops the tap overlay and the clusterer; ensureOverlays adds
        // them back on the next addMarker.
        super.clear();
        this.mapView.getOverlays().clear();
        this.clusterer.getItems().clear();
    }

    @Override
    protected void selectMarker(AbstractTrivagoMarker marker)
    {
        super.selectMarker(marker);
        Marker osmMarker = (Marker)marker.getMarker();
        // re-adding brings the marker to the front
        if (this.clusterer.getItems().contains(osmMarker))
        {
            this.clusterer.getItems().remove(osmMarker);
            this.clusterer.getItems().add(osmMarker);
            return;
        }
        // A marker that is not clustered is moved to the end of the map's overlay list instead, so
        // it is drawn above the others.
        this.mapView.getOverlayManager().remove(osmMarker);
        this.mapView.getOverlayManager().add(osmMarker);
    }

    @Override
    public AbstractTrivagoMarker createMarker(boolean clustered)
    {
        return new AbstractTrivagoOSMMarker(new Marker(this.mapView));
    }

    @Override
    public void addMarker(AbstractTrivagoMarker marker, boolean clustered)
    {
        // This must run before the marker is added, so the tap overlay and the clusterer sit
        // earlier in the overlay list than any directly added marker.
        ensureOverlays();
        Marker osmMarker = (Marker)marker.getMarker();
        // Every marker routes its taps through onMarkerClick, whether it is clustered or not.
        osmMarker.setOnMarkerClickListener(this);
        if (clustered)
        {
            this.clusterer.add(osmMarker);
            return;
        }
        this.mapView.getOverlays().add(osmMarker);
    }

    @Override
    public void removeMarker(AbstractTrivagoMarker marker)
    {
        Marker osmMarker = (Marker)marker.getMarker();
        // The marker is removed from both collections because the wrapper does not record which
        // one holds it. Removing it from the list that lacks it changes nothing.
        this.clusterer.getItems().remove(osmMarker);
        this.mapView.getOverlays().remove(osmMarker);
    }

    @Override
    protected void styleMarker(TrivagoMarkerPresenter presenter, AbstractTrivagoMarker marker, IHotel hotel, int index)
    {
        // Every hotel is styled as PriceRating, whatever its index.
        presenter.applyStyle(marker, hotel, TrivagoMarkerPresenter.Type.PriceRating);
    }

    @Override
    public void onBoundlessMapEvents(ArrayList<AbstractTrivagoMultiHotelMap.BoundlessMapEvent> events, boolean flag)
    {
    }

    @Override
    protected void centerOnMarker(AbstractTrivagoMarker marker, boolean closeZoom)
    {
        if (closeZoom)
        {
            this.mapView.getController().setZoom(20);
        }
        else
        {
            this.mapView.getController().setZoom(18);
        }
        Marker osmMarker = (Marker)marker.getMarker();
        // The marker's geographic position is turned into screen pixels so it can be shifted
        // vertically before the animation.
        Point point = this.mapView.getProjection().toPixels(osmMarker.getPosition(), null);
        // shift the marker so it stays visible above the detail overlay
        int offset = detailOverlay != null && !closeZoom ? Math.round(getDetailOverlayHeight() / 2) : 0;
        ((MapController)this.mapView.getController()).animateTo(point.x, offset + point.y);
    }

    @Override
    public void showAllMarkers(AnimationEndListener animationEndListener)
    {
        // Directly added markers are filtered out of the overlay list, then the clusterer's items
        // are appended, so the zoom covers both kinds.
        List markers = OSMMarkerUtils.filterMarkers(this.mapView.getOverlays());
        markers.addAll(this.clusterer.getItems());
        zoomToMarkers(markers);
    }

    @Override
    public View getView()
    {
        return this.mapView;
    }

    @Override
    protected void onMapModeChanged(boolean enabled)
    {
    }

    @Override
    protected void onDetailOverlayToggled(boolean shown, AbstractTrivagoMarker marker)
    {
        if (shown)
        {
            centerOnMarker(marker, false);
            return;
        }
        IGeoPoint mapCenter = this.mapView.getMapCenter();
        Point point = this.mapView.getProjection().toPixels(mapCenter, null);
        // This undoes the shift applied when the overlay opened. With a 300 px overlay the target
        // is 150 px above the current center, so the view moves back up by that much.
        int offset = Math.round(-getDetailOverlayHeight() / 2);
        ((MapController)this.mapView.getController()).animateTo(point.x, offset + point.y);
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void performMarkerClick(AbstractTrivagoMarker marker)
    {
        // Runs the same path as a real tap on the wrapper's osmdroid marker.
        onMarkerClick((Marker) marker.getMarker(), this.mapView);
    }

    private void zoomToMarkers(List<Marker> markers)
    {
        // Nothing happens for a null, empty or single-marker list, or while the map's own bounding
        // box is still empty.
        if (markers != null && !markers.isEmpty() && markers.size() != 1 && !BoundingBoxE6Utils.isEmpty(this.mapView.getBoundingBox()))
        {
            BoundingBoxE6 bounds = OSMMarkerUtils.computeBounds(markers);
            this.mapView.getController().zoomToSpan(bounds.getLatitudeSpanE6(), bounds.getLongitudeSpanE6());
            // The span is applied first, then the camera animates to the center of the markers'
            // bounds.
            this.mapView.getController().animateTo(bounds.getCenter());
        }
    }

    private void ensureOverlays()
    {
        // The contains checks stop either overlay from being added twice across repeated addMarker
        // calls.
        if (!this.mapView.getOverlays().contains(this.tapOverlay))
            this.mapView.getOverlays().add(this.tapOverlay);
        if (!this.mapView.getOverlays().contains(this.clusterer))
            this.mapView.getOverlays().add(this.clusterer);
    }

    @Override
    public boolean onMarkerClick(Marker marker, MapView view)
    {
        // A fresh wrapper is built around the tapped osmdroid marker. Its type is copied from the
        // first entry in getMarkers() whose marker equals it, and stays null when none matches.
        // Because AbstractTrivagoMarker compares by title, the new wrapper can still match stored
        // markers that have the same title.
        AbstractTrivagoOSMMarker clickedMarker = new AbstractTrivagoOSMMarker(marker);
        for (Map.Entry<String, AbstractTrivagoMarker> entry : getMarkers().entrySet())
        {
            if (((Marker) entry.getValue().getMarker()).equals(marker))
            {
                clickedMarker.setType(entry.getValue().getType());
                break;
            }
        }
        selectMarker(clickedMarker);
        // Returning true tells osmdroid the tap was handled here.
        return true;
    }

    private void onMapTap()
    {
        // When taps are enabled, a tap on empty map first closes an open detail overlay. Otherwise
        // it runs onMarkerClick again for the currently selected marker.
        if (!this.mapTapsDisabled)
        {
            if (this.detailOverlayShown)
                hideDetailOverlay(true);
            else if (this.selectedMarker != null)
                onMarkerClick((Marker) this.selectedMarker.getMarker(), this.mapView);
        }
        // The map is redrawn even when taps are disabled.
        this.mapView.invalidate();
    }

    @Override
    public void onClusterClick(StaticCluster cluster, TrivagoOSMClusterer clusterer)
    {
        List markers = OSMMarkerUtils.toMarkerList(cluster);
        zoomToMarkers(markers);
        // The number of markers in the cluster is reported even when zoomToMarkers skips zooming,
        // as it does for a single marker.
        onClusterSelected(markers.size());
    }

    /**
     * Invisible overlay that consumes every event given to its onSingleTapConfirmed() override and treats it as a tap
     * on empty map.
     */
    private class MapTapOverlay extends Overlay
    {
        public MapTapOverlay(Context context)
        {
            super(context);
        }

        @Override
        protected void draw(Canvas canvas, MapView view, boolean shadow)
        {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event, MapView view)
        {
            // Returning true consumes the tap. Since this overlay was added before the clusterer
            // and the markers, osmdroid offers the tap to them first.
            TrivagoOSMMultiHotelMap.this.onMapTap();
            return true;
        }
    }
}
