/*
 * Fills the generator's six smiley slots with web color resources, pairing each rating level's
 * drawable from the shared array with a color.
 */
package com.jalrenia.ui.ratingsmiley;

import android.content.Context;

import com.jalrenia.R;
import com.jalrenia.models.RatingSmiley;

public class WebColorRatingSmiley extends RatingSmileyGenerator {

    public WebColorRatingSmiley(final Context pContext) {
        super(pContext);
    }


    @Override
    protected RatingSmiley generateGreenSmiley() {
        return new RatingSmiley(mBucketResource[0], R.color.trv_green_dark_web);
    }

    @Override
    protected RatingSmiley generateLightGreenRatingSmiley() {
        return new RatingSmiley(mBucketResource[1], R.color.trv_green_web);
    }

    @Override
    protected RatingSmiley generateYellowRatingSmiley() {
        return new RatingSmiley(mBucketResource[2], R.color.trv_green_light_web);
    }

    @Override
    protected RatingSmiley generateOrangeRatingSmiley() {
        return new RatingSmiley(mBucketResource[3], R.color.trv_orange_light_web);
    }

    @Override
    protected RatingSmiley generateRedRatingSmiley() {
        return new RatingSmiley(mBucketResource[4], R.color.trv_red_web);
    }

    @Override
    protected RatingSmiley generateNoneRatingSmiley() {
        // The "none" smiley reuses the fourth drawable, the same one the orange rating uses, and
        // differs from it only by its color.
        return new RatingSmiley(mBucketResource[3], R.color.trv_juri_very_light);
    }
}
