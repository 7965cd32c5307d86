package com.jalrenia.memberarea.activities.results;

import android.content.Intent;

import com.jalrenia.activities.extras.IcicleIntentResults;
import com.jalrenia.models.BookmarkSuggestion;

import icepick.Icepick;
import icepick.State;

/**
 * Holds the BookmarkSuggestion returned from the member area, rebuilt from a result Intent's
 * extras.
 */
public final class MemberAreaActivityResult extends IcicleIntentResults {

    @State public BookmarkSuggestion suggestion;

    /**
     * A null intent throws NullPointerException, and an intent without extras yields a null
     * suggestion.
     */
    public static MemberAreaActivityResult from(Intent intent) {
        MemberAreaActivityResult result = new MemberAreaActivityResult();
        Icepick.restoreInstanceState(result, intent.getExtras());
        return result;
    }
}
