package com.jalrenia.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.jalrenia.models.RatingGfx;
import com.jalrenia.models.RatingSmiley;
import com.jalrenia.models.RatingUiInfo;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.trivagoui.button.BorderedIconDrawable;
import com.jalrenia.youzhan.R;

import java.util.Arrays;

/**
 * Small view helpers: visibilities, touch areas, tinted drawables and how a rating is shown.
 */
public class UIUtils {

    private static final String TAG = UIUtils.class.getSimpleName();

    private static final float RATING_BADGE_CORNER_RADIUS_DP = 2f;
    private static final float RATING_BADGE_BORDER_WIDTH_DP = 1f;

    /**
     * A stored visibility back as a View visibility; anything but VISIBLE or INVISIBLE is GONE.
     */
    public static int toVisibility(int visibility) {
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE) {
            return visibility;
        }
        return View.GONE;
    }

    /**
     * Called when a Google API connection or sign-in fails; the app carries on without it, so the
     * failure is only logged.
     */
    public static void handleFailure() {
        Log.w(TAG, "Google API connection or sign-in failed");
    }

    /**
     * True when the screen point lies inside the view.
     */
    public static boolean isPointInsideView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * The drawable resource tinted with the color resource.
     */
    public static Drawable getTintedDrawable(Context context, int drawableResource, int colorResource) {
        return tintDrawable(context, ContextCompat.getDrawable(context, drawableResource), colorResource);
    }

    /**
     * A tinted copy; the drawable passed in and others sharing its state are left unchanged.
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, int colorResource) {
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorResource));
        return tinted;
    }

    /**
     * A small rounded rectangle filled and bordered in the given colors (color values, not
     * resources).
     */
    public static BorderedIconDrawable createBorderedIconDrawable(Context context, int fillColor, int borderColor) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RATING_BADGE_CORNER_RADIUS_DP, context.getResources().getDisplayMetrics());
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        BorderedIconDrawable drawable = new BorderedIconDrawable(new RoundRectShape(radii, null, null));
        drawable.setFillColor(fillColor);
        drawable.setBorderColor(borderColor);
        drawable.setBorderWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RATING_BADGE_BORDER_WIDTH_DP, context.getResources().getDisplayMetrics())));
        return drawable;
    }

    /**
     * The text and color of a rating level. The color follows the smiley colors of the active
     * A/B test.
     */
    public static RatingUiInfo getRatingUiInfo(Context context, RatingGfx ratingGfx) {
        RatingSmiley smiley = RatingSmileyFactory
                .createRatingSmiley(context, new ABCTestingPreferences(context))
                .retrieveRatingSmiley(ratingGfx);
        return new RatingUiInfo(context.getString(getRatingDescription(ratingGfx)),
                ContextCompat.getColor(context, smiley.mColorResource));
    }

    private static int getRatingDescription(RatingGfx ratingGfx) {
        switch (ratingGfx) {
            case HIGHEST:
                return R.string.rating_excellent;
            case HIGH:
                return R.string.rating_very_good;
            case MEDIUM:
                return R.string.rating_good;
            case LOW:
                return R.string.rating_satisfactory;
            case LOWEST:
                return R.string.rating_below_average;
            default:
                return R.string.rating_none;
        }
    }
}
