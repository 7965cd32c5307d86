package com.jalrenia.ui.views;

import android.app.Activity;

/**
 * Dialog helper of a screen, bound to the screen's activity from its set-up until the screen is
 * destroyed.
 */
public class TrivagoDialog {

    private Activity activity;

    public TrivagoDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lets go of the activity, so nothing held here keeps a destroyed screen alive.
     */
    public void onDestroy() {
        activity = null;
    }
}
