/*
 * Binds the sorting header button and its explanation text of a
 * RegionSearchListAdapter.SortingViewHolder, both of the project's own view types, and sets them
 * to null in unbind. A second unbind throws because target is already null.
 */
package com.jalrenia.adapter.regionsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoButton;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class RegionSearchListAdapter$SortingViewHolder_ViewBinding<T extends RegionSearchListAdapter.SortingViewHolder> implements Unbinder {
    protected T target;

    public RegionSearchListAdapter$SortingViewHolder_ViewBinding(T target, Finder finder, Object source) {
        // Both lookups are required and type-checked, so a missing id or a view of another class
        // fails here.
        this.target = target;
        target.sortingListHeaderButton = finder.findRequiredViewAsType(source, R.id.sortingListHeaderButton, "field 'sortingListHeaderButton'", TrivagoButton.class);
        target.sortingListHeaderExplanation = finder.findRequiredViewAsType(source, R.id.sortingListHeaderExplanation, "field 'sortingListHeaderExplanation'", TrivagoTextView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.sortingListHeaderButton = null;
        target.sortingListHeaderExplanation = null;
        this.target = null;
    }
}
