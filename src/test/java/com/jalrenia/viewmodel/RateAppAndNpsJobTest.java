/*
 * Checks which prompt RRViewModel.observePromptType chooses, the rating prompt (RR) or the NPS
 * survey, given what RRPreferences and NPSPreferences hold, and what each answer does to them.
 * Dialog tests build the splash first to record the app start, show the fragment on a bare
 * AppCompatActivity, click inside its view and idle the looper so transactions commit. The other
 * tests fire the view models' relays directly and read the preferences and the next prompt
 * afterwards.
 */
package com.jalrenia.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.fragments.NPSDialogFragment;
import com.jalrenia.fragments.RRDialogFragment;
import com.jalrenia.preferences.NPSPreferences;
import com.jalrenia.preferences.RRPreferences;
import com.jalrenia.youzhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The rate-the-app prompt and the NPS survey, shown by the main screen after a search. */
@RunWith(RobolectricTestRunner.class)
public class RateAppAndNpsJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ratingPromptAfterABookmarkIsPostponedByNotNow() {
        // Clearing the update flag keeps the survey from taking precedence, and the bookmark is
        // what triggers the rating prompt.
        new NPSPreferences(app).clearAppUpdated();
        new RRPreferences(app).setBookmarkSet();
        AppCompatActivity host = startHost();
        assertEquals(RRViewModel.Type.RR, prompt());
        RRDialogFragment.newInstance().showIfNotAdded(host);
        // Idling commits the fragment transaction, so the dialog's view exists for dialogView.
        ShadowLooper.idleMainLooper();
        View dialog = dialogView(host, RRDialogFragment.TAG);

        ((LinearLayout) dialog.findViewById(R.id.rr_five_star_rating_view)).getChildAt(4).performClick();
        // The fifth star is the top rating: it shows the positive text with its Android suffix,
        // offers a review and hides the write-message button.
        assertEquals(app.getString(R.string.rr_positive) + " " + app.getString(R.string.rr_positive_android),
                ((TextView) dialog.findViewById(R.id.rr_text_view)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rr_review_button).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rr_write_message_button).getVisibility());
        dialog.findViewById(R.id.rr_not_now_button).performClick();
        ShadowLooper.idleMainLooper();

        // Not now is stored, the dialog is gone and no prompt remains due.
        assertTrue(new RRPreferences(app).isNotNow());
        assertNull(host.getSupportFragmentManager().findFragmentByTag(RRDialogFragment.TAG));
        assertNull(prompt());
    }

    @Test
    public void npsSurveyAfterAnUpdateIsAnswered() {
        // The app's start on a fresh install records the version (an update) and the session.
        AppCompatActivity host = startHost();
        // With no update flag cleared, the start recorded by the splash makes the survey due.
        assertEquals(RRViewModel.Type.NPS, prompt());
        assertTrue(new RRPreferences(app).hasLastSession());
        NPSDialogFragment.newInstance().show(host.getSupportFragmentManager(), NPSDialogFragment.TAG);
        ShadowLooper.idleMainLooper();
        View dialog = dialogView(host, NPSDialogFragment.TAG);

        ((LinearLayout) dialog.findViewById(R.id.containerRatings0_5)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        // A rating from the 0–5 row offers a written message.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.npsWriteMessageButton).getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.ratingAnswerTextView)).getText().toString().startsWith(app.getString(R.string.nps_thanks)));
        ((LinearLayout) dialog.findViewById(R.id.containerRatings6_9)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        // A rating from the 6–9 row then swaps the message button for the review button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.npsReviewButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.npsWriteMessageButton).getVisibility());
        dialog.findViewById(R.id.npsSubmitButton).performClick();
        ShadowLooper.idleMainLooper();

        NPSPreferences nps = new NPSPreferences(app);
        // Submitting records only survey A as answered and dismisses the dialog.
        assertTrue(nps.isSurveyAAnswered());
        assertFalse(nps.isSurveyBAnswered());
        assertNull(host.getSupportFragmentManager().findFragmentByTag(NPSDialogFragment.TAG));
        assertNull(prompt());
    }

    @Test
    public void surveysComeOneAfterAnotherAndThenLeaveTheRatingPrompt() {
        NPSPreferences nps = new NPSPreferences(app);
        RRPreferences rr = new RRPreferences(app);
        // The login is a rating trigger, so RR is what remains once no survey is due.
        rr.setMemberAreaLogin();
        NPSViewModel viewModel = new NPSViewModel(app);

        // Each update makes the next survey due: A is skipped here, then B is answered, and C is
        // left untouched.
        nps.markAppUpdated();
        viewModel.skipClicked.call(null);
        nps.markAppUpdated();
        viewModel.submitClicked.call(null);
        assertTrue(nps.isSurveyASkipped());
        assertTrue(nps.isSurveyBAnswered());
        assertFalse(nps.isSurveyCAnswered() || nps.isSurveyCSkipped());
        assertEquals(RRViewModel.Type.RR, prompt());

        nps.markAppUpdated();
        assertEquals(RRViewModel.Type.NPS, prompt());
        // Cancelling the dialog counts as skipping survey C.
        viewModel.dialogCancelled.call(null);
        assertTrue(nps.isSurveyCSkipped());
        nps.markAppUpdated();
        // After survey C, a further update no longer brings the survey, and the rating prompt
        // comes back.
        assertEquals(RRViewModel.Type.RR, prompt());
    }

    @Test
    public void ratingPromptNeedsATriggerAndEachAnswerEndsItUntilTheNextUpdate() {
        RRPreferences rr = new RRPreferences(app);
        new NPSPreferences(app).clearAppUpdated();
        assertNull(prompt());
        RRViewModel viewModel = new RRViewModel(app);
        // Six answers are tried in turn, and every one of them must end the prompt.
        for (PublishRelay<Void> answer : Arrays.asList(viewModel.skipCommand, viewModel.cancelCommand, viewModel.notNowCommand,
                viewModel.neverAskAgainCommand, viewModel.reviewCommand, viewModel.writeMessageCommand)) {
            // The state is reset before each answer, so one answer's effect does not carry over
            // into the next check.
            rr.clearAll();
            rr.setBookmarkSet();
            assertEquals(RRViewModel.Type.RR, prompt());
            answer.call(null);
            assertNull(prompt());
        }
    }

    private RRViewModel.Type prompt() {
        // The whole stream is collected and blocked on, and only its first type counts; an empty
        // stream means no prompt.
        List<RRViewModel.Type> types = RRViewModel.observePromptType(app).toList().toBlocking().single();
        return types.isEmpty() ? null : types.get(0);
    }

    /**
     * The host of the prompts. The main screen shows them once a search is complete, which needs
     * the backend; this stands in for it until then.
     */
    private static AppCompatActivity startHost() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A bare activity hosts the dialogs once the splash has recorded the start.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static View dialogView(AppCompatActivity host, String tag) {
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }
}
