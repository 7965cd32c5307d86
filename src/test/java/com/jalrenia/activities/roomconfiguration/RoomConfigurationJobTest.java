/*
 * Robolectric tests of room type selection on the main screen's deal form. setUp starts the screen
 * through MainScreen.start and waits until the result list shows rows; tearDown closes the screen
 * after each test. Each test opens the room type menu and picks an entry. A group or family pick
 * starts MultiRoomConfiguratorActivity for a result: the test builds it from the captured intent,
 * works it, and returns its result to MainActivity by hand. The outcome is checked in the query
 * string of screen.lastSearch() and in the visible texts of the room button or of the list rows.
 */
package com.jalrenia.activities.roomconfiguration;

import static com.jalrenia.Idling.await;
import static com.jalrenia.Idling.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.MainScreen;
import com.jalrenia.youzhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Room type and multi-room, from the deal form of the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RoomConfigurationJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew in setUp for each test and closed in tearDown.
     */
    private MainScreen screen;
    private MainActivity main;

    @Before
    public void setUp() {
        screen = MainScreen.start();
        main = screen.main;
        // Each test starts only after the first search's results are listed, so a later change can
        // be told apart from the first load.
        await(() -> !listed().isEmpty());
    }

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void singleRoomSearchesAgainWithOtherPrices() {
        // Snapshot of the listed rows, so the new search's rows can be shown to differ.
        List<String> before = listed();
        pickRoomType(R.id.roomTypeSelectionMenuSingle);
        // The new search's query string must carry the single room type.
        await(() -> screen.lastSearch().contains("roomType=SINGLE"));
        // Non-empty as well as different, so the list emptied during the reload does not count as
        // the new result.
        await(() -> !listed().isEmpty() && !listed().equals(before));
        // Picking an entry closes the menu.
        assertEquals(View.GONE, main.findViewById(R.id.roomTypeSelectionMenu).getVisibility());
        assertTrue(roomButtonText().contains(app.getString(R.string.singleroom)));
    }

    @Test
    public void groupStartsWithThreeAdultsAndTakesAtMostFourRooms() {
        pickRoomType(R.id.roomTypeSelectionMenuGroup);
        MultiRoomConfiguratorActivity configurator = configurator();
        assertEquals(app.getString(R.string.room_type_group), ((TextView) configurator.findViewById(R.id.groupDialogTitle)).getText().toString());
        // The only room cannot be deleted.
        assertEquals(View.INVISIBLE, configurator.findViewById(R.id.roomDeleteButton).getVisibility());
        // Three taps bring the group from one room to four.
        View add = configurator.findViewById(R.id.addRoomButton);
        for (int i = 0; i < 3; i++) {
            add.performClick();
        }
        // The add button is hidden once four rooms exist.
        assertEquals(View.GONE, add.getVisibility());
        // A deleted room makes room for another.
        ViewGroup rooms = (ViewGroup) configurator.findViewById(R.id.multiRoomLayout);
        // Child 3 of the room layout is the fourth room.
        rooms.getChildAt(3).findViewById(R.id.roomDeleteButton).performClick();
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // After one delete and one add the group again has four rooms.
        assertEquals(4, rooms.getChildCount());

        // Done ends the configurator and hands its result to the main screen, which searches
        // again.
        finish(configurator);
        await(() -> screen.lastSearch().contains("roomType=MULTI"));
        // The first room has three adults, each added one a single adult.
        assertTrue(screen.lastSearch().contains("rooms[0][adults]=3&rooms[1][adults]=1&rooms[2][adults]=1&rooms[3][adults]=1&"));
        assertTrue(roomButtonText().contains(app.getString(R.string.room_type_group)));
    }

    @Test
    public void familyChildAgeStopsAtSeventeen() {
        pickRoomType(R.id.roomTypeSelectionMenuFamily);
        MultiRoomConfiguratorActivity configurator = configurator();
        Spinner children = (Spinner) configurator.findViewById(R.id.roomChildrenSpinner);
        // The family configuration starts with one child; the spinner position equals the number
        // of children.
        assertEquals(1, children.getSelectedItemPosition());

        // The user asks for a second child and tries to make it older than the dialog allows.
        long now = SystemClock.uptimeMillis();
        // A touch down comes before setSelection, as the user's finger would reach the spinner
        // before the choice.
        children.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        children.setSelection(2);
        ShadowLooper.idleMainLooper();
        // The new child count opens an age dialog, the latest alert dialog shown.
        AlertDialog ages = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds one row per child; row 1 is the second child's.
        ViewGroup rows = (ViewGroup) shadowOf(ages).getView();
        View plus = rows.getChildAt(1).findViewById(R.id.agePlusButton);
        // Taps plus until it disables at the top age. The taps < 3 bound ends the loop with a
        // failure should plus never disable.
        for (int taps = 0; plus.isEnabled(); taps++) {
            assertTrue(taps < 3);
            plus.performClick();
        }
        // Confirming the ages keeps the second child.
        ages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, children.getSelectedItemPosition());

        finish(configurator);
        // The first child keeps age 14 and the second reached the cap of 17; the trailing "&" ties
        // each value to its full parameter.
        await(() -> screen.lastSearch().contains("roomType=MULTI&rooms[0][adults]=2&rooms[0][children][]=14&rooms[0][children][]=17&"));
        assertTrue(roomButtonText().contains(app.getString(R.string.room_type_family)));
    }

    @Test
    public void configuratorLeftWithBackKeepsTheRoomTypeAndSearchesNotAgain() {
        // The query before the configurator, to show that leaving it sends no new one.
        String searched = screen.lastSearch();
        pickRoomType(R.id.roomTypeSelectionMenuFamily);
        MultiRoomConfiguratorActivity configurator = configurator();
        // Back finishes with whatever result code the configurator sets for back; that result is
        // then passed on exactly as done would pass it.
        configurator.onBackPressed();
        assertTrue(configurator.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, MultiRoomConfiguratorActivity.class), shadowOf(configurator).getResultCode(), shadowOf(configurator).getResultIntent());
        // A full second of idling gives any new search time to be sent before the query is
        // compared.
        idle(1000);
        assertEquals(searched, screen.lastSearch());
        // The room button still names the double room, the type in force before the family pick.
        assertTrue(roomButtonText().contains(app.getString(R.string.doubleroom)));
    }

    private void pickRoomType(int menuItemId) {
        // The room type button opens the menu, which must be visible before an entry can be
        // clicked.
        main.findViewById(R.id.roomTypeCalendarButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.roomTypeSelectionMenu).getVisibility());
        main.findViewById(menuItemId).performClick();
        ShadowLooper.idleMainLooper();
    }

    private MultiRoomConfiguratorActivity configurator() {
        // The configurator the main screen asked for; a NullPointerException here means nothing
        // was started for a result.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(MultiRoomConfiguratorActivity.class, intent).setup().get();
    }

    private void finish(MultiRoomConfiguratorActivity configurator) {
        configurator.findViewById(R.id.dialogMultiRoomDoneButton).performClick();
        assertTrue(configurator.isFinishing());
        // Robolectric finds the request code by matching this intent against those started for a
        // result, so an intent naming the same component is enough.
        shadowOf(main).receiveResult(new Intent(main, MultiRoomConfiguratorActivity.class), shadowOf(configurator).getResultCode(), shadowOf(configurator).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every shown text inside the room button, each followed by '|'.
     */
    private String roomButtonText() {
        View button = main.findViewById(R.id.roomTypeCalendarButton);
        StringBuilder texts = new StringBuilder();
        collectTexts(button, texts);
        return texts.toString();
    }

    /** The texts of the rows the result list shows. */
    private List<String> listed() {
        // The RecyclerView inside the list container.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listView).findViewById(R.id.recyclerView);
        // Exact 480×4000 specs and a layout of the same size bind as many rows as fit, so the
        // texts come from real row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collectTexts(list.getChildAt(i), texts);
            // Rows with no shown text add nothing, so an empty result means no text rows at all.
            if (texts.length() > 0) {
                rows.add(texts.toString());
            }
        }
        return rows;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Only TextViews (and subclasses such as buttons) that are shown, together with their
        // ancestors, add text. A hidden TextView is not a ViewGroup, so nothing below it is
        // visited.
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
