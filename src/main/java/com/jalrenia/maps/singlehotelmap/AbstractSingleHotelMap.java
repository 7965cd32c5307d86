/*
 * Base for a map that shows one hotel: it holds the hotel details, the marker once a subclass
 * creates it, and the list position, and turns selection and deselection into marker presenter
 * calls plus tracking events. The lifecycle hooks are empty so subclasses can forward them to
 * their own map view, while getView and updateCamera are what each subclass must supply.
 * refreshHotelDetails re-reads the details from the search manager and then redraws through
 * updateCamera.
 */
package com.jalrenia.maps.singlehotelmap;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.jalrenia.maps.controller.TrivagoMarkerPresenter;
import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyUtils;

public abstract class AbstractSingleHotelMap {

   protected final SingleHotelMapListener listener;
   protected final TrivagoMarkerPresenter markerPresenter;
   protected final Context context;
   protected AbstractTrivagoMarker marker;
   protected HotelDetails hotelDetails;
   /**
    * Set by selectMarker and cleared by deselectMarker, so a run of deselections after one
    * selection sends a single deselect event.
    */
   protected boolean shouldTrack = true;
   protected Integer hotelPosition;
   private final TrackingClient trackingClient;

   public AbstractSingleHotelMap(Context context, HotelDetails hotelDetails, Integer hotelPosition, SingleHotelMapListener listener) {
      this.context = context;
      this.hotelDetails = hotelDetails;
      this.listener = listener;
      this.hotelPosition = hotelPosition;
      markerPresenter = new TrivagoMarkerPresenter(context);
      ApiDependencyConfiguration dependencyConfiguration = ApiDependencyConfiguration.getInstance(context);
      // The tracking client is looked up once, from the dependency configuration obtained for this
      // context.
      trackingClient = dependencyConfiguration.getTrackingClient();
   }

   public void onCreate(Bundle savedInstanceState) {
   }

   /**
    * Implementations should return the view that should be added directly to a container.
    *
    * @return The root view of the map implementation.
    */
   public abstract View getView();

   public void onDestroy() {

   }

   public void onSaveInstanceState(Bundle outState) {
   }

   public void onLowMemory() {

   }

   public void onPause() {

   }

   public void onResume() {

   }

   /**
    * Implementations need to update underlying map by the hotel details provided
    */
   public abstract void updateCamera();

   /**
    * If the hotel detail center position of map changed, hotel detail
    * has to be updated.
    */
   public void refreshHotelDetails() {
      this.hotelDetails = DependencyUtils.getSearchManager(context).getHotelDetails();
      updateCamera();
   }

   public void deselectMarker() {
      // Does nothing until both a marker and hotel details exist, so calls before a subclass has
      // placed the marker are ignored.
      if (marker != null && hotelDetails != null) {
         markerPresenter.unselectMarker(marker, hotelDetails, TrivagoMarkerPresenter.Type.PriceRating);

         // only the first deselection after a selection is tracked
         if (shouldTrack) {
            // Deselect events carry 0 in place of a hotel id and no string value.
            trackingClient.trackEvent(0, hotelPosition, TrackingParameter.MAP_DESELECT.intValue(), null);
         }
         shouldTrack = false;
      }
   }

   public void selectMarker() {
      if (marker != null && hotelDetails != null) {
         // The cast below needs a marker whose getMarker returns a Google Maps Marker; any other
         // kind makes it throw ClassCastException. The marker's title is then set to the hotel
         // name.
         markerPresenter.selectMarker(marker, hotelDetails, TrivagoMarkerPresenter.Type.PriceRating);

         ((Marker) marker.getMarker()).setTitle(hotelDetails.getName());

         // Select events send the hotel id both as an int and as a string; a null hotel id throws
         // here when unboxed.
         trackingClient.trackEvent(hotelDetails.getHotelId().intValue(), hotelPosition, TrackingParameter.MAP_SELECT.intValue(), hotelDetails.getHotelId().toString());
         shouldTrack = true;
      }
   }

   public void setHotelPosition(Integer hotelPosition) {
      this.hotelPosition = hotelPosition;
   }

   public interface SingleHotelMapListener {
      void onHotelClicked();
   }

}
