/*
 * Shows one hotel on an osmdroid map view. The constructor builds the view with a custom tile
 * source, multi-touch gestures and a tap overlay, then calls updateCamera. updateCamera replaces
 * the hotel marker, opens its info window and animates to the hotel's coordinates at a fixed zoom.
 * Taps on empty map close the info window through the overlay, and taps on the marker reopen it. A
 * click on the info window is forwarded to the listener's onHotelClicked.
 */
package com.jalrenia.maps.singlehotelmap;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrenia.R;
import com.jalrenia.maps.controller.TrivagoMarkerPresenter;
import com.jalrenia.maps.model.TrivagoMarkerPosition;
import com.jalrenia.maps.model.osm.AbstractTrivagoOSMMarker;
import com.jalrenia.maps.model.osm.TrivagoOSMSkobblerTileSource;
import com.jalrenia.models.HotelDetails;

import org.osmdroid.ResourceProxy;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.bonuspack.overlays.MarkerInfoWindow;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.ResourceProxyImpl;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * Presents a map with a single hotel. The map is draggable and centered around the hotel.
 */
public class TrivagoOSMSingleHotelMap extends AbstractSingleHotelMap implements Marker.OnMarkerClickListener {

	/**
	 * Zoom level applied on every camera update; higher numbers show a smaller area around the
	 * hotel.
	 */
	private final static int OSM_SINGLE_HOTEL_MAP_ZOOM_LEVEL = 16;

	private final MapView mapView;

	public TrivagoOSMSingleHotelMap(Context context,
                                    HotelDetails item,
                                    Integer regionSearchPathsId,
                                    SingleHotelMapListener singleHotelMapListener) {

		super(context, item, regionSearchPathsId, singleHotelMapListener);

		// The second argument is the tile size in pixels.
		mapView = new MapView(context, 256, new ResourceProxyImpl(context.getApplicationContext()));
		mapView.setTileSource(new TrivagoOSMSkobblerTileSource());
		mapView.setMultiTouchControls(true);
		mapView.setBuiltInZoomControls(false);
		// This overlay turns confirmed single taps into onMapClick, which hides the hotel's info
		// window.
		mapView.getOverlays().add(new MapTapOverlay(context));

		// Places the marker and moves the camera as soon as the view exists.
		updateCamera();
	}

	@Override
	public View getView() {

		return mapView;
	}

	@Override
	public void updateCamera() {

		// Without coordinates nothing is drawn or moved, and the map stays where it was.
		if ( mapView != null && hotelDetails != null && hotelDetails.getCoordinates() != null ) {

			addHotelMarker();

			IGeoPoint pos = new GeoPoint( hotelDetails.getCoordinates().getLatitude(), hotelDetails.getCoordinates().getLongitude() );
			mapView.getController().setZoom(OSM_SINGLE_HOTEL_MAP_ZOOM_LEVEL);
			// Zoom is set before the animation, so the pan ends at the fixed level.
			mapView.getController().animateTo(pos);
		}
	}

	private void addHotelMarker() {

		// Removing the previous marker keeps repeated updateCamera calls from stacking markers and
		// open info windows.
		if (this.marker != null) {

			((Marker) this.marker.getMarker()).hideInfoWindow();
			mapView.getOverlayManager().remove(marker.getMarker());
		}

		this.marker = new AbstractTrivagoOSMMarker(new Marker(mapView));

		// The presenter styles the new marker as PriceSmiley for this hotel before its position
		// and title are set.
		markerPresenter.selectMarker(this.marker, hotelDetails, TrivagoMarkerPresenter.Type.PriceSmiley);

		marker.setPosition(new TrivagoMarkerPosition( hotelDetails.getCoordinates().getLatitude(), hotelDetails.getCoordinates().getLongitude()));
		marker.setTitle(hotelDetails.getName());

		// Add custom marker listener
		((Marker) marker.getMarker()).setOnMarkerClickListener(this);

		// Add marker to map
		mapView.getOverlays().add((Marker) marker.getMarker());

		// Create custom info window
		MarkerInfoWindow infoWindow = new TrivagoOSMMarkerInfoWindow(hotelDetails, mapView);

		// Add info window
		((Marker) marker.getMarker()).setInfoWindow(infoWindow);
		((Marker) marker.getMarker()).showInfoWindow();
	}

	/**
	 * Called by MapTapOverlay on taps that reach the map; before the first marker exists it does
	 * nothing.
	 */
	public void onMapClick() {

		if (marker != null) {

			((Marker) marker.getMarker()).hideInfoWindow();
		}
	}

	@Override
	public boolean onMarkerClick(Marker aMarker, MapView mapView) {

		// Returning true marks the marker tap as handled.
		aMarker.showInfoWindow();

		return true;
	}

	/**
	 * Custom overlay to respond to taps on map, i.e. not on a marker
	 */
	private class MapTapOverlay extends Overlay {

		public MapTapOverlay(Context ctx) {

			super(ctx);
		}

		public MapTapOverlay(ResourceProxy pResourceProxy) {

			super(pResourceProxy);
		}

		/**
		 * Draws nothing; the overlay exists only for its tap handling.
		 */
		@Override protected void draw(Canvas c, MapView osmv, boolean shadow) {

			// Do nothing
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {

			onMapClick();

			// Returning true consumes the tap.
			return true;
		}
	}

	/**
	 * Custom information window for the hotel marker.
	 */
	class TrivagoOSMMarkerInfoWindow extends MarkerInfoWindow {

		public TrivagoOSMMarkerInfoWindow(HotelDetails hotelDetails, MapView mapView) {

			super(R.layout.single_hotel_marker_info_osm, mapView);

			((TextView) this.getView().findViewById(R.id.title)).setText(hotelDetails.getName());
			((TextView) this.getView().findViewById(R.id.snippet)).setText(hotelDetails.getFullAddress());

			// Removes the inherited touch handling so only the click listener below reacts;
			// listener may be null, hence the check.
			mView.setOnTouchListener(null);
			mView.setOnClickListener(v -> {

				if (listener != null) {

					listener.onHotelClicked();
				}
			});
		}

		/**
		 * Opening and closing need no extra work, because title and address are filled once in the
		 * constructor.
		 */
		@Override
		public void onOpen(Object item) {

			// nothing to do here
		}

		@Override
		public void onClose() {

			// nothing to do here
		}
	}
}
