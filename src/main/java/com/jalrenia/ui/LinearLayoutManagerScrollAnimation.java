/*
 * Scrolls a LinearLayoutManager to a fixed position while the pixel offset shrinks linearly from
 * the given value to 0 as the animation runs.
 */
package com.jalrenia.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class LinearLayoutManagerScrollAnimation extends Animation {

    private final LinearLayoutManager layoutManager;
    private final int               position;
    private final float             offset;

    public LinearLayoutManagerScrollAnimation(LinearLayoutManager layoutManager, int position, float offset) {
        this.layoutManager = layoutManager;
        this.position = position;
        this.offset = offset;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With offset 200 and interpolated time 0.25, the offset is 150; at time 1 the item sits
        // at offset 0. The cast truncates fractions.
        layoutManager.scrollToPositionWithOffset(position, (int) (offset * (1 - interpolatedTime)));
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
