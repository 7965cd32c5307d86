/*
 * Fills the no-results view's text and its two calendar buttons by id, and routes each button's
 * clicks to the target's matching handler. The button views are kept here as well, so unbind can
 * remove both click listeners before dropping the target and its fields.
 */
package com.jalrenia.ui.views.hotelresults;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;
import com.jalrenia.trivagoui.button.TrivagoButton;

public class NoHotelResultsView_ViewBinding<T extends NoHotelResultsView> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View resetCalendarView;

  private View changeCalendarView;

  public NoHotelResultsView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mText = finder.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // Found as a plain View first, because the same view gets both the typed field and the click
    // listener.
    view = finder.findRequiredView(source, com.jalrenia.youzhan.R.id.onResetCalendar, "field 'mOnResetCalendar' and method 'onResetCalendar'");
    target.mOnResetCalendar = finder.castView(view, com.jalrenia.youzhan.R.id.onResetCalendar, "field 'mOnResetCalendar'", TrivagoButton.class);
    resetCalendarView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onResetCalendar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetCalendar();
      }
    });
    view = finder.findRequiredView(source, com.jalrenia.youzhan.R.id.onChangeCalendar, "field 'mOnChangeCalendar' and method 'onChangeCalendar'");
    target.mOnChangeCalendar = finder.castView(view, com.jalrenia.youzhan.R.id.onChangeCalendar, "field 'mOnChangeCalendar'", TrivagoButton.class);
    changeCalendarView = view;
    // Same wiring as the reset button, forwarding to onChangeCalendar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangeCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;
    target.mOnResetCalendar = null;
    target.mOnChangeCalendar = null;

    // Listeners are removed so the buttons no longer call into the released target.
    resetCalendarView.setOnClickListener(null);
    this.resetCalendarView = null;
    changeCalendarView.setOnClickListener(null);
    this.changeCalendarView = null;

    this.target = null;
  }
}
