/*
 * Runs the parent tab binding first. It then looks up the map tab container and the card view in
 * source, failing if either is missing, and stores them on the fragment. On unbind, the parent
 * bindings are released first and then both fields are nulled.
 */
package com.jalrenia.fragments.hoteldetails;

import butterknife.internal.Finder;

import com.jalrenia.fragments.TrivagoTabFragment_ViewBinding;
import com.jalrenia.ui.views.TouchInterceptingFrameLayout;
import com.jalrenia.youzhan.R;

public class HotelMapsFragment_ViewBinding<T extends HotelMapsFragment> extends TrivagoTabFragment_ViewBinding<T> {
  public HotelMapsFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mDetailsMapsTabContainer = finder.findRequiredViewAsType(source, R.id.detailsMapsTabContainer, "field 'mDetailsMapsTabContainer'", TouchInterceptingFrameLayout.class);
    target.mCardView = finder.findRequiredView(source, R.id.card_view, "field 'mCardView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mDetailsMapsTabContainer = null;
    target.mCardView = null;
  }
}
