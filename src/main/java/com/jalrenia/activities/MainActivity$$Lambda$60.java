/*
 * Routes view clicks to MainActivity.lambda$updateBookNowButton$57, passing the captured activity
 * and the clicked view. Each lambdaFactory$ call builds a new listener holding that activity.
 */
package com.jalrenia.activities;

import android.view.View;

final /* synthetic */ class MainActivity$$Lambda$60 implements View.OnClickListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$60(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$60(mainActivity);
    }

    @Override
    public void onClick(View view) {
        MainActivity.lambda$updateBookNowButton$57(this.arg$1, view);
    }
}
