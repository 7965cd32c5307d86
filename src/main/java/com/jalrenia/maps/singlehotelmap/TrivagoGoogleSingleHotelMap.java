/*
 * Google Maps version of the single-hotel map, built on a MapView created in the constructor. The
 * GoogleMap arrives asynchronously; until then updateCamera and updateMarker queue themselves
 * through whenMapReady and run again once the map is set. When the map is ready, setupMap
 * registers this class for map and marker clicks, installs the info window adapter and click
 * handling, and draws the hotel through updateCamera, which places the marker once, selects it and
 * centres the camera on it. Each lifecycle callback is forwarded to the MapView, as the Google
 * Maps view requires.
 */
package com.jalrenia.maps.singlehotelmap;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalrenia.adapter.SingleHotelInfoWindowAdapter;
import com.jalrenia.maps.controller.TrivagoMarkerPresenter;
import com.jalrenia.maps.model.google.AbstractTrivagoGoogleMarker;
import com.jalrenia.models.HotelDetails;

import rx.functions.Action0;

public class TrivagoGoogleSingleHotelMap extends AbstractSingleHotelMap implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

   private GoogleMap.OnMapClickListener mapClickListener;
   private GoogleMap.OnInfoWindowClickListener infoWindowClickListener;
   private MapView mapView;
   GoogleMap googleMap;

   public TrivagoGoogleSingleHotelMap(Context context, HotelDetails hotelDetails, Integer hotelPosition, AbstractSingleHotelMap.SingleHotelMapListener listener) {
      super(context, hotelDetails, hotelPosition, listener);
      mapView = new MapView(context);
      // Requests the map with no follow-up action; the callback alone sets up the map and draws
      // the hotel.
      whenMapReady((Action0) null);
   }

   private void whenMapReady(Action0 action) {
      // Every call registers a new callback, so a deferred action also triggers another setupMap,
      // and with it an updateCamera, before it runs.
      mapView.getMapAsync(map -> {
         googleMap = map;
         setupMap();
         // The action runs only if the map delivered is not null.
         if (googleMap != null && action != null) {
            action.call();
         }
      });
   }

   final void setupMap() {
      googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) this);
      googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) this);
      googleMap.setInfoWindowAdapter(new SingleHotelInfoWindowAdapter(context));
      // An info window listener set before the map was ready is applied here; without one, info
      // window clicks go to the single-hotel listener.
      if (infoWindowClickListener != null) {
         googleMap.setOnInfoWindowClickListener(infoWindowClickListener);
      } else {
         googleMap.setOnInfoWindowClickListener(marker -> {
            if (listener != null) {
               listener.onHotelClicked();
            }
         });
      }
      updateCamera();
   }

   final void updateMarker() {
      if (googleMap == null) {
         whenMapReady(() -> {
            updateMarker();
         });
      } else {
         MarkerOptions opts = new MarkerOptions();

         // The marker is created only on the first call, at the hotel coordinates; later calls
         // reuse it, and each call reselects it and sets its title to the hotel name in place of
         // the full address.
         if (marker == null) {
            opts.position(new LatLng(hotelDetails.getCoordinates().getLatitude().doubleValue(),
                  hotelDetails.getCoordinates().getLongitude().doubleValue()));
            opts.title(hotelDetails.getFullAddress());
            // The anchor (0.25, 0.0) fixes the icon at a quarter of its width along its top edge.
            opts.anchor(0.25f, 0.0f);
            marker = new AbstractTrivagoGoogleMarker(googleMap.addMarker(opts));
         }

         markerPresenter.selectMarker(marker, hotelDetails, TrivagoMarkerPresenter.Type.PriceRating);
         ((Marker) marker.getMarker()).setTitle(hotelDetails.getName());
      }
   }

   @Override
   public View getView() {
      return mapView;
   }

   /**
    * Sets a map click listener to the map.
    *
    * @param mapClickListener Click listener of the map
    */
   public void setMapClickListener(GoogleMap.OnMapClickListener mapClickListener) {
      this.mapClickListener = mapClickListener;
   }

   public void setInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener infoWindowClickListener) {
      this.infoWindowClickListener = infoWindowClickListener;

      // Applied at once when the map is ready; otherwise setupMap picks it up from the field.
      if (googleMap != null) {
         googleMap.setOnInfoWindowClickListener(infoWindowClickListener);
      }
   }

   @Override
   public void updateCamera() {
      if (googleMap == null) {
         whenMapReady(() -> {
            updateCamera();
         });
      } else {
         // Without coordinates nothing is drawn and the camera does not move.
         if ((hotelDetails != null) && (hotelDetails.getCoordinates() != null)) {

            updateMarker();
            LatLng latLng = new LatLng(
                  hotelDetails.getCoordinates().getLatitude(),
                  hotelDetails.getCoordinates().getLongitude()
            );

            // The zoom is fixed at 15, and moveCamera jumps there without animation.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f);
            googleMap.moveCamera(cameraUpdate);
            ((Marker) marker.getMarker()).showInfoWindow();
         }
      }
   }

   /**
    * Overwriting the onMapClick method to react on User interaction
    *
    * @param point Position on the map whereby the click occured
    */
   @Override
   public void onMapClick(LatLng point) {
      // A custom map click listener replaces the default deselection completely.
      if (mapClickListener != null) {
         mapClickListener.onMapClick(point);
      } else {
         super.deselectMarker();
      }
   }

   @Override
   public boolean onMarkerClick(Marker marker) {
      super.selectMarker();
      // Returning false keeps the map's default marker-click behaviour, which centres the marker
      // and shows its info window.
      return false;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Forwarded to the MapView, which receives the saved state bundle here.
      mapView.onCreate(savedInstanceState);
   }

   @Override
   public void onPause() {
      super.onPause();
      mapView.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      mapView.onResume();
      // exceptions thrown by the marker here are ignored
      if (marker != null && marker.getMarker() != null) {
         try {
            ((Marker) marker.getMarker()).showInfoWindow();
         } catch (Exception ex) {
            // nothing to do here
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      mapView.onDestroy();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      mapView.onSaveInstanceState(outState);
   }

   @Override
   public void onLowMemory() {
      super.onLowMemory();
      mapView.onLowMemory();
   }
}
