/*
 * Routes touch events to MainActivity.lambda$bindSeasonality$54 with the captured activity, the
 * view and the MotionEvent. The boolean it returns is returned unchanged, so that method decides
 * whether the touch is consumed.
 */
package com.jalrenia.activities;

import android.view.MotionEvent;
import android.view.View;

final /* synthetic */ class MainActivity$$Lambda$56 implements View.OnTouchListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$56(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static View.OnTouchListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$56(mainActivity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return MainActivity.lambda$bindSeasonality$54(this.arg$1, view, motionEvent);
    }
}
