package com.jalrenia.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.jalrenia.youzhan.R;

/**
 * Facts about the device and its screen. The static helpers serve callers without an instance.
 */
public class DeviceUtils {

    /**
     * Screens narrower than this (in dp) count as small.
     */
    private static final int SMALL_SCREEN_WIDTH_DP = 360;

    private final Context context;

    public DeviceUtils(Context context) {
        this.context = context;
    }

    /**
     * Decided by the tablet resource flag.
     */
    public boolean isTablet() {
        return isRunningOnTablet(context);
    }

    public static boolean isRunningOnTablet(Context context) {
        return context.getResources().getBoolean(R.bool.tablet);
    }

    public boolean isSmallScreen() {
        return context.getResources().getConfiguration().smallestScreenWidthDp < SMALL_SCREEN_WIDTH_DP;
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isInPortraitOrientation() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Devices of the low density buckets (up to mdpi) get the small smiley drawables.
     */
    public boolean isRunningOnLowBucket() {
        return context.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounded to whole pixels.
     */
    public int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public int densityPointsToPixels(float dp) {
        return dpToPx(dp);
    }

    public float pixelsToDensityPoints(float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The dimension grown or shrunk with the user's font scale.
     */
    public float scaleDimension(float dimension) {
        return dimension * context.getResources().getConfiguration().fontScale;
    }

    public int getStatusBarHeight() {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getStatusBarHeight(Activity activity) {
        return getSystemDimension(activity, "status_bar_height");
    }

    /**
     * 0 when the device has no navigation bar resource.
     */
    public int getNavigationBarHeight() {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * Side padding of the hotel list: the configured percentage of the screen width.
     */
    public static int getListElementOuterPadding(Context context) {
        int percentage = context.getResources().getInteger(R.integer.hotel_list_outer_spacing_percentage);
        return context.getResources().getDisplayMetrics().widthPixels * percentage / 100;
    }

    public boolean isSpeechRecognitionAvailable() {
        return isSpeechRecognitionAvailable(context);
    }

    /**
     * True when some installed app answers a speech recognition intent.
     */
    public static boolean isSpeechRecognitionAvailable(Context context) {
        return !context.getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)
                .isEmpty();
    }

    public boolean isTelephonyAvailable() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Low-RAM devices do not play the background video.
     */
    public boolean isVideoPlaybackLimited() {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }

    /**
     * The background video needs API 17.
     */
    public boolean isBackgroundVideoUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    private static int getSystemDimension(Context context, String name) {
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
