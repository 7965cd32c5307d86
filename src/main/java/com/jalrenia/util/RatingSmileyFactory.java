/*
 * Picks which rating smiley generator to build from the A/B test flags, trying the old-colour test
 * first, then the web-colour test, and otherwise building the default smiley.
 */
package com.jalrenia.util;

import android.content.Context;

import com.jalrenia.models.ABCTest;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.ui.ratingsmiley.DefaultColorSmiley;
import com.jalrenia.ui.ratingsmiley.OldColorRatingSmiley;
import com.jalrenia.ui.ratingsmiley.RatingSmileyGenerator;
import com.jalrenia.ui.ratingsmiley.WebColorRatingSmiley;

public class RatingSmileyFactory {
    public static RatingSmileyGenerator createRatingSmiley(Context pContext, ABCTestingPreferences pAbcTestingPreferences) {
        RatingSmileyGenerator ratingSmiley;
        // The order decides ties: if both tests are enabled, the old-colour smiley is built
        // because its check runs first.
        if (pAbcTestingPreferences.isTestEnabled(ABCTest.SMILEY_COLOR_OLD_VERSION)) {
            ratingSmiley = new OldColorRatingSmiley(pContext);
        } else if(pAbcTestingPreferences.isTestEnabled(ABCTest.SMILEY_COLOR_WEB_VERSION)) {
            ratingSmiley = new WebColorRatingSmiley(pContext);
        } else {
            ratingSmiley = new DefaultColorSmiley(pContext);
        }
        return ratingSmiley;
    }
}
