/*
 * Saves and restores ConceptSearchActivity's four @State fields in a Bundle, each under its field
 * name added to the key prefix given to Injector.Helper. Save calls super first and then writes
 * the fields. Restore returns at once on a null Bundle; otherwise it reads the fields, casting the
 * serializables back to their field types, before calling super. A key must be spelled the same in
 * save and restore, or the field comes back empty.
 */
package com.jalrenia.conceptsearch.activities;

import android.os.Bundle;

import com.jalrenia.conceptsearch.filter.ConceptSearchFilterViewModel;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.models.interfaces.ISuggestion;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ConceptSearchActivity$$Icepick<T extends com.jalrenia.conceptsearch.activities.ConceptSearchActivity> extends Injector.Object<T> {
  /**
   * Nothing in this class adds to the map; it is handed to Injector.Helper with the key prefix.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.conceptsearch.activities.ConceptSearchActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mCurrentSuggestion = (ConceptSuggestion) H.getSerializable(state, "mCurrentSuggestion");
    target.mCurrentOldSuggestion = (ISuggestion) H.getSerializable(state, "mCurrentOldSuggestion");
    target.mFromDealForm = H.getBoolean(state, "mFromDealForm");
    target.mCurrentLayoutType = (ConceptSearchFilterViewModel.LayoutType) H.getSerializable(state, "mCurrentLayoutType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mCurrentSuggestion", target.mCurrentSuggestion);
    H.putSerializable(state, "mCurrentOldSuggestion", target.mCurrentOldSuggestion);
    H.putBoolean(state, "mFromDealForm", target.mFromDealForm);
    H.putSerializable(state, "mCurrentLayoutType", target.mCurrentLayoutType);
  }
}
