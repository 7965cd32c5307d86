package com.jalrenia.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v4.content.ContextCompat;

/**
 * Loads animated vector drawables.
 */
public class AVDUtil {

    /**
     * The animated vector, started, or the static drawable when it cannot be loaded.
     */
    public static Drawable loadAnimatedVector(Context context, int animatedVectorResource, int fallbackResource) {
        Drawable drawable = AnimatedVectorDrawableCompat.create(context, animatedVectorResource);
        if (drawable == null) {
            return ContextCompat.getDrawable(context, fallbackResource);
        }
        ((Animatable) drawable).start();
        return drawable;
    }
}
