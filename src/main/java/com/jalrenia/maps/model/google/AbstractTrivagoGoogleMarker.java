/*
 * Adapts a Google Maps Android API Marker to AbstractTrivagoMarker. Setters forward to the wrapped
 * marker, positions become LatLng values, and icons are drawn from a Drawable into a Bitmap before
 * being wrapped as a BitmapDescriptor. The title is read straight from the wrapped marker, so
 * equality follows the marker's current title.
 */
package com.jalrenia.maps.model.google;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.maps.model.TrivagoMarkerPosition;

public class AbstractTrivagoGoogleMarker extends AbstractTrivagoMarker {
  private final Marker marker;
  
  public AbstractTrivagoGoogleMarker(Marker marker) {
    this.marker = marker;
  }
  
  @Override
  public Object getMarker() {
    return this.marker;
  }
  
  @Override
  public void setPosition(TrivagoMarkerPosition position) {
    this.marker.setPosition(new LatLng(position.getLatitude(), position.getLongitude()));
  }
  
  @Override
  public void setTitle(String title) {
    this.marker.setTitle(title);
  }
  
  @Override
  public String getTitle() {
    return this.marker.getTitle();
  }
  
  @Override
  public void setIcon(Drawable drawable) {
    try {
      // Bitmap.createBitmap throws IllegalArgumentException when the drawable reports a width or
      // height of zero or less, for example -1 when it has no intrinsic size. That case is logged
      // and the marker keeps its previous icon.
      this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(createBitmap(drawable)));
      return;
    }
    catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void setAnchor(float anchorX, float anchorY) {
    this.marker.setAnchor(anchorX, anchorY);
  }
  
  @Override
  public void setVisible(boolean visible) {
    this.marker.setVisible(visible);
  }
  
  private Bitmap createBitmap(Drawable drawable) {
    // The bitmap takes the drawable's intrinsic size, so a 48x64 drawable gives a 48x64 bitmap,
    // with 4 bits per channel in ARGB_4444.
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(bitmap);
    // Setting the bounds to the whole canvas makes the drawable fill the bitmap exactly.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }
}
