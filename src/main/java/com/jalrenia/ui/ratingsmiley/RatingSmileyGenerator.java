/*
 * Turns a rating category into a smiley. The base constructor picks one of two sets of five smiley
 * drawables, ordered from best to worst, depending on whether the device reports a low bucket.
 * retrieveRatingSmiley then sends each category to one of six abstract factory methods, and
 * subclasses pair a drawable from mBucketResource with a color to build each RatingSmiley.
 */
package com.jalrenia.ui.ratingsmiley;

import android.content.Context;

import com.jalrenia.R;
import com.jalrenia.models.RatingGfx;
import com.jalrenia.models.RatingSmiley;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;

import java.util.HashMap;

public abstract class RatingSmileyGenerator {

    protected final Context mContext;
    /**
     * Index 0 holds the best smiley and index 4 the worst; subclasses read the entries by these
     * fixed positions, so the order of the five entries must be kept.
     */
    protected final int[] mBucketResource;

    private DeviceUtils mDeviceUtils;

    public RatingSmileyGenerator(final Context pContext) {
        mContext = pContext;
        mBucketResource = new int[5];
        // Must come before the check below, which reads mDeviceUtils, and that field is only set
        // by this call.
        setUpDependencies();
        // Low bucket devices get the drawables whose names end in _sm, in the same best-to-worst
        // order.
        if (mDeviceUtils.isRunningOnLowBucket()) {
            mBucketResource[0] = R.drawable.ic_smiley_excellent_sm;
            mBucketResource[1] = R.drawable.ic_smiley_verygood_sm;
            mBucketResource[2] = R.drawable.ic_smiley_good_sm;
            mBucketResource[3] = R.drawable.ic_smiley_satisfactory_sm;
            mBucketResource[4] = R.drawable.ic_smiley_belowaverage_sm;
        } else {
            mBucketResource[0] = R.drawable.ic_smiley_excellent;
            mBucketResource[1] = R.drawable.ic_smiley_verygood;
            mBucketResource[2] = R.drawable.ic_smiley_good;
            mBucketResource[3] = R.drawable.ic_smiley_satisfactory;
            mBucketResource[4] = R.drawable.ic_smiley_belowaverage;
        }
    }

    private void setUpDependencies() {
        InternalDependencyConfiguration internalDependencyConfiguration = InternalDependencyConfiguration.getInstance(mContext);
        mDeviceUtils = internalDependencyConfiguration.getDeviceUtils();
    }

    protected abstract RatingSmiley generateOrangeRatingSmiley();

    protected abstract RatingSmiley generateYellowRatingSmiley();

    protected abstract RatingSmiley generateGreenSmiley();

    protected abstract RatingSmiley generateRedRatingSmiley();

    protected abstract RatingSmiley generateNoneRatingSmiley();

    protected abstract RatingSmiley generateLightGreenRatingSmiley();

    public RatingSmiley retrieveRatingSmiley(RatingGfx pOverallRatingGfx) {
        HashMap<RatingGfx, RatingSmiley> ratingSmileyMap = new HashMap<>();
        RatingSmiley ratingSmiley = ratingSmileyMap.get(pOverallRatingGfx);

        if (ratingSmiley == null) {
            // HIGHEST maps to green, HIGH to light green, MEDIUM to yellow, LOW to orange and
            // LOWEST to red; any other enum value gets the "none" smiley. A null rating makes this
            // switch throw NullPointerException.
            switch (pOverallRatingGfx) {
                case HIGHEST:
                    ratingSmiley = generateGreenSmiley();
                    break;
                case HIGH:
                    ratingSmiley = generateLightGreenRatingSmiley();
                    break;
                case MEDIUM:
                    ratingSmiley = generateYellowRatingSmiley();
                    break;
                case LOW:
                    ratingSmiley = generateOrangeRatingSmiley();
                    break;
                case LOWEST:
                    ratingSmiley = generateRedRatingSmiley();
                    break;
                default:
                    ratingSmiley = generateNoneRatingSmiley();
                    break;
            }
            ratingSmileyMap.put(pOverallRatingGfx, ratingSmiley);
        }
        return ratingSmiley;
    }

}
