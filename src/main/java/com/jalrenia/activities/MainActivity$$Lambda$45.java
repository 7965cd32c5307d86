/*
 * Turns a touch reported by a TouchableFrameLayout into a call to MainActivity.onVideoFullScreen
 * on the captured activity. lambdaFactory$ builds a new listener on every call, and each one holds
 * its own activity reference.
 */
package com.jalrenia.activities;

import com.jalrenia.ui.views.TouchableFrameLayout;

final /* synthetic */ class MainActivity$$Lambda$45 implements TouchableFrameLayout.TouchableFrameLayoutListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$45(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static TouchableFrameLayout.TouchableFrameLayoutListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$45(mainActivity);
    }

    @Override
    public void onTouched() {
        MainActivity.onVideoFullScreen(this.arg$1);
    }
}
