/*
 * Covers voice input, from the microphone tap to the search it starts. On the splash, the tap
 * moves to MainActivity, which asks the recognizer for a result; the result is fed back with
 * receiveResult, and a region search request must follow. In concept search, which needs its ABC
 * test turned on, the first alternative fills the text field and the result list.
 * VoiceRecognitionParser.getSpokenText is also checked directly for the first alternative and for
 * missing results.
 */
package com.jalrenia.util;

import static com.jalrenia.Idling.await;
import static com.jalrenia.Idling.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrenia.StandInBackend;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.conceptsearch.activities.ConceptSearchActivity;
import com.jalrenia.models.ABCTest;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.youzhan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** The microphone (splash or concept search) asks the recognizer, whose result becomes the search text. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void microphoneOnTheSplashAsksTheRecognizerAndTheMainScreenSearchesTheSpokenDestination() {
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.recognizer";
        recognizer.activityInfo.name = "com.example.recognizer.RecognizerActivity";
        // Registers an activity for ACTION_RECOGNIZE_SPEECH, so the package manager reports a
        // recognizer during this test.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        View microphone = splash.findViewById(R.id.splashMicrophone);
        assertEquals(View.VISIBLE, microphone.getVisibility());
        // Taps count once the field shows the session's destination.
        await(() -> ((TextView) splash.findViewById(R.id.splashSearchText)).getText().length() > 0);
        microphone.performClick();
        Intent next = awaitValue(() -> shadowOf(splash).getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The recognizer is started for a result by MainActivity, not by the splash that was
        // tapped.
        ShadowActivity.IntentForResult listen = awaitValue(() -> shadowOf(main).getNextStartedActivityForResult());
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());
        // The alternatives are joined into one query: only the first is asked for.
        assertEquals(1, listen.intent.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
        // receiveResult hands the activity RESULT_OK with a single spoken alternative.
        shadowOf(main).receiveResult(listen.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Kingsbridge"))));
        // The trailing & makes the match exact, so a longer id that starts with 1201 would not
        // count.
        await(() -> standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/regions?pathId=1201&")));
    }

    @Test
    public void microphoneOfTheConceptSearchFillsInAndSearchesTheFirstAlternative() {
        // Concept search is gated by this ABC test, so it is turned on before any activity is
        // built.
        new ABCTestingPreferences(app).enableTest(ABCTest.CONCEPT_SEARCH);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With the extra false the activity is not asked to listen at launch, so the intent read
        // after the click comes from the microphone.
        Intent intent = new Intent(app, ConceptSearchActivity.class).putExtra("conceptSearchStartVoiceRecognition", false);
        ConceptSearchActivity search = Robolectric.buildActivity(ConceptSearchActivity.class, intent).setup().get();

        search.findViewById(R.id.concept_search_microphone_icon).performClick();
        ShadowActivity.IntentForResult listen = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());
        shadowOf(search).receiveResult(listen.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Kingsbridge", "Kings bridge"))));

        assertEquals("Kingsbridge", ((EditText) search.findViewById(R.id.concept_search_search_edit_text)).getText().toString());
        RecyclerView list = (RecyclerView) search.findViewById(R.id.concept_search_recycler_view);
        await(() -> firstRow(list).startsWith("Kingsbridge"));
    }

    private static String firstRow(RecyclerView list) {
        // A spec of 0 is UNSPECIFIED with size 0; the layout to 480×4000 then creates the view
        // holders that findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        TextView title = first == null ? null : (TextView) first.itemView.findViewById(R.id.concept_city_text);
        // A missing row or title gives an empty string, so await keeps polling instead of failing
        // on null.
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void theBestRecognizedAlternativeIsTheQuery() {
        Intent data = new Intent();
        data.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hotels in Berlin", "hotel in Berlin")));
        // The first alternative wins even when a close variant follows it.
        assertEquals("hotels in Berlin", VoiceRecognitionParser.getSpokenText(data));
    }

    @Test
    public void noResultsGiveNoText() {
        // Both a missing extra and an empty list give null rather than an empty string.
        assertNull(VoiceRecognitionParser.getSpokenText(new Intent()));
        Intent empty = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>());
        assertNull(VoiceRecognitionParser.getSpokenText(empty));
    }
}
