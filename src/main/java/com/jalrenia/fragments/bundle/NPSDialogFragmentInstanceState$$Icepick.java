/*
 * Moves the seven NPS dialog fields between the state object and a Bundle for Icepick. The keys
 * that save writes are the ones restore reads, so renaming a key in only one method would lose
 * that value.
 */
package com.jalrenia.fragments.bundle;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores the dialog's button and answer visibility, answer text and chosen rating,
 * each under its field name.
 */
public class NPSDialogFragmentInstanceState$$Icepick<T extends NPSDialogFragmentInstanceState> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * The helper takes this class-name prefix and the BUNDLERS map, which stays empty because
     * every field is a primitive or a String.
     */
    private static final Injector.Helper helper = new Injector.Helper("com.jalrenia.fragments.bundle.NPSDialogFragmentInstanceState$$Icepick.", BUNDLERS);
    @Override public void restore(T target, Bundle state) {
        // A null bundle returns before any field is touched, so the start values survive, such as
        // selectedToggle of -1.
        if (state == null) {
            return;
        }
        target.isSkipButtonVisible = helper.getBoolean(state, "isSkipButtonVisible");
        target.isWriteMessageButtonVisible = helper.getBoolean(state, "isWriteMessageButtonVisible");
        target.isReviewButtonVisible = helper.getBoolean(state, "isReviewButtonVisible");
        target.isSubmitButtonVisible = helper.getBoolean(state, "isSubmitButtonVisible");
        target.isRatingAnswerTextViewVisible = helper.getBoolean(state, "isRatingAnswerTextViewVisible");
        target.ratingAnswerText = helper.getString(state, "ratingAnswerText");
        // Any non-null bundle overwrites this field, so its -1 start value lasts only when there
        // is no bundle.
        target.selectedToggle = helper.getInt(state, "selectedToggle");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        // The parent injector's save runs first, mirroring restore, which calls the parent last.
        super.save(target, state);
        helper.putBoolean(state, "isSkipButtonVisible", target.isSkipButtonVisible);
        helper.putBoolean(state, "isWriteMessageButtonVisible", target.isWriteMessageButtonVisible);
        helper.putBoolean(state, "isReviewButtonVisible", target.isReviewButtonVisible);
        helper.putBoolean(state, "isSubmitButtonVisible", target.isSubmitButtonVisible);
        helper.putBoolean(state, "isRatingAnswerTextViewVisible", target.isRatingAnswerTextViewVisible);
        helper.putString(state, "ratingAnswerText", target.ratingAnswerText);
        helper.putInt(state, "selectedToggle", target.selectedToggle);
    }

}
