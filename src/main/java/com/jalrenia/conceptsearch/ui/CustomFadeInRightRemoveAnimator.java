/*
 * Replaces the inherited item animation with a pure opacity fade: one override makes an item view
 * fully transparent, and the other fades it to fully opaque over the add duration, ending through
 * the library's default add listener.
 */
package com.jalrenia.conceptsearch.ui;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.FadeInRightAnimator;

public class CustomFadeInRightRemoveAnimator extends FadeInRightAnimator {

    @Override
    protected void b(final RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 0.0F);
    }

    @Override
    protected void c(final RecyclerView.ViewHolder holder) {
        // Only alpha is animated, with no horizontal movement; the start delay comes from the
        // inherited f, evaluated separately for each holder.
        ViewCompat.animate(holder.itemView).alpha(1.0F).setDuration(getAddDuration()).setInterpolator(c)
                .setListener(new BaseItemAnimator.DefaultAddVpaListener(holder))
                .setStartDelay(f(holder))
                .start();
    }
}
