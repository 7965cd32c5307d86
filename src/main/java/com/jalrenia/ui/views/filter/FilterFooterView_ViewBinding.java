/*
 * Wires a FilterFooterView to its layout. The constructor finds the abTestingLayout view, stores
 * it in the target's LinearLayout field, and sends its clicks, debounced, to
 * abcTestingTextViewClicked. unbind undoes each step and may run once; because target is cleared
 * at the end, a second call throws IllegalStateException.
 */
package com.jalrenia.ui.views.filter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class FilterFooterView_ViewBinding<T extends FilterFooterView> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's field so unbind can still detach the listener after it nulls
   * that field.
   */
  private View abTestingLayout;

  public FilterFooterView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without this view fails
    // at bind time rather than on the first click.
    view = finder.findRequiredView(source, R.id.abTestingLayout, "field 'mABTestingLayout' and method 'abcTestingTextViewClicked'");
    target.mABTestingLayout = finder.castView(view, R.id.abTestingLayout, "field 'mABTestingLayout'", LinearLayout.class);
    abTestingLayout = view;
    abTestingLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abcTestingTextViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mABTestingLayout = null;

    // Clearing the listener drops the anonymous listener's captured reference to target.
    abTestingLayout.setOnClickListener(null);
    abTestingLayout = null;

    this.target = null;
  }
}
