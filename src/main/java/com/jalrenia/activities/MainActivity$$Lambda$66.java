/*
 * A Runnable that calls MainActivity.initPdmSearchFragment on the activity captured by
 * lambdaFactory$. The call happens only when whoever receives this Runnable runs it.
 */
package com.jalrenia.activities;

final /* synthetic */ class MainActivity$$Lambda$66 implements Runnable {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$66(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Runnable lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$66(mainActivity);
    }

    @Override
    public void run() {
        MainActivity.initPdmSearchFragment(this.arg$1);
    }
}
