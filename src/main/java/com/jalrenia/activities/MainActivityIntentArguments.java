package com.jalrenia.activities;

import android.os.Bundle;

import com.jalrenia.models.BookmarkSuggestion;
import com.jalrenia.util.IcicleActivityArguments;

import icepick.State;

/**
 * What a screen hands to the main screen when it opens it: the app-start extras (with a deeplink
 * among them), the text of the splash search field, whether voice input opens at once, and a hotel
 * from the favorites to search for.
 */
public class MainActivityIntentArguments extends IcicleActivityArguments
{
    @State public Bundle appStartData;
    @State public boolean showVoiceInput;
    @State public String splashSearchText;
    @State public boolean fromSplashActivity;
    /**
     * Set only when the main screen is opened from the favorites list.
     */
    @State public BookmarkSuggestion bookmarkSuggestion;
}
