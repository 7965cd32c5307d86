/*
 * After the parent binding runs, binds the prices tab's recycler view, empty-content layout and
 * reset button onto the fragment. A click on the reset button calls the fragment's
 * resetTravelInfoClicked. unbind clears those fields and detaches the click listener.
 */
package com.jalrenia.fragments.hoteldetails;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.fragments.TrivagoTabFragment_ViewBinding;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsTabRecyclerView;
import com.jalrenia.youzhan.R;

public class HotelPricesFragment_ViewBinding<T extends HotelPricesFragment> extends TrivagoTabFragment_ViewBinding<T> {
  /**
   * Kept here so unbind can still remove the click listener after target.mResetButton has been
   * nulled.
   */
  private View resetButtonView;

  public HotelPricesFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", HotelDetailsTabRecyclerView.class);
    target.mEmptyContentView = finder.findRequiredViewAsType(source, R.id.empty_content_view, "field 'mEmptyContentView'", LinearLayout.class);
    resetButtonView = target.mResetButton = finder.findRequiredView(source, R.id.emptyContentResetButton, "field 'mResetButton' and method 'resetTravelInfoClicked'");
    resetButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.resetTravelInfoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mEmptyContentView = null;
    target.mResetButton = null;

    // Removing the listener stops the button from holding the fragment through the anonymous
    // listener class.
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
