/*
 * A Runnable that calls MainActivity.initHomeFragment on the activity captured by lambdaFactory$.
 * The call happens only when whoever receives this Runnable runs it.
 */
package com.jalrenia.activities;

final /* synthetic */ class MainActivity$$Lambda$64 implements Runnable {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$64(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Runnable lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$64(mainActivity);
    }

    @Override
    public void run() {
        MainActivity.initHomeFragment(this.arg$1);
    }
}
