/*
 * Focus-change listener that forwards the view and its new focus state to static
 * MainActivity.lambda$null$60. It captures nothing, so one shared instance is always returned.
 */
package com.jalrenia.activities;

import android.view.View;

final /* synthetic */ class MainActivity$$Lambda$69 implements View.OnFocusChangeListener {
    private static final MainActivity$$Lambda$69 instance = new MainActivity$$Lambda$69();

    private MainActivity$$Lambda$69() {
    }

    public static View.OnFocusChangeListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        MainActivity.lambda$null$60(view, z);
    }
}
