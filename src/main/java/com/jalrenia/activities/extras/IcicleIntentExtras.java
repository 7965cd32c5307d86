/*
 * buildBundle() has Icepick write the subclass's annotated fields into a fresh Bundle for use as
 * intent extras.
 */
package com.jalrenia.activities.extras;

import android.os.Bundle;

import icepick.Icepick;

public abstract class IcicleIntentExtras {

    public Bundle buildBundle() {
        Bundle extrasBundle = new Bundle();
        Icepick.saveInstanceState(this, extrasBundle);
        return extrasBundle;
    }

}
