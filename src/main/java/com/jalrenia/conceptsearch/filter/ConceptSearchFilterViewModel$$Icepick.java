/*
 * Copies the seven state fields of ConceptSearchFilterViewModel into an Android Bundle and back,
 * using Icepick's Injector.Helper with keys equal to the field names. save lets the parent class
 * write its fields first and then adds these. restore reads these first and then hands the bundle
 * to the parent. The lists and model objects are stored as Serializable values and the two query
 * strings as plain strings.
 */
package com.jalrenia.conceptsearch.filter;

import android.os.Bundle;

import com.jalrenia.util.rx.RxViewModel$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ConceptSearchFilterViewModel$$Icepick<T extends ConceptSearchFilterViewModel> extends RxViewModel$$Icepick<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

     /**
      * Helper whose key prefix is this class's name, which keeps these entries apart from keys
      * written by other classes into the same bundle.
      */
     private static final Injector.Helper H = new Injector.Helper("com.jalrenia.conceptsearch.filter.ConceptSearchFilterViewModel$$Icepick.", BUNDLERS);

     @Override public void restore(T target, Bundle state) {
        // With no saved bundle the target keeps the values its constructor set, including the
        // empty filter lists.
        if (state == null) {
           return;
         }
        // Each key must match the one used in save. The cast checks only for ArrayList, not the
        // element type, so wrong contents would fail later, where the list is read.
        target.mEnabledFilters = (java.util.ArrayList<com.jalrenia.conceptsearch.model.IConcept>) H.getSerializable(state, "mEnabledFilters");
        target.mTopFilters = (java.util.ArrayList<com.jalrenia.conceptsearch.model.IConcept>) H.getSerializable(state, "mTopFilters");
        target.mSelectableFilters = (java.util.ArrayList<com.jalrenia.conceptsearch.model.IConcept>) H.getSerializable(state, "mSelectableFilters");
        target.mHighlightedFilter = (com.jalrenia.conceptsearch.filter.model.ConceptFilter) H.getSerializable(state, "mHighlightedFilter");
        target.mCurrentSuggestion = (com.jalrenia.conceptsearch.model.ConceptSuggestion) H.getSerializable(state, "mCurrentSuggestion");
        target.mQuery = H.getString(state, "mQuery");
        target.mCorrectedQuery = H.getString(state, "mCorrectedQuery");
        super.restore(target, state);
      }

     @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "mEnabledFilters", target.mEnabledFilters );
        H.putSerializable(state, "mTopFilters", target.mTopFilters );
        H.putSerializable(state, "mSelectableFilters", target.mSelectableFilters );
        H.putSerializable(state, "mHighlightedFilter", target.mHighlightedFilter );
        H.putSerializable(state, "mCurrentSuggestion", target.mCurrentSuggestion );
        H.putString(state, "mQuery", target.mQuery );
        H.putString(state, "mCorrectedQuery", target.mCorrectedQuery );
      }

}
