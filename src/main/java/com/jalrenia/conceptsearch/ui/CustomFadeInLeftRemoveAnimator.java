package com.jalrenia.conceptsearch.ui;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

public class CustomFadeInLeftRemoveAnimator extends FadeInLeftAnimator {

    /**
     * Called with each holder before its add animation runs.
     */
    @Override
    protected void b(RecyclerView.ViewHolder holder) {
        ViewCompat.c(holder.itemView, 0.0F);
    }

    /**
     * The timing follows the add duration and finishes through DefaultAddVpaListener.
     */
    @Override
    protected void c(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).a(1.0F).a(getAddDuration()).setInterpolator(c).setListener(new BaseItemAnimator.DefaultAddVpaListener(holder)).b(f(holder)).c();
    }

}
