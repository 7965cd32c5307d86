package com.jalrenia.util;

import android.content.Intent;
import android.speech.RecognizerIntent;

import com.annimon.stream.Stream;

import java.util.ArrayList;

public class VoiceRecognitionParser {
    public static String getSpokenText(Intent data) {
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

        // Joins every recognition alternative in list order with single spaces. A missing or empty
        // list gives null.
        return results != null && !results.isEmpty() ? Stream.of(results).reduce((f, s) -> f + " " + s).get() : null;
    }
}
