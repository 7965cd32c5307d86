/*
 * Adapts a MainActivity into an Action1 that casts each emission to RRViewModel.Type and passes it
 * with the activity to MainActivity.access$9000.
 */
package com.jalrenia.activities;

import com.jalrenia.viewmodel.RRViewModel;

import rx.functions.Action1;

final class MainActivity$$Lambda$34 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$34(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$34(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // An emission of another type throws ClassCastException at this cast.
        MainActivity.access$9000(this.activity, (RRViewModel.Type) obj);
    }
}
