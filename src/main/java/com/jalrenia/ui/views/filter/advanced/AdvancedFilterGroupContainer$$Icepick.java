/*
 * Saves and restores an AdvancedFilterGroupContainer's mAdvancedFilters list and
 * mShowLoadingIndicator flag in a Bundle, nesting the parent view's state inside it. save stores
 * the superclass result as the parent before adding both fields. restore reads the fields back and
 * passes the stored parent state up. The keys are built from the prefix given to the Helper, so
 * both directions must share it. The list is stored as a Serializable, so its elements must be
 * serializable as well.
 */
package com.jalrenia.ui.views.filter.advanced;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdvancedFilterGroupContainer$$Icepick<T extends com.jalrenia.ui.views.filter.advanced.AdvancedFilterGroupContainer> extends Injector.View<T> { 
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.ui.views.filter.advanced.AdvancedFilterGroupContainer$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.mAdvancedFilters = (ArrayList) H.getSerializable(bundle, "mAdvancedFilters");
    target.mShowLoadingIndicator = H.getBoolean(bundle, "mShowLoadingIndicator");
    return super.restore(target, H.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    Bundle bundle = H.putParent(super.save(target, state));
    H.putSerializable(bundle, "mAdvancedFilters", target.mAdvancedFilters);
    H.putBoolean(bundle, "mShowLoadingIndicator", target.mShowLoadingIndicator);
    return bundle;
  }
}
