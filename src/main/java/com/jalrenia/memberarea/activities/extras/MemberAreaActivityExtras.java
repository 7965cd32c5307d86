/*
 * Carries the member area's launch options: DEFAULT style, MAIN scope and closeOnceLoggedIn false
 * unless set. buildBundle() from the base class writes them into intent extras. from() reads them
 * back from the activity's intent and keeps the defaults when there are no extras.
 */
package com.jalrenia.memberarea.activities.extras;

import com.jalrenia.activities.extras.IcicleIntentExtras;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.utils.screeny.ScreenStacksProvider;

import icepick.Icepick;
import icepick.Icicle;

public class MemberAreaActivityExtras extends IcicleIntentExtras {

    @Icicle public MemberAreaActivity.Style style = MemberAreaActivity.Style.DEFAULT;
    @Icicle public boolean closeOnceLoggedIn = false;
    @Icicle public ScreenStacksProvider.Scope scope = ScreenStacksProvider.Scope.MAIN;

    public static MemberAreaActivityExtras from(MemberAreaActivity aActivity) {
        MemberAreaActivityExtras extras = new MemberAreaActivityExtras();
        Icepick.restoreInstanceState(extras, aActivity.getIntent().getExtras());
        return extras;
    }

}
