/*
 * Maps a hotel's RatingGfx rating to map marker art like the default palette does, but every pin
 * resource and every rated dot color uses its _web variant. Pin IDs come from getPinDrawable or
 * getSelectedPinDrawable, chosen by the pin layout ID. Dots are DotDrawable circles sized from a
 * diameter in dp, with a white 1 dp outline. Here the selected dot is 14 dp rather than 18, and
 * the unselected dot stays at 12 dp. Every method is static and the class has no fields.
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

public class MapIconsWebColor {

    /**
     * Only the two pin layout IDs are matched; any other layoutID leaves drawableID at 0, which is
     * then handed to setImageResource unchanged.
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

        // Five ratings map to _web smileys; any other constant falls to the pokerface drawable,
        // and a null ratingGfx throws NullPointerException at the switch.
        switch (ratingGfx) {
            case HIGHEST:
                drawableResId = R.drawable.ic_map_smiley_excellent_nn_web;
                break;
            case HIGH:
                drawableResId = R.drawable.ic_map_smiley_verygood_nn_web;
                break;
            case MEDIUM:
                drawableResId = R.drawable.ic_map_smiley_good_nn_web;
                break;
            case LOW:
                drawableResId = R.drawable.ic_map_smiley_satisfactory_nn_web;
                break;
            case LOWEST:
                drawableResId = R.drawable.ic_map_smiley_belowaverage_nn_web;
                break;
            default:
                drawableResId = R.drawable.ic_map_smiley_pokerface_nn_web;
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

        // Same case order as getPinDrawable with the _big_web variants, so a rating shows the same
        // smiley in both pin layouts.
        switch (ratingGfx) {
            case HIGHEST:
                drawableResId = R.drawable.ic_map_smiley_excellent_nn_big_web;
                break;
            case HIGH:
                drawableResId = R.drawable.ic_map_smiley_verygood_nn_big_web;
                break;
            case MEDIUM:
                drawableResId = R.drawable.ic_map_smiley_good_nn_big_web;
                break;
            case LOW:
                drawableResId = R.drawable.ic_map_smiley_satisfactory_nn_big_web;
                break;
            case LOWEST:
                drawableResId = R.drawable.ic_map_smiley_belowaverage_nn_big_web;
                break;
            default:
                drawableResId = R.drawable.ic_map_smiley_pokerface_nn_big_web;
                break;
        }

        return drawableResId;
    }

    /**
     * Get Dot drawable
     * @return Drawable
     */
    public static Drawable getDotDrawable(Context context, RatingGfx hotelRatingGfx, boolean isSelected) {
        // The selected dot is only 2 dp wider than the unselected one: 14 dp against 12 dp.
        return isSelected ? getDotDrawable(context, hotelRatingGfx, 14) : getDotDrawable(context, hotelRatingGfx, 12);
    }

    private static Drawable getDotDrawable(Context context, RatingGfx hotelRatingGfx, int diameterDp) {
        int coloredDotResId;

        // coloredDotResId holds the resolved color value, not a resource ID, and becomes the
        // DotDrawable fill.
        switch (hotelRatingGfx) {
            case HIGHEST:
                coloredDotResId = context.getResources().getColor(R.color.trv_green_dark_web);

                break;
            case HIGH:
                coloredDotResId = context.getResources().getColor(R.color.trv_green_web);

                break;
            case MEDIUM:
                coloredDotResId = context.getResources().getColor(R.color.trv_green_light_web);

                break;
            case LOW:
                coloredDotResId = context.getResources().getColor(R.color.trv_orange_light_web);

                break;
            case LOWEST:
                coloredDotResId = context.getResources().getColor(R.color.trv_red_web);

                break;
            // The no-rating fill uses the same color as the default palette; it has no _web
            // variant.
            default: // Poker face - no rating
                coloredDotResId = context.getResources().getColor(R.color.trv_juri_very_light);

                break;
        }

        // DeviceUtils is looked up through the dependency configuration on each call.
        DeviceUtils deviceUtils = InternalDependencyConfiguration.getInstance(context).getDeviceUtils();

        // Stroke is 1 dp for both sizes; width and height share diameterDp, e.g. 14 dp for a
        // selected dot.
        int strokeWidth = deviceUtils.densityPointsToPixels(1.0F);

        int width = deviceUtils.densityPointsToPixels(diameterDp);
        int height = deviceUtils.densityPointsToPixels(diameterDp);

        int strokeColorResId = context.getResources().getColor(R.color.trv_white);

        return new DotDrawable(width, height, coloredDotResId, strokeColorResId, strokeWidth);
    }
}
