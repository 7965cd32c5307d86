package com.jalrenia.ui.views.dealform;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.conceptsearch.ui.ConceptsDealFormView;
import com.jalrenia.youzhan.R;

/**
 * Finds the three bar items, the indicator and the concept-search view in source by id on
 * construction and stores them in the target's fields. unbind nulls those fields and the target
 * reference.
 */
public class DealFormBarView_ViewBinding<T extends DealFormBarView> implements Unbinder {
  protected T target;

  public DealFormBarView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if its id is missing or the view has
    // the wrong type.
    target.mArrivalButton = finder.findRequiredViewAsType(source, R.id.arrivalCalendarButton, "field 'mArrivalButton'", DealFormBarItemView.class);
    target.mDepartureButton = finder.findRequiredViewAsType(source, R.id.departureCalendarButton, "field 'mDepartureButton'", DealFormBarItemView.class);
    target.mRoomSelectionButton = finder.findRequiredViewAsType(source, R.id.roomTypeCalendarButton, "field 'mRoomSelectionButton'", DealFormBarItemView.class);
    // The indicator is looked up as a plain View with no type check.
    target.mIndicator = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mConceptsDealFormView = finder.findRequiredViewAsType(source, R.id.conceptsDealFormView, "field 'mConceptsDealFormView'", ConceptsDealFormView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArrivalButton = null;
    target.mDepartureButton = null;
    target.mRoomSelectionButton = null;
    target.mIndicator = null;
    target.mConceptsDealFormView = null;

    this.target = null;
  }
}
