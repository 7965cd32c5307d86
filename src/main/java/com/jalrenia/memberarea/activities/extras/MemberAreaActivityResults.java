/*
 * Carries the launch options of MemberAreaActivity: style, whether to close once logged in, and
 * the screen stack scope. from reads them back from the activity's intent extras.
 */
package com.jalrenia.memberarea.activities.extras;

import com.jalrenia.activities.extras.IcicleIntentResults;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.utils.screeny.ScreenStacksProvider;

import icepick.Icepick;
import icepick.State;

public class MemberAreaActivityResults extends IcicleIntentResults {

    @State
    public MemberAreaActivity.Style style = MemberAreaActivity.Style.DEFAULT;

    @State
    public boolean closeOnceLoggedIn = false;

    @State
    public ScreenStacksProvider.Scope scope = ScreenStacksProvider.Scope.MAIN;

    /**
     * Without extras the fields keep their defaults, DEFAULT, false and MAIN; otherwise the extras
     * must use the keys the matching Icepick save writes.
     */
    public static MemberAreaActivityResults from(MemberAreaActivity activity) {
        MemberAreaActivityResults extras = new MemberAreaActivityResults();
        Icepick.restoreInstanceState(extras, activity.getIntent().getExtras());
        return extras;
    }
}
