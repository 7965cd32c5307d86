/*
 * Extends FadeInLeftAnimator and overrides a so that the item view fades to alpha 0 over the
 * remove duration, with c as interpolator, e(holder) as start delay and a DefaultRemoveVpaListener
 * for the holder.
 */
package com.jalrenia.conceptsearch.ui;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

public class CustomFadeInLeftInsertAnimator extends FadeInLeftAnimator {

    /**
     * Only alpha is animated in this method, and it ends at 0, so the item finishes fully
     * transparent.
     */
    @Override
    protected void a(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).alpha(0.0F).setDuration(getRemoveDuration()).setInterpolator(c).setListener(new BaseItemAnimator.DefaultRemoveVpaListener(holder)).setStartDelay(e(holder)).start();
    }
}
