package com.jalrenia.maps.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.jalrenia.models.ABCTest;
import com.jalrenia.models.RatingGfx;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.ui.drawables.DotDrawable;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.youzhan.R;

/**
 * The map's icons: the rating pins and dots in the colours of the smiley test (the web colours
 * when SMILEY_COLOR_WEB_VERSION is on, else the default ones), and the cluster icon.
 */
public class MapIconsFactory {

    /**
     * Puts the smiley pin for the rating into the pin layout's image.
     */
    public static void setSelectedOrUnselectedDrawable(Context context, RatingGfx ratingGfx, int layoutID, ImageView smileyPinImageView) {
        if (isWebColor(context)) {
            MapIconsWebColor.setSelectedOrUnselectedDrawable(ratingGfx, layoutID, smileyPinImageView);
        } else {
            MapIconsDefaultColor.setSelectedOrUnselectedDrawable(ratingGfx, layoutID, smileyPinImageView);
        }
    }

    public static Drawable getDotDrawable(Context context, RatingGfx ratingGfx, boolean isSelected) {
        if (isWebColor(context)) {
            return MapIconsWebColor.getDotDrawable(context, ratingGfx, isSelected);
        }
        return MapIconsDefaultColor.getDotDrawable(context, ratingGfx, isSelected);
    }

    /**
     * A white disc with a dark ring, 32 dp across; the clusterer writes the number of hotels on it.
     */
    public static Bitmap createClusterIcon(Context context) {
        DeviceUtils deviceUtils = InternalDependencyConfiguration.getInstance(context).getDeviceUtils();
        int size = deviceUtils.densityPointsToPixels(32);
        DotDrawable disc = new DotDrawable(size, size, context.getResources().getColor(R.color.trv_white),
                context.getResources().getColor(R.color.trv_juri_dark), deviceUtils.densityPointsToPixels(2));
        disc.setShape(GradientDrawable.OVAL);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        disc.setBounds(0, 0, size, size);
        disc.draw(canvas);
        return bitmap;
    }

    private static boolean isWebColor(Context context) {
        return new ABCTestingPreferences(context).isTestEnabled(ABCTest.SMILEY_COLOR_WEB_VERSION);
    }
}
