/*
 * Keeps the NPS dialog's button visibility, answer text and selected toggle as Icepick @State
 * fields, rebuilt from a saved Bundle by fromBundle.
 */
package com.jalrenia.fragments.bundle;

import android.os.Bundle;

import com.jalrenia.util.IcicleBundle;

import icepick.Icepick;
import icepick.State;

public class NPSDialogFragmentInstanceState extends IcicleBundle {

    @State
    public boolean isSkipButtonVisible;
    @State
    public boolean isWriteMessageButtonVisible;
    @State
    public boolean isReviewButtonVisible;
    @State
    public boolean isSubmitButtonVisible;
    @State
    public boolean isRatingAnswerTextViewVisible;
    @State
    public String ratingAnswerText;
    @State
    public int selectedToggle = -1;

    /**
     * A null bundle yields a fresh instance with the defaults, including selectedToggle of -1.
     */
    public static NPSDialogFragmentInstanceState fromBundle(Bundle savedInstanceState) {
        // Icepick fills the fresh instance through the generated
        // NPSDialogFragmentInstanceState$$Icepick.
        final NPSDialogFragmentInstanceState instanceState = new NPSDialogFragmentInstanceState();
        Icepick.restoreInstanceState(instanceState, savedInstanceState);
        return instanceState;
    }
}
