/*
 * Wires the sorting bar's views to its fields and click handlers, and undoes that wiring on
 * unbind. Each clickable view is kept in a field so unbind can clear its listener.
 */
package com.jalrenia.ui.views.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class SortingBarView_ViewBinding<T extends SortingBarView> implements Unbinder {
  protected T target;

  private View labelView;

  private View relevanceView;

  private View priceView;

  private View ratingView;

  private View distanceView;

  public SortingBarView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.sortingBarLabel, "field 'mLabel' and method 'onLabelClicked'");
    target.mLabel = finder.castView(view, R.id.sortingBarLabel, "field 'mLabel'", TextView.class);
    labelView = view;
    // DebouncingOnClickListener lets a burst of rapid taps run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLabelClicked();
      }
    });
    // The options container is bound only as a field; it gets no listener, so it is not kept for
    // unbind.
    target.mOptions = finder.findRequiredView(source, R.id.sortingBarOptions, "field 'mOptions'");
    // The four orders share one handler, which tells them apart by the tapped view.
    view = finder.findRequiredView(source, R.id.sortingBarRelevance, "method 'onOrderClicked'");
    relevanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sortingBarPrice, "method 'onOrderClicked'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sortingBarRating, "method 'onOrderClicked'");
    ratingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sortingBarDistance, "method 'onOrderClicked'");
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLabel = null;
    target.mOptions = null;

    // Clearing each listener drops the views' references to the target, and nulling the fields
    // drops this object's references to the views.
    labelView.setOnClickListener(null);
    labelView = null;
    relevanceView.setOnClickListener(null);
    relevanceView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    ratingView.setOnClickListener(null);
    ratingView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;

    this.target = null;
  }
}
