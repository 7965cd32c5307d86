/*
 * Saves the dialog state's button visibility flags, answer text, selected star count and animation
 * flag into a Bundle, and restores them. It uses the same keys in both directions. The superclass
 * handles its own fields first on save and last on restore.
 */
package com.jalrenia.fragments.bundle;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RRDialogFragmentInstanceState$$Icepick<T extends RRDialogFragmentInstanceState> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper helper = new Injector.Helper("com.jalrenia.fragments.bundle.RRDialogFragmentInstanceState$$Icepick.", BUNDLERS);
    @Override public void restore(T target, Bundle state) {
        // With no bundle the method returns before touching the target, so selectedStars stays -1
        // and shouldAnimate stays true from the field defaults.
        if (state == null) {
            return;
        }
        target.isSkipButtonVisible = helper.getBoolean(state, "isSkipButtonVisible");
        target.isWriteMessageButtonVisible = helper.getBoolean(state, "isWriteMessageButtonVisible");
        target.isReviewButtonVisible = helper.getBoolean(state, "isReviewButtonVisible");
        target.isNotNowButtonVisible = helper.getBoolean(state, "isNotNowButtonVisible");
        target.isNeverAskAgainButtonVisible = helper.getBoolean(state, "isNeverAskAgainButtonVisible");
        target.ratingAnswerText = helper.getString(state, "ratingAnswerText");
        // The value comes straight from the bundle, so a bundle that holds this dialog's other
        // keys but not this one reads back 0 rather than the -1 default.
        target.selectedStars = helper.getInt(state, "selectedStars");
        target.shouldAnimate = helper.getBoolean(state, "shouldAnimate");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        // Superclass fields are saved before this class's own, mirroring restore, which handles
        // them last.
        super.save(target, state);
        helper.putBoolean(state, "isSkipButtonVisible", target.isSkipButtonVisible);
        helper.putBoolean(state, "isWriteMessageButtonVisible", target.isWriteMessageButtonVisible);
        helper.putBoolean(state, "isReviewButtonVisible", target.isReviewButtonVisible);
        helper.putBoolean(state, "isNotNowButtonVisible", target.isNotNowButtonVisible);
        helper.putBoolean(state, "isNeverAskAgainButtonVisible", target.isNeverAskAgainButtonVisible);
        helper.putString(state, "ratingAnswerText", target.ratingAnswerText);
        helper.putInt(state, "selectedStars", target.selectedStars);
        helper.putBoolean(state, "shouldAnimate", target.shouldAnimate);
    }

}
