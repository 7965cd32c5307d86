package com.jalrenia.activities.extras;

import com.jalrenia.activities.HotelDetailsActivity;

import icepick.State;

/**
 * What the hotel details screen was asked to do when it was opened or brought back: the tab to
 * select ("tab:offers", "tab:details", "tab:ratings" or "tab:map"). It travels in the activity's
 * intent, and the screen clears it once done.
 */
public class HotelDetailsActivityResults extends IcicleIntentResults {

    @State
    public String viewToActivate;

    /**
     * Null when the activity's intent has no extras.
     */
    public static HotelDetailsActivityResults fromActivity(HotelDetailsActivity activity) {
        if (activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return null;
        }
        HotelDetailsActivityResults results = new HotelDetailsActivityResults();
        results.restoreState(activity.getIntent());
        return results;
    }
}
