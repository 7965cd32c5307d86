/*
 * Holds the hotel details screen's launch arguments with their defaults. from() has Icepick fill
 * them from the activity's intent extras through the matching $$Icicle helper, and keeps the
 * defaults when the intent has no extras.
 */
package com.jalrenia.activities.extras;

import com.jalrenia.activities.HotelDetailsActivity;

import icepick.Icepick;
import icepick.Icicle;

public class HotelDetailsActivityExtras extends IcicleIntentExtras {

    @Icicle public String viewToActivate = "tab:offers";
    @Icicle public int hotelId = 0;

    public static HotelDetailsActivityExtras from(HotelDetailsActivity aActivity) {
        HotelDetailsActivityExtras extras = new HotelDetailsActivityExtras();
        Icepick.restoreInstanceState(extras, aActivity.getIntent().getExtras());
        return extras;
    }

}
