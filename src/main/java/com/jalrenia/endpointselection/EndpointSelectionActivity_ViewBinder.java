/*
 * ButterKnife entry point for the endpoint selection screen; it creates the view binding that
 * fills the screen's toolbar and list fields.
 */
package com.jalrenia.endpointselection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EndpointSelectionActivity_ViewBinder implements ViewBinder<EndpointSelectionActivity> {
  @Override
  public Unbinder bind(Finder finder, EndpointSelectionActivity target, Object source) {
    return new EndpointSelectionActivity_ViewBinding<>(target, finder, source);
  }
}
