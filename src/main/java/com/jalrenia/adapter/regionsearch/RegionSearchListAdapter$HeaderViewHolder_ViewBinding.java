/*
 * Fills the header image and two text view fields of a RegionSearchListAdapter.HeaderViewHolder
 * when constructed, and sets them back to null in unbind. The target field holds the holder and
 * also records whether unbind has already run.
 */
package com.jalrenia.adapter.regionsearch;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class RegionSearchListAdapter$HeaderViewHolder_ViewBinding<T extends RegionSearchListAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required: Butter Knife's findRequiredViewAsType fails when the id is missing
     * or the view has the wrong class, and names the quoted field in its error.
     */
    public RegionSearchListAdapter$HeaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.headerImageView = finder.findRequiredViewAsType(source, R.id.headerImage, "field 'headerImageView'", ImageView.class);
        target.headerTextView = finder.findRequiredViewAsType(source, R.id.poiHeaderText, "field 'headerTextView'", TrivagoTextView.class);
        target.nameTextView = finder.findRequiredViewAsType(source, R.id.poiNameText, "field 'nameTextView'", TrivagoTextView.class);
    }

    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.headerImageView = null;
        target.headerTextView = null;
        target.nameTextView = null;
        this.target = null;
    }
}
