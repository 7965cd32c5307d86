package com.jalrenia.util;

import android.content.Intent;
import android.speech.RecognizerIntent;

import com.annimon.stream.Stream;

import java.util.ArrayList;

public class VoiceRecognitionParser {
    public static String getSpokenText(Intent data) {
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

        // Returns the first recognition alternative, which is the best match. A missing or empty
        // list gives null.
        return results != null && !results.isEmpty() ? results.get(0) : null;
    }
}
