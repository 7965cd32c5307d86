/*
 * Assigns the endpoint screen's toolbar and list fields from the given view source, and clears
 * them again on unbind.
 */
package com.jalrenia.endpointselection;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class EndpointSelectionActivity_ViewBinding<T extends EndpointSelectionActivity> implements Unbinder {
  protected T target;

  public EndpointSelectionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so the bound layout must contain both ids with the expected view
    // types.
    target.endpointRecyclerView = finder.findRequiredViewAsType(source, R.id.endpointRecyclerView, "field 'endpointRecyclerView'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // A second unbind returns here because target was cleared on the first.
    if (target == null) {
      return;
    }
    target.endpointRecyclerView = null;
    target.toolbar = null;
    target = null;
  }
}
