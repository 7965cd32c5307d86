package com.jalrenia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.speech.RecognizerIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** J29: the recognizer's result intent becomes the search text. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    @Test
    public void joinsTheRecognizedAlternativesIntoTheQuery() {
        Intent data = new Intent();
        data.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hotels", "in", "Berlin")));
        assertEquals("hotels in Berlin", VoiceRecognitionParser.getSpokenText(data));
    }

    @Test
    public void noResultsGiveNoText() {
        assertNull(VoiceRecognitionParser.getSpokenText(new Intent()));
        Intent empty = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>());
        assertNull(VoiceRecognitionParser.getSpokenText(empty));
    }
}
