/*
 * Binds the destination search screen's views into the target's fields and sends taps on the
 * clear, microphone and back views to the target's handlers. The constructor finds each view by
 * resource id through the Finder, which fails with the given description when a required view is
 * missing. unbind reverses this: it nulls the fields, detaches the three listeners and drops the
 * target. Construction comes first, and unbind may run only once, because a second call finds the
 * target already null and throws.
 */
package com.jalrenia.conceptsearch.destination;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class ConceptSearchDestinationView_ViewBinding<T extends ConceptSearchDestinationView> implements Unbinder {

    protected T target;

    /**
     * The clickable views are kept here so unbind can detach their listeners later; the back
     * button has no target field at all, so this is its only reference.
     */
    private View backButtonView;

    private View clearButtonView;

    private View microphoneIconView;

    public ConceptSearchDestinationView_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mConceptSearchHeaderLayout = finder.findRequiredViewAsType(source,
                R.id.concept_search_destination_header_layout, "field 'mConceptSearchHeaderLayout'", FrameLayout.class);
        target.mDestinationsEnabledFiltersRecyclerView = finder.findRequiredViewAsType(source,
                R.id.concept_search_enabled_filters_recycler_view, "field 'mDestinationsEnabledFiltersRecyclerView'", RecyclerView.class);
        target.mDestinationEditText = finder.findRequiredViewAsType(source,
                R.id.concept_search_search_edit_text, "field 'mDestinationEditText'", EditText.class);
        // The clear button is both a field and a click source, so the found view is captured in
        // view before it is cast to ImageView, and is then reused for the listener.
        target.mClearSearchTextView = finder.castView(view = finder.findRequiredView(source,
                R.id.concept_search_edit_clear_button, "field 'mClearSearchTextView' and method 'onClearClicked'"), R.id.concept_search_edit_clear_button, "field 'mClearSearchTextView'", ImageView.class);
        clearButtonView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so a
        // double tap does not run onClearClicked twice.
        clearButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked();
            }
        });
        target.mMicrophoneIcon = finder.castView(view = finder.findRequiredView(source,
                R.id.concept_search_microphone_icon, "field 'mMicrophoneIcon' and method 'onMicrophoneClicked'"), R.id.concept_search_microphone_icon, "field 'mMicrophoneIcon'", ImageView.class);
        microphoneIconView = view;
        microphoneIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMicrophoneClicked();
            }
        });
        target.mTitleWhere = finder.findRequiredViewAsType(source,
                R.id.concept_title_where_text, "field 'mTitleWhere'", TextView.class);
        target.mDestinationRecyclerView = finder.findRequiredViewAsType(source,
                R.id.concept_search_recycler_view, "field 'mDestinationRecyclerView'", RecyclerView.class);
        target.mCorrectedQueryTextView = finder.findRequiredViewAsType(source,
                R.id.concept_search_destination_corrected_query_text_view, "field 'mCorrectedQueryTextView'", TrivagoTextView.class);
        target.mHeaderView = finder.findRequiredView(source,
                R.id.concept_search_destination_header_bg, "field 'mHeaderView'");
        target.mLoading = finder.findRequiredViewAsType(source,
                R.id.concept_search_destination_loading, "field 'mLoading'", ProgressBar.class);
        // The back button is looked up only to attach onBackButtonClicked, which is why its
        // description names a method and no field.
        backButtonView = finder.findRequiredView(source,
                R.id.concept_search_back_button, "method 'onBackButtonClicked'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here instead of dereferencing it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mConceptSearchHeaderLayout = null;
        target.mDestinationsEnabledFiltersRecyclerView = null;
        target.mDestinationEditText = null;
        target.mClearSearchTextView = null;
        target.mMicrophoneIcon = null;
        target.mTitleWhere = null;
        target.mDestinationRecyclerView = null;
        target.mCorrectedQueryTextView = null;
        target.mHeaderView = null;
        target.mLoading = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture target.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
        microphoneIconView.setOnClickListener(null);
        microphoneIconView = null;

        // Clearing target last marks this binding as spent for the check above.
        this.target = null;
    }
}
