/*
 * Looks up the loading text and the child container in source by id, assigns them to the target's
 * fields, and clears both fields again on unbind.
 */
package com.jalrenia.ui.views.hotelresults;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class HotelListDummyV2View_ViewBinding<T extends HotelListDummyV2View> implements Unbinder {
  protected T target;

  public HotelListDummyV2View_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLoadingText = finder.findRequiredViewAsType(source, R.id.dummyV2LoadingTextView, "field 'mLoadingText'", TextView.class);
    target.mContainer = finder.findRequiredViewAsType(source, R.id.dummyV2container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingText = null;
    target.mContainer = null;

    this.target = null;
  }
}
