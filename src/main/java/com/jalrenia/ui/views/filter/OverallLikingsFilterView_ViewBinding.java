/*
 * Binds the five overall-liking buttons of an OverallLikingsFilterView, from lowest to highest, to
 * their ids in source. Each button is required to exist and to be of the button type. Unlike the
 * other bindings here, this class is final and not generic, and it holds its target as
 * OverallLikingsFilterView itself. unbind nulls all five fields and clears target, so a second
 * call throws IllegalStateException.
 */
package com.jalrenia.ui.views.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.youzhan.R;

public final class OverallLikingsFilterView_ViewBinding implements Unbinder {
  private OverallLikingsFilterView target;

  public OverallLikingsFilterView_ViewBinding(OverallLikingsFilterView target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in this order, so if a later id is missing, the earlier fields are already
    // assigned when findRequiredViewAsType throws.
    target.mButtonOverallLikingLowest = finder.findRequiredViewAsType(source, R.id.buttonOverallLikingLowest, "field 'mButtonOverallLikingLowest'", TrivagoButton.class);
    target.mButtonOverallLikingLow = finder.findRequiredViewAsType(source, R.id.buttonOverallLikingLow, "field 'mButtonOverallLikingLow'", TrivagoButton.class);
    target.mButtonOverallLikingMedium = finder.findRequiredViewAsType(source, R.id.buttonOverallLikingMedium, "field 'mButtonOverallLikingMedium'", TrivagoButton.class);
    target.mButtonOverallLikingHigh = finder.findRequiredViewAsType(source, R.id.buttonOverallLikingHigh, "field 'mButtonOverallLikingHigh'", TrivagoButton.class);
    target.mButtonOverallLikingHighest = finder.findRequiredViewAsType(source, R.id.buttonOverallLikingHighest, "field 'mButtonOverallLikingHighest'", TrivagoButton.class);
  }

  @Override
  public void unbind() {
    OverallLikingsFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButtonOverallLikingLowest = null;
    target.mButtonOverallLikingLow = null;
    target.mButtonOverallLikingMedium = null;
    target.mButtonOverallLikingHigh = null;
    target.mButtonOverallLikingHighest = null;

    this.target = null;
  }
}
