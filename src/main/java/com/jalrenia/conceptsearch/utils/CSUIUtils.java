/*
 * Sizes a header view between collapsed and expanded heights read from dimension resources, and
 * shows or hides a controls view to match. The change happens either at once or through a 300 ms
 * decelerating height animation. On the animated path each frame's height goes through
 * setViewHeight, and the controls' visibility changes only when the animation ends.
 */
package com.jalrenia.conceptsearch.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.jalrenia.util.listener.AnimatorListenerEnd;
import com.jalrenia.youzhan.R;

public abstract class CSUIUtils {

    /**
     * expanded picks the target height, and animate chooses between the animated and the immediate
     * path.
     */
    public static void animateHeader(Context context, View rootView, View controls,
            boolean expanded, boolean animate) {

        Resources res = context.getResources();
        int startHeight = res.getDimensionPixelSize(R.dimen.cs_collapsed_header_height);
        int endHeight = res.getDimensionPixelSize(R.dimen.cs_expanded_header_height);

        if (animate) {
            ValueAnimator valueAnimator;
            if (expanded) {
                valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
            }
            else {
                valueAnimator = ValueAnimator.ofInt(endHeight, startHeight);
            }
            // Each animated integer is written into the root view's layout params, so the view
            // lays out again on every frame.
            valueAnimator.addUpdateListener(animation -> {
                Integer value = (Integer) animation.getAnimatedValue();
                if (value != null) {
                    setViewHeight(rootView, value);
                }
            });
            valueAnimator.setInterpolator(new DecelerateInterpolator(1.4f));
            valueAnimator.setDuration(300);
            valueAnimator.start();
            // Visibility changes only at the end of the animation. When collapsing, the controls
            // stay visible while the header shrinks; when expanding, they appear only after it
            // reaches full height.
            valueAnimator.addListener(new AnimatorListenerEnd() {

                @Override
                public void onAnimationEnd(Animator animation) {

                    controls.setVisibility(expanded ? View.VISIBLE : View.GONE);
                }
            });
        }
        else {
            if (expanded) {
                setViewHeight(rootView, endHeight);
                controls.setVisibility(View.VISIBLE);
            }
            else {
                setViewHeight(rootView, startHeight);
                controls.setVisibility(View.GONE);
            }
        }
    }

    /**
     * rootView must already have layout params; the same params object is set back so the new
     * height takes effect.
     */
    static void setViewHeight(View rootView, int height) {

        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.height = height;
        rootView.setLayoutParams(params);
    }
}
