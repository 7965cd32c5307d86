/*
 * After the parent binding runs, binds the ratings tab's recycler view, empty-content layout and
 * empty-content text onto the fragment. Clicks on the reset button go to resetTravelInfoClicked.
 * unbind nulls those fields and detaches the listener.
 */
package com.jalrenia.fragments.hoteldetails;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.fragments.TrivagoTabFragment_ViewBinding;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsTabRecyclerView;
import com.jalrenia.youzhan.R;

public class HotelRatingsFragment_ViewBinding<T extends HotelRatingsFragment> extends TrivagoTabFragment_ViewBinding<T> {
  private View resetButtonView;

  public HotelRatingsFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRatingsRecyclerView = finder.findRequiredViewAsType(source, R.id.ratingsContainer, "field 'mRatingsRecyclerView'", HotelDetailsTabRecyclerView.class);
    target.mEmptyContentView = finder.findRequiredViewAsType(source, R.id.empty_content_view, "field 'mEmptyContentView'", LinearLayout.class);
    target.mEmptyContentText = finder.findRequiredViewAsType(source, R.id.emptyContentText, "field 'mEmptyContentText'", TrivagoTextView.class);
    // Unlike the prices binding, the reset button is not stored on the fragment, so this field is
    // its only reference and unbind uses it to detach the listener.
    resetButtonView = finder.findRequiredView(source, R.id.emptyContentResetButton, "method 'resetTravelInfoClicked'");
    // DebouncingOnClickListener routes clicks to doClick and filters out taps arriving in quick
    // succession, so the reset runs once per burst.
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

    target.mRatingsRecyclerView = null;
    target.mEmptyContentView = null;
    target.mEmptyContentText = null;

    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
