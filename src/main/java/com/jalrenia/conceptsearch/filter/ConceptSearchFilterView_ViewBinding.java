/*
 * Connects a ConceptSearchFilterView to its layout. The constructor looks up twelve required views
 * into the target's fields. It attaches debounced click listeners that call the target's handlers
 * for the city text, clear button, microphone, search button and back button. The five clickable
 * views are also kept in private fields so that unbind can detach their listeners. unbind resets
 * the target's fields and those listeners, and it may run only once per binding.
 */
package com.jalrenia.conceptsearch.filter;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoAppCompatEditText;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class ConceptSearchFilterView_ViewBinding<T extends ConceptSearchFilterView> implements Unbinder {
  protected T target;

  /**
   * Views that received a listener are held here, apart from the target, so that unbind can remove
   * every listener, including the one on the back button, which has no field on the target.
   */
  private View cityTextView;

  private View clearButtonView;

  private View microphoneView;

  private View searchButtonView;

  private View backButtonView;

  public ConceptSearchFilterView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView fetches the raw view, castView checks its
    // type for the field, and the same reference then receives the listener.
    View view;
    view = finder.findRequiredView(source, R.id.concept_filters_city_text, "field 'mConceptFiltersCityText' and method 'onDestinationClicked'");
    target.mConceptFiltersCityText = finder.castView(view, R.id.concept_filters_city_text, "field 'mConceptFiltersCityText'", TrivagoTextView.class);
    cityTextView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a rapid double tap does not call onDestinationClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls the constructor's target parameter, not the field, which is why that
        // parameter is declared final.
        target.onDestinationClicked();
      }
    });
    // Views without click handlers are fetched and type-checked in one step with
    // findRequiredViewAsType.
    target.mEnabledFiltersRecyclerView = finder.findRequiredViewAsType(source, R.id.concept_filter_enabled_filters_recycler_view, "field 'mEnabledFiltersRecyclerView'", RecyclerView.class);
    target.mConceptSearchFiltersHeaderLayout = finder.findRequiredViewAsType(source, R.id.concept_search_filters_header_layout, "field 'mConceptSearchFiltersHeaderLayout'", FrameLayout.class);
    target.mFilterInputHeader = finder.findRequiredViewAsType(source, R.id.filter_input_header, "field 'mFilterInputHeader'", TrivagoTextView.class);
    target.mFiltersInput = finder.findRequiredViewAsType(source, R.id.concept_search_filters_input, "field 'mFiltersInput'", TrivagoAppCompatEditText.class);
    view = finder.findRequiredView(source, R.id.concept_search_filters_edit_clear_button, "field 'mClearSearchTextView' and method 'onFiltersClearClicked'");
    target.mClearSearchTextView = finder.castView(view, R.id.concept_search_filters_edit_clear_button, "field 'mClearSearchTextView'", ImageView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFiltersClearClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.concept_search_filters_microphone_icon, "field 'mMicrophoneIcon' and method 'onMicrophoneClicked'");
    target.mMicrophoneIcon = finder.castView(view, R.id.concept_search_filters_microphone_icon, "field 'mMicrophoneIcon'", ImageView.class);
    microphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMicrophoneClicked();
      }
    });
    target.mFiltersRecyclerView = finder.findRequiredViewAsType(source, R.id.concept_search_filters_recycler_view, "field 'mFiltersRecyclerView'", RecyclerView.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.concept_search_filters_loading, "field 'mLoading'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.concept_search_filters_search, "field 'mFloatingActionButton' and method 'onFiltersSearchClicked'");
    target.mFloatingActionButton = finder.castView(view, R.id.concept_search_filters_search, "field 'mFloatingActionButton'", FloatingActionButton.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFiltersSearchClicked();
      }
    });
    // mHeaderView is stored as a plain View, so no type check is made.
    target.mHeaderView = finder.findRequiredView(source, R.id.concept_search_filters_header_bg, "field 'mHeaderView'");
    target.mCorrectedQueryTextView = finder.findRequiredViewAsType(source, R.id.concept_search_filter_corrected_query_text_view, "field 'mCorrectedQueryTextView'", TrivagoTextView.class);
    // The back button is looked up only for its click handler; the target keeps no reference to
    // it.
    view = finder.findRequiredView(source, R.id.concept_search_filters_back_button, "method 'goBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the first one sets target to null at its end, so repeating
    // it throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twelve fields set in the constructor are reset here, so the target holds no views after
    // unbind.
    target.mConceptFiltersCityText = null;
    target.mEnabledFiltersRecyclerView = null;
    target.mConceptSearchFiltersHeaderLayout = null;
    target.mFilterInputHeader = null;
    target.mFiltersInput = null;
    target.mClearSearchTextView = null;
    target.mMicrophoneIcon = null;
    target.mFiltersRecyclerView = null;
    target.mLoading = null;
    target.mFloatingActionButton = null;
    target.mHeaderView = null;
    target.mCorrectedQueryTextView = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the target.
    cityTextView.setOnClickListener(null);
    cityTextView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    microphoneView.setOnClickListener(null);
    microphoneView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // Cleared last, after all resets, so the null check above marks an unbind that has finished.
    this.target = null;
  }
}
