/*
 * Forwards dialog clicks, meaning the dialog and the button index, to static
 * MainActivity.lambda$null$58. No activity is captured, so every lambdaFactory$ call returns the
 * same shared instance.
 */
package com.jalrenia.activities;

import android.content.DialogInterface;

final /* synthetic */ class MainActivity$$Lambda$62 implements DialogInterface.OnClickListener {
    private static final MainActivity$$Lambda$62 instance = new MainActivity$$Lambda$62();

    private MainActivity$$Lambda$62() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.lambda$null$58(dialogInterface, i);
    }
}
