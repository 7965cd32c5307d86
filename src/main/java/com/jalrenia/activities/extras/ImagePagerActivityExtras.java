/*
 * Carries the starting image index for the image pager, 0 by default. from() fills it from the
 * activity's intent extras and keeps 0 when there are none.
 */
package com.jalrenia.activities.extras;

import com.jalrenia.activities.ImagePagerActivity;

import icepick.Icepick;
import icepick.Icicle;

public class ImagePagerActivityExtras extends IcicleIntentExtras {

    @Icicle public int imageIndex = 0;

    public static ImagePagerActivityExtras from(ImagePagerActivity aActivity) {
        ImagePagerActivityExtras extras = new ImagePagerActivityExtras();
        Icepick.restoreInstanceState(extras, aActivity.getIntent().getExtras());
        return extras;
    }

}
