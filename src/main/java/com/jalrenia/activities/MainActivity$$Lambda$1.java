/*
 * Wraps a MainActivity in a Runnable whose run passes that activity to the static
 * MainActivity.access$6100; each lambdaFactory$ call builds a new wrapper.
 */
package com.jalrenia.activities;

final class MainActivity$$Lambda$1 implements Runnable {
    private final MainActivity activity;

    private MainActivity$$Lambda$1(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Runnable lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$1(mainActivity);
    }

    @Override
    public void run() {
        MainActivity.access$6100(this.activity);
    }
}
