/*
 * Routes view clicks to MainActivity.lambda$bindLiveData$52, passing the activity captured at
 * construction and the clicked view. Each lambdaFactory$ call creates a separate listener.
 */
package com.jalrenia.activities;

import android.view.View;

final /* synthetic */ class MainActivity$$Lambda$54 implements View.OnClickListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$54(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$54(mainActivity);
    }

    @Override
    public void onClick(View view) {
        MainActivity.lambda$bindLiveData$52(this.arg$1, view);
    }
}
