/*
 * Defines a marker that map controllers can create, style and place without depending on a
 * particular map library; getMarker exposes the library marker it wraps. Besides the abstract
 * accessors it holds one field, the presenter style type. Equality depends on the title alone.
 */
package com.jalrenia.maps.model;

import android.graphics.drawable.Drawable;

import com.jalrenia.maps.controller.TrivagoMarkerPresenter;

public abstract class AbstractTrivagoMarker {
  private TrivagoMarkerPresenter.Type type;
  
  public abstract Object getMarker();
  
  public abstract void setAnchor(float anchorX, float anchorY);
  
  public abstract void setIcon(Drawable drawable);
  
  public abstract void setPosition(TrivagoMarkerPosition position);
  
  public abstract void setTitle(String title);
  
  public abstract void setVisible(boolean visible);
  
  @Override
  public boolean equals(Object other) {
    // A marker with a null title is never equal to anything. Otherwise titles are compared, so
    // separate markers that share a title count as equal.
    return (other != null) && ((other instanceof com.jalrenia.maps.model.AbstractTrivagoMarker)) && (getTitle() != null) ? getTitle().equals(((AbstractTrivagoMarker)other).getTitle()) : false;
  }

  public abstract String getTitle();
  
  public void setType(TrivagoMarkerPresenter.Type type) {
    this.type = type;
  }
  
  public TrivagoMarkerPresenter.Type getType() {
    return this.type;
  }
}
