/*
 * Routes dialog button clicks to MainActivity.onSuggestionDialogClick. The activity, suggestion
 * and flag are captured when lambdaFactory$ builds the listener, and each click adds the dialog
 * and the clicked button index.
 */
package com.jalrenia.activities;

import android.content.DialogInterface;

import com.jalrenia.models.interfaces.ISuggestion;

final /* synthetic */ class MainActivity$$Lambda$61 implements DialogInterface.OnClickListener {
    private final MainActivity arg$1;
    private final ISuggestion arg$2;
    /**
     * The flag is fixed at construction, so every click from this listener passes the same value
     * even if the activity's state has changed since.
     */
    private final boolean arg$3;

    private MainActivity$$Lambda$61(MainActivity mainActivity, ISuggestion iSuggestion, boolean z) {
        this.arg$1 = mainActivity;
        this.arg$2 = iSuggestion;
        this.arg$3 = z;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(MainActivity mainActivity, ISuggestion iSuggestion, boolean z) {
        return new MainActivity$$Lambda$61(mainActivity, iSuggestion, z);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.onSuggestionDialogClick(this.arg$1, this.arg$2, this.arg$3, dialogInterface, i);
    }
}
