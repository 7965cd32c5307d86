/*
 * Marker implementation that does nothing: every setter is empty, and getMarker and getTitle
 * return null, so code written against the marker base class can run without a real map marker.
 */
package com.jalrenia.maps.model.mock;

import android.graphics.drawable.Drawable;

import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.maps.model.TrivagoMarkerPosition;

public class AbstractTrivagoMockMarker extends AbstractTrivagoMarker {

   @Override
   public Object getMarker() {
      return null;
   }

   @Override
   public void setPosition(TrivagoMarkerPosition position) {

   }

   @Override
   public void setTitle(String title) {

   }

   @Override
   public String getTitle() {
      return null;
   }

   @Override
   public void setIcon(Drawable icon) {

   }

   @Override
   public void setAnchor(float u, float v) {

   }

   @Override
   public void setVisible(boolean markerVisible) {

   }
}
