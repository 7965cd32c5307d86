/*
 * Carries the web browser screen's url and title, both empty by default. from() overwrites them
 * from the activity's intent extras when any exist.
 */
package com.jalrenia.activities.extras;

import com.jalrenia.activities.WebBrowserActivity;

import icepick.Icepick;
import icepick.Icicle;

public class WebBrowserActivityExtras extends IcicleIntentExtras {

    @Icicle public String url = "";
    @Icicle public String title = "";

    public static WebBrowserActivityExtras from(WebBrowserActivity aActivity) {
        WebBrowserActivityExtras extras = new WebBrowserActivityExtras();
        Icepick.restoreInstanceState(extras, aActivity.getIntent().getExtras());
        return extras;
    }

}
