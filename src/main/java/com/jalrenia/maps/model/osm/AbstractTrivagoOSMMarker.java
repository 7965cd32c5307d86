/*
 * Adapts an osmdroid bonus-pack Marker to the marker base class by forwarding each call to the
 * wrapped instance; getMarker and getOsmMarker return the same object, the first typed as Object
 * for callers of the base class.
 */
package com.jalrenia.maps.model.osm;

import android.graphics.drawable.Drawable;

import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.maps.model.TrivagoMarkerPosition;

import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.util.GeoPoint;

public class AbstractTrivagoOSMMarker extends AbstractTrivagoMarker {

   private final Marker marker;

   public AbstractTrivagoOSMMarker(Marker marker) {
      this.marker = marker;
   }

   @Override
   public Object getMarker() {
      return getOsmMarker();
   }

   public Marker getOsmMarker() {
      return marker;
   }

   @Override
   public void setPosition(TrivagoMarkerPosition position) {
      // Converts the latitude and longitude into a new osmdroid GeoPoint on each call.
      marker.setPosition(new GeoPoint(position.getLatitude(), position.getLongitude()));
   }

   @Override
   public void setTitle(String title) {
      getOsmMarker().setTitle(title);
   }

   @Override
   public String getTitle() {
      return getOsmMarker().getTitle();
   }

   @Override
   public void setIcon(Drawable icon) {
      getOsmMarker().setIcon(icon);
   }

   @Override
   public void setAnchor(float u, float v) {
      getOsmMarker().setAnchor(u, v);
   }

   @Override
   public void setVisible(boolean markerVisible) {
      // Visibility is expressed through alpha, 1.0 or 0.0, so a hidden marker stays on the map but
      // is fully transparent.
      getOsmMarker().setAlpha(markerVisible ? 1.0F : 0.0F);
   }
}
