/*
 * Binds a POIDialogFragment's recycler view and top hairline view on construction and sets both to
 * null in unbind. A repeated unbind throws.
 */
package com.jalrenia.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class POIDialogFragment_ViewBinding<T extends POIDialogFragment> implements Unbinder {
    protected T target;

    public POIDialogFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.poiDialogRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // findRequiredView only checks that the view exists and does no class check, so
        // mHairlineTop accepts any View type.
        target.mHairlineTop = finder.findRequiredView(source, R.id.poiDialogHairlineTop, "field 'mHairlineTop'");
    }

    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        target.mHairlineTop = null;
        this.target = null;
    }
}
