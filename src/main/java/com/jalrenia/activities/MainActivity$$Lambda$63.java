/*
 * Handles editor actions from a TextView by calling MainActivity.handleEditorAction with the
 * captured activity, the view, the action id and the KeyEvent.
 */
package com.jalrenia.activities;

import android.view.KeyEvent;
import android.widget.TextView;

final /* synthetic */ class MainActivity$$Lambda$63 implements TextView.OnEditorActionListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$63(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static TextView.OnEditorActionListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$63(mainActivity);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The result is returned unchanged, so handleEditorAction alone decides whether the action
        // counts as handled.
        return MainActivity.handleEditorAction(this.arg$1, textView, i, keyEvent);
    }
}
