/*
 * Saves and restores the single suggestion field of MemberAreaActivityResult as a Serializable
 * under the "suggestion" key. The parent's state is saved before the field and restored after it.
 */
package com.jalrenia.memberarea.activities.results;

import android.os.Bundle;

import com.jalrenia.models.BookmarkSuggestion;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MemberAreaActivityResult$$Icepick<T extends MemberAreaActivityResult> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.jalrenia.memberarea.activities.results.MemberAreaActivityResult$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // A null Bundle leaves suggestion untouched, which is null on a new result.
        if (state == null) {
            return;
        }
        target.suggestion = (BookmarkSuggestion) H.getSerializable(state, "suggestion");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "suggestion", target.suggestion);
    }
}
