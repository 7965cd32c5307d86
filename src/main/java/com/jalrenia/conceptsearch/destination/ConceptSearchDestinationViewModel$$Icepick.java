/*
 * Copies the saved-state fields of ConceptSearchDestinationViewModel into a Bundle and back. save
 * lets the parent class write its state first, then writes the four concept lists and the
 * highlighted suggestion as Serializable values and the two query strings as strings. restore
 * reads the same keys, casts each value to its field's type, and then lets the parent restore its
 * own fields.
 */
package com.jalrenia.conceptsearch.destination;

import android.os.Bundle;

import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.util.rx.RxViewModel$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ConceptSearchDestinationViewModel$$Icepick<T extends ConceptSearchDestinationViewModel> extends RxViewModel$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * Each get and put below goes through this helper with the plain field name as the key; the
   * BUNDLERS map stays empty, so no custom bundler is used.
   */
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.conceptsearch.destination.ConceptSearchDestinationViewModel$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle, as on a first start, leaves every field as it is and also skips the parent's
    // restore.
    if (state == null) {
      return;
    }
    target.mHistoryList = (ArrayList<IConcept>) H.getSerializable(state, "mHistoryList");
    target.mSuggestionList = (ArrayList<IConcept>) H.getSerializable(state, "mSuggestionList");
    target.mTopDestinations = (ArrayList<IConcept>) H.getSerializable(state, "mTopDestinations");
    target.mEnabledFilters = (ArrayList<IConcept>) H.getSerializable(state, "mEnabledFilters");
    target.mHighlightedSuggestion = (ConceptSuggestion) H.getSerializable(state, "mHighlightedSuggestion");
    target.mQuery = H.getString(state, "mQuery");
    target.mCorrectedQuery = H.getString(state, "mCorrectedQuery");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mHistoryList", target.mHistoryList);
    H.putSerializable(state, "mSuggestionList", target.mSuggestionList);
    H.putSerializable(state, "mTopDestinations", target.mTopDestinations);
    H.putSerializable(state, "mEnabledFilters", target.mEnabledFilters);
    H.putSerializable(state, "mHighlightedSuggestion", target.mHighlightedSuggestion);
    H.putString(state, "mQuery", target.mQuery);
    H.putString(state, "mCorrectedQuery", target.mCorrectedQuery);
  }
}
