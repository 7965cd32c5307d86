/*
 * Holds three values given once to the constructor: a search flag, a startup Bundle and a voice
 * input flag; any may be null.
 */
package com.jalrenia.util.events;

import android.os.Bundle;

public class HideSplashFragmentEvent {
    public Boolean startSearch;
    public Bundle appStartData;
    public Boolean showVoiceInput;

    public HideSplashFragmentEvent(Boolean startSearch, Bundle appStartData, Boolean showVoiceInput) {
        this.startSearch = startSearch;
        this.appStartData = appStartData;
        this.showVoiceInput = showVoiceInput;
    }
}
