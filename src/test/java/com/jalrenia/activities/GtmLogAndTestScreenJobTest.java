/*
 * Robolectric tests of two debug screens. LogGTMActivity must list only events logged while
 * GoogleTagManagerLogger logging was on, each shown as a map block. TestActivity's seek bar sets
 * the animation duration it shows, and its toggle buttons flip their selected state.
 */
package com.jalrenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.util.GoogleTagManagerLogger;
import com.jalrenia.youzhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** GTM log screen and test screen. */
@RunWith(RobolectricTestRunner.class)
public class GtmLogAndTestScreenJobTest {

    @Test
    public void gtmLogShowsOnlyEventsLoggedOutsideTheReleaseBuild() {
        // The Application switches logging off in this release build.
        new GoogleTagManagerLogger().execute(Collections.<String, Object>singletonMap("event", "releaseEvent"));
        // Switched on between the two events, so the first must be missing from the log and the
        // second present.
        GoogleTagManagerLogger.setEnableLogging(true);
        new GoogleTagManagerLogger().execute(Collections.<String, Object>singletonMap("event", "openScreen"));

        LogGTMActivity log = Robolectric.buildActivity(LogGTMActivity.class).setup().get();
        String text = ((TextView) log.findViewById(R.id.logGTMTextView)).getText().toString();
        assertTrue(text, text.contains("GoogleTagManagerLog:"));
        // Each logged map shows one tab-indented entry per line between braces.
        assertTrue(text, text.contains("{\n\tevent=openScreen\n}"));
        assertFalse(text, text.contains("releaseEvent"));
    }

    @Test
    public void testScreenSetsTheDurationAndTogglesTheButtons() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((SeekBar) test.findViewById(R.id.seekBarAnimationDuration)).setProgress(50);
        assertEquals("ANIMATION_DURATION = 50", ((TextView) test.findViewById(R.id.textViewAnimationDuration)).getText().toString());

        TrivagoButton button = (TrivagoButton) test.findViewById(R.id.tb1);
        // Two clicks select tb1 and then deselect it, while tb2 stays unselected, so a click
        // changes only its own button.
        button.performClick();
        assertTrue(button.isSelected());
        button.performClick();
        assertFalse(button.isSelected());
        assertFalse(test.findViewById(R.id.tb2).isSelected());
        // the droid the screen animates at its start
        assertEquals(View.VISIBLE, test.findViewById(R.id.imageViewDroidHand).getVisibility());
    }
}
