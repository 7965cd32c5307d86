package com.jalrenia.ui.ratingsmiley;

import android.content.Context;

import com.jalrenia.R;
import com.jalrenia.models.RatingSmiley;

/**
 * The older traffic-light scheme: green for HIGHEST, through yellow and orange, down to red for
 * LOWEST. Each level is paired with the bucket slot of the same rank.
 */
public class OldColorRatingSmiley extends RatingSmileyGenerator {

    public OldColorRatingSmiley(final Context pContext) {
        super(pContext);
    }

    @Override
    protected RatingSmiley generateGreenSmiley() {
        return new RatingSmiley(mBucketResource[0], R.color.trv_green);
    }

    @Override
    protected RatingSmiley generateLightGreenRatingSmiley() {
        return new RatingSmiley(mBucketResource[1], R.color.trv_green_light);
    }

    @Override
    protected RatingSmiley generateYellowRatingSmiley() {
        return new RatingSmiley(mBucketResource[2], R.color.trv_orange_light);
    }

    @Override
    protected RatingSmiley generateOrangeRatingSmiley() {
        return new RatingSmiley(mBucketResource[3], R.color.trv_orange);
    }

    @Override
    protected RatingSmiley generateRedRatingSmiley() {
        return new RatingSmiley(mBucketResource[4], R.color.trv_red);
    }

    @Override
    protected RatingSmiley generateNoneRatingSmiley() {
        return new RatingSmiley(mBucketResource[3], R.color.trv_juri_very_light);
    }
}
