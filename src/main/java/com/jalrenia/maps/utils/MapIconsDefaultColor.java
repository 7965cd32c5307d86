/*
 * Maps a hotel's RatingGfx rating to map marker art in the default palette. The pins are smiley
 * drawable resource IDs in a normal size and a larger selected size. The dots are small filled
 * circles built at runtime as DotDrawable. setSelectedOrUnselectedDrawable picks one of the two
 * pin lookups by the pin layout ID and applies it to an ImageView. The public getDotDrawable turns
 * a selected flag into a diameter and hands off to the private overload. Every method is static
 * and the class keeps no fields, so each call resolves colors and dependencies afresh.
 */
package com.jalrenia.maps.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalrenia.R;
import com.jalrenia.models.RatingGfx;
import com.jalrenia.ui.drawables.DotDrawable;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;

public class MapIconsDefaultColor {

    /**
     * Only the two pin layout IDs are matched; any other layoutID leaves drawableID at 0, and that
     * 0 is passed to setImageResource as is.
     */
    public static void setSelectedOrUnselectedDrawable(RatingGfx hotelRatingGfx, int layoutID, ImageView smileyPinImageView) {
        int drawableID = 0;

        switch (layoutID) {
            case R.layout.pin_with_textbox:
                drawableID = getPinDrawable(hotelRatingGfx);
                break;

            case R.layout.pin_with_textbox_selected:
                drawableID = getSelectedPinDrawable(hotelRatingGfx);
                break;
        }

        smileyPinImageView.setImageResource(drawableID);
    }

    /**
     * Get normal pin drawable id
     * @return Normal Drawable id
     */
    public static int getPinDrawable(RatingGfx ratingGfx) {
        int drawableResId;

        // The five named ratings each get their own smiley; any other constant falls to the
        // pokerface drawable, and a null ratingGfx throws NullPointerException at the switch.
        switch (ratingGfx) {
            case HIGHEST:
                drawableResId = R.drawable.ic_map_smiley_excellent_nn;
                break;
            case HIGH:
                drawableResId = R.drawable.ic_map_smiley_verygood_nn;
                break;
            case MEDIUM:
                drawableResId = R.drawable.ic_map_smiley_good_nn;
                break;
            case LOW:
                drawableResId = R.drawable.ic_map_smiley_satisfactory_nn;
                break;
            case LOWEST:
                drawableResId = R.drawable.ic_map_smiley_belowaverage_nn;
                break;
            default:
                drawableResId = R.drawable.ic_map_smiley_pokerface_nn;
                break;
        }

        return drawableResId;
    }

    /**
     * Get selected pin drawable id
     * @return Big Drawable id
     */
    public static int getSelectedPinDrawable(RatingGfx ratingGfx) {
        int drawableResId;

        // Matches getPinDrawable case for case but returns the _big variants, so a rating keeps
        // the same smiley when its pin moves to the selected layout.
        switch (ratingGfx) {
            case HIGHEST:
                drawableResId = R.drawable.ic_map_smiley_excellent_nn_big;
                break;
            case HIGH:
                drawableResId = R.drawable.ic_map_smiley_verygood_nn_big;
                break;
            case MEDIUM:
                drawableResId = R.drawable.ic_map_smiley_good_nn_big;
                break;
            case LOW:
                drawableResId = R.drawable.ic_map_smiley_satisfactory_nn_big;
                break;
            case LOWEST:
                drawableResId = R.drawable.ic_map_smiley_belowaverage_nn_big;
                break;
            default:
                drawableResId = R.drawable.ic_map_smiley_pokerface_nn_big;
                break;
        }

        return drawableResId;
    }

    /**
     * Get Dot drawable
     * @return Drawable
     */
    public static Drawable getDotDrawable(Context context, RatingGfx hotelRatingGfx, boolean isSelected) {
        // A selected dot asks for an 18 dp diameter and an unselected one 12 dp.
        return isSelected ? getDotDrawable(context, hotelRatingGfx, 18) : getDotDrawable(context, hotelRatingGfx, 12);
    }

    private static Drawable getDotDrawable(Context context, RatingGfx hotelRatingGfx, int diameterDp) {
        int coloredDotResId;

        // Despite its name, coloredDotResId holds the color value resolved from resources, not a
        // resource ID, which is what DotDrawable receives as fill.
        switch (hotelRatingGfx) {
            case HIGHEST:
                coloredDotResId = context.getResources().getColor(R.color.trv_green_dark);

                break;
            case HIGH:
                coloredDotResId = context.getResources().getColor(R.color.trv_green);

                break;
            case MEDIUM:
                coloredDotResId = context.getResources().getColor(R.color.trv_green_light);

                break;
            case LOW:
                coloredDotResId = context.getResources().getColor(R.color.trv_orange_light);

                break;
            case LOWEST:
                coloredDotResId = context.getResources().getColor(R.color.trv_red);

                break;
            default: // Poker face - no rating
                coloredDotResId = context.getResources().getColor(R.color.trv_juri_very_light);

                break;
        }

        // DeviceUtils is fetched through the dependency configuration on every call rather than
        // cached here.
        DeviceUtils deviceUtils = InternalDependencyConfiguration.getInstance(context).getDeviceUtils();

        // The outline stays 1 dp whatever the dot size, while width and height both come from the
        // same diameter, e.g. 18 dp for a selected dot.
        int strokeWidth = deviceUtils.densityPointsToPixels(1.0F);

        int width = deviceUtils.densityPointsToPixels(diameterDp);
        int height = deviceUtils.densityPointsToPixels(diameterDp);

        int strokeColorResId = context.getResources().getColor(R.color.trv_white);

        return new DotDrawable(width, height, coloredDotResId, strokeColorResId, strokeWidth);
    }
}
