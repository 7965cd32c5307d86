/*
 * A GradientDrawable preset with an intrinsic size, a solid fill color and a stroke of the given
 * width and color.
 */
package com.jalrenia.ui.drawables;

import android.graphics.drawable.GradientDrawable;

public class DotDrawable extends GradientDrawable {

    public DotDrawable(int width, int height, int color, int strokeColor, int strokeWidth) {
        super();
        setSize(width, height);
        setColor(color);
        setStroke(strokeWidth, strokeColor);
    }

}
