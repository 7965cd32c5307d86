/*
 * Implements every hook of AbstractTrivagoMultiHotelMap with no real map behind it, so the base
 * class logic can run with nothing drawn. createMarker returns a bare AbstractTrivagoMockMarker
 * and getView returns a new empty View. Every other override returns at once, so markers are never
 * placed, centered, styled or clicked.
 */
package com.jalrenia.maps.controller.mock;

import android.content.Context;
import android.view.View;

import com.jalrenia.maps.controller.AbstractTrivagoMultiHotelMap;
import com.jalrenia.maps.controller.TrivagoMarkerPresenter;
import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.maps.model.mock.AbstractTrivagoMockMarker;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.util.listener.AnimationEndListener;

import java.util.ArrayList;

public class TrivagoMockMultiHotelMap extends AbstractTrivagoMultiHotelMap {
  public TrivagoMockMultiHotelMap(Context context, AbstractTrivagoMultiHotelMap.TrivagoMapListener listener) {
    super(context, listener);
  }
  
  @Override
  protected AbstractTrivagoMarker createMarker(boolean clustered) {
    // The clustered flag does not change the result, and each call yields a new marker object.
    return new AbstractTrivagoMockMarker();
  }
  
  @Override
  public void showAllMarkers(AnimationEndListener animationEndListener) {}
  
  @Override
  protected void centerOnMarker(AbstractTrivagoMarker marker, boolean closeZoom) {}
  
  @Override
  public View getView() {
    // A new View is built on each call, so callers get a different, empty instance every time.
    return new View(getContext());
  }
  
  @Override
  protected void onMapModeChanged(boolean enabled) {}
  
  @Override
  protected void styleMarker(TrivagoMarkerPresenter presenter, AbstractTrivagoMarker marker, IHotel hotel, int index) {}
  
  @Override
  protected void onDetailOverlayToggled(boolean shown, AbstractTrivagoMarker marker) {}
  
  @Override
  public void onBoundlessMapEvents(ArrayList<AbstractTrivagoMultiHotelMap.BoundlessMapEvent> events, boolean flag) {}
  
  @Override
  public void refresh() {}
  
  @Override
  public void performMarkerClick(AbstractTrivagoMarker marker) {}
  
  /**
   * Markers are kept nowhere here, so removeMarker below has nothing to undo.
   */
  @Override
  protected void addMarker(AbstractTrivagoMarker marker, boolean clustered) {}
  
  @Override
  protected void removeMarker(AbstractTrivagoMarker marker) {}
}
