/*
 * Finds each ConceptsDealFormView child by id in source, casts it to its field's type and stores
 * it on the target. It then routes clicks on the no-filters text, the add button and the collapsed
 * add button to onAddFilterButtonClick through debouncing listeners. The three clickable views are
 * kept so that unbind can remove their listeners. unbind clears every field and the target, so a
 * second call throws IllegalStateException.
 */
package com.jalrenia.conceptsearch.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class ConceptsDealFormView_ViewBinding<T extends ConceptsDealFormView> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, which detaches the listener set on each clickable view.
   */
  private View noFiltersView;

  private View addConceptButtonView;

  private View collapsedButtonView;

  public ConceptsDealFormView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups throw an IllegalStateException that names the quoted field when the id
    // is missing, so layout ids and field types must match.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.tags_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler for this id.
    view = finder.findRequiredView(source, R.id.no_filters, "field 'mNoFilterTextView' and method 'onAddFilterButtonClick'");
    target.mNoFilterTextView = finder.castView(view, R.id.no_filters, "field 'mNoFilterTextView'", TextView.class);
    noFiltersView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFilterButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_concept_button, "field 'mAddConceptButton' and method 'onAddFilterButtonClick'");
    target.mAddConceptButton = finder.castView(view, R.id.add_concept_button, "field 'mAddConceptButton'", Button.class);
    addConceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFilterButtonClick(p0);
      }
    });
    // This container and the background view below get fields but no click listener.
    target.mAddConceptCollapsedButtonView = finder.findRequiredView(source, R.id.add_concept_button_collapsed_view, "field 'mAddConceptCollapsedButtonView'");
    view = finder.findRequiredView(source, R.id.add_concept_button_collapsed, "field 'mAddConceptCollapsedButton' and method 'onAddFilterButtonClick'");
    target.mAddConceptCollapsedButton = finder.castView(view, R.id.add_concept_button_collapsed, "field 'mAddConceptCollapsedButton'", FloatingActionButton.class);
    collapsedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFilterButtonClick(p0);
      }
    });
    target.mAddConceptCollapsedButtonBg = finder.findRequiredView(source, R.id.add_concept_button_collapsed_view_bg, "field 'mAddConceptCollapsedButtonBg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mNoFilterTextView = null;
    target.mAddConceptButton = null;
    target.mAddConceptCollapsedButtonView = null;
    target.mAddConceptCollapsedButton = null;
    target.mAddConceptCollapsedButtonBg = null;

    // Removing the listeners stops the views from calling into the target once it is unbound.
    noFiltersView.setOnClickListener(null);
    noFiltersView = null;
    addConceptButtonView.setOnClickListener(null);
    addConceptButtonView = null;
    collapsedButtonView.setOnClickListener(null);
    collapsedButtonView = null;

    this.target = null;
  }
}
