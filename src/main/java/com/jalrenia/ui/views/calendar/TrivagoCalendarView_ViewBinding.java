/*
 * Assigns four fields of the calendar view from required views in the source when constructed, and
 * sets all four back to null on unbind.
 */
package com.jalrenia.ui.views.calendar;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.dealform.DealFormBarView;
import com.jalrenia.youzhan.R;

public class TrivagoCalendarView_ViewBinding<T extends TrivagoCalendarView> implements Unbinder {
  protected T target;

  public TrivagoCalendarView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDealFormBar = finder.findRequiredViewAsType(source, R.id.dealFormCalendarButtons, "field 'mDealFormBar'", DealFormBarView.class);
    target.mCalendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", ClassicCalendarView.class);
    // Uses the untyped findRequiredView, so mDealFormButtons is bound as a plain View with no type
    // check.
    target.mDealFormButtons = finder.findRequiredView(source, R.id.dealFormButtons, "field 'mDealFormButtons'");
    target.mAmountOfNights = finder.findRequiredViewAsType(source, R.id.calendarAmountOfNightsTextView, "field 'mAmountOfNights'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled after its fields are cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDealFormBar = null;
    target.mCalendarView = null;
    target.mDealFormButtons = null;
    target.mAmountOfNights = null;

    this.target = null;
  }
}
