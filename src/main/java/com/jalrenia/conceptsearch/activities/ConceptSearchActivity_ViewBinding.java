/*
 * Binds three views of a ConceptSearchActivity to its fields and clears them again. The
 * constructor finds each view by id through the Finder, which fails when a view is missing or has
 * another type, using the quoted field name in its message. unbind nulls the same three fields and
 * then drops the target.
 */
package com.jalrenia.conceptsearch.activities;

import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.conceptsearch.destination.ConceptSearchDestinationView;
import com.jalrenia.conceptsearch.filter.ConceptSearchFilterView;
import com.jalrenia.youzhan.R;

public class ConceptSearchActivity_ViewBinding<T extends ConceptSearchActivity> implements Unbinder {
  protected T target;

  public ConceptSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mConceptSearchContainer = finder.findRequiredViewAsType(source, R.id.concept_search_root_container, "field 'mConceptSearchContainer'", ViewFlipper.class);
    target.mConceptSearchDestinationView = finder.findRequiredViewAsType(source, R.id.concept_search_destination_container, "field 'mConceptSearchDestinationView'", ConceptSearchDestinationView.class);
    target.mConceptSearchFilterView = finder.findRequiredViewAsType(source, R.id.concept_search_filters_container, "field 'mConceptSearchFilterView'", ConceptSearchFilterView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here and does not quietly
    // succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConceptSearchContainer = null;
    target.mConceptSearchDestinationView = null;
    target.mConceptSearchFilterView = null;

    this.target = null;
  }
}
