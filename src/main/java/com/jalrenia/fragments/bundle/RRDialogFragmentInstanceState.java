/*
 * Holds the dialog's button visibility flags, answer text, star selection and animation flag, and
 * builds a populated instance from a saved Bundle.
 */
package com.jalrenia.fragments.bundle;

import android.os.Bundle;

import com.jalrenia.util.IcicleBundle;

import icepick.Icepick;
import icepick.State;

public class RRDialogFragmentInstanceState extends IcicleBundle {

    @State
    public boolean isSkipButtonVisible;
    @State
    public boolean isWriteMessageButtonVisible;
    @State
    public boolean isReviewButtonVisible;
    @State
    public boolean isNotNowButtonVisible;
    @State
    public boolean isNeverAskAgainButtonVisible;
    @State
    public String ratingAnswerText;
    @State
    public int selectedStars = -1;
    @State
    public boolean shouldAnimate = true;

    /**
     * Starts from the field defaults and lets Icepick overwrite them from the bundle; with a null
     * bundle the injector returns early, so the defaults come back unchanged.
     */
    public static RRDialogFragmentInstanceState fromBundle(Bundle savedInstanceState) {
        final RRDialogFragmentInstanceState instanceState = new RRDialogFragmentInstanceState();
        Icepick.restoreInstanceState(instanceState, savedInstanceState);
        return instanceState;
    }
}
