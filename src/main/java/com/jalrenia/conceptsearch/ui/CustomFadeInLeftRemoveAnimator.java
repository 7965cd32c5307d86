/*
 * Extends FadeInLeftAnimator with a pure fade. b sets the item view's alpha to 0, and c animates
 * it back to 1 over the add duration, with f(holder) as start delay and a DefaultAddVpaListener
 * for the holder.
 */
package com.jalrenia.conceptsearch.ui;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

public class CustomFadeInLeftRemoveAnimator extends FadeInLeftAnimator {

    /**
     * The fade in c starts from whatever alpha the view has, and here b leaves it at 0.
     */
    @Override
    protected void b(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 0.0F);
    }

    @Override
    protected void c(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).alpha(1.0F).setDuration(getAddDuration()).setInterpolator(c).setListener(new BaseItemAnimator.DefaultAddVpaListener(holder)).setStartDelay(f(holder)).start();
    }

}
