/*
 * Drives the date picker of the main screen's deal form the way a user would, then checks the
 * query that screen.lastSearch reports and the rows of the result list. setUp starts the screen
 * and waits for a first result list, so each test has a baseline, and tearDown closes the screen.
 * tap pages the calendar to the wanted month, clicks the grid cell for the day and idles the main
 * looper, so mode, visibility and search changes are in place before the next assertion.
 */
package com.jalrenia.ui.views.calendar;

import static com.jalrenia.Idling.await;
import static com.jalrenia.Idling.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.MainScreen;
import com.jalrenia.adapter.calendar.CalendarAdapter;
import com.jalrenia.youzhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Travel dates picked in the calendar of the main screen's deal form, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobTest {

    private MainScreen screen;
    private MainActivity main;
    private TrivagoCalendarView calendar;

    @Before
    public void setUp() {
        screen = MainScreen.start();
        main = screen.main;
        await(() -> !listed().isEmpty());
        // The calendar is read as the first child of its container after the results are listed.
        calendar = (TrivagoCalendarView) ((ViewGroup) main.findViewById(R.id.calendarContainerView)).getChildAt(0);
    }

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void arrivalAndDeparturePickedSearchAgainWithOtherPrices() {
        // Taken before any tap, so the later check can tell new results from the initial ones.
        List<String> before = listed();
        // 20 and 23 days ahead stay clear of today's disabled days; when they fall in a later
        // month, tap pages forward.
        Calendar arrival = daysFromToday(20);
        Calendar departure = daysFromToday(23);

        openCalendar();
        assertEquals(View.VISIBLE, calendar.getVisibility());
        tap(arrival);
        assertEquals(ICalendar.CalendarMode.DEPARTURE, calendar.getCalendarMode());
        tap(departure);

        // Dates go out as yyyy-MM-dd with the arrival first, so the two taps must yield
        // fromDate=<arrival day>&toDate=<departure day> in one query.
        await(() -> screen.lastSearch().contains("fromDate=" + day(arrival) + "&toDate=" + day(departure)));
        // The rows must differ from the baseline, not only exist, which shows that results for the
        // new dates were loaded.
        await(() -> !listed().isEmpty() && !listed().equals(before));
        assertEquals(View.GONE, calendar.getVisibility());
    }

    @Test
    public void departureNotAfterTheArrivalStartsANewStayThatDay() {
        Calendar day = daysFromToday(5);
        openCalendar();
        tap(daysFromToday(8));
        // Kept so that the check after the earlier-day tap can show that this tap started no
        // search.
        String searched = screen.lastSearch();
        tap(day);

        // Taken as the new arrival; the departure is still to pick.
        assertEquals(ICalendar.CalendarMode.DEPARTURE, calendar.getCalendarMode());
        assertEquals(View.VISIBLE, calendar.getVisibility());
        assertEquals(searched, screen.lastSearch());
        // Day 6 comes after the new arrival on day 5, so this tap completes a one-night stay.
        tap(daysFromToday(6));
        await(() -> screen.lastSearch().contains("fromDate=" + day(day) + "&toDate=" + day(daysFromToday(6))));
    }

    @Test
    public void pastDaysAndMonthsCannotBePicked() {
        openCalendar();
        GridView grid = (GridView) calendar.findViewById(R.id.grid);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        Calendar today = daysFromToday(0);
        int position = position(adapter, today);
        assertTrue(adapter.isEnabled(position));
        // The day before today lies in the shown month only when today is past the 1st; on the 1st
        // this check is skipped.
        if (today.get(Calendar.DAY_OF_MONTH) > 1) {
            assertFalse(adapter.isEnabled(position - 1));
        }
        assertFalse(calendar.findViewById(R.id.previousMonthButton).isEnabled());
    }

    @Test
    public void datesStayWhenAFilterChangesAfterwards() {
        Calendar arrival = daysFromToday(20);
        Calendar departure = daysFromToday(23);
        openCalendar();
        tap(arrival);
        tap(departure);
        String dates = "fromDate=" + day(arrival) + "&toDate=" + day(departure);
        await(() -> screen.lastSearch().contains(dates));

        main.findViewById(R.id.buttonFiveStars).performClick();
        await(() -> screen.lastSearch().contains("categoryRange=5"));
        // The full query is the failure message, so a broken assertion shows what was sent.
        assertTrue(screen.lastSearch(), screen.lastSearch().contains(dates));
        idle(1000);
        main.findViewById(R.id.buttonFourStars).performClick();
        // The comma between the two categories may be sent encoded or raw, so both spellings are
        // accepted.
        await(() -> screen.lastSearch().contains("categoryRange=4%2C5") || screen.lastSearch().contains("categoryRange=4,5"));
        assertTrue(screen.lastSearch(), screen.lastSearch().contains(dates));
    }

    private void openCalendar() {
        main.findViewById(R.id.dealFormBarView).findViewById(R.id.arrivalCalendarButton).performClick();
        // Idling lets the click's effects run before the caller checks the calendar's visibility.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the day in the calendar, moving to its month first. */
    private void tap(Calendar day) {
        GridView grid = (GridView) calendar.findViewById(R.id.grid);
        // Each step compares month indices and pages forward if the target is later, back if it is
        // earlier; the loop turns at most 12 pages.
        for (int i = 0; i < 12 && months(((CalendarAdapter) grid.getAdapter()).getMonthCalendar()) != months(day); i++) {
            boolean later = months(((CalendarAdapter) grid.getAdapter()).getMonthCalendar()) < months(day);
            calendar.findViewById(later ? R.id.nextMonthButton : R.id.previousMonthButton).performClick();
        }
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        int position = position(adapter, day);
        // A disabled day fails here instead of being clicked to no effect.
        assertTrue(adapter.isEnabled(position));
        grid.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    private static int months(Calendar day) {
        // Turns a year and a 0-based month into one running count, so months compare across years;
        // for example, December of year Y is Y*12+11, and January of Y+1 is one more.
        return day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
    }

    private static int position(CalendarAdapter adapter, Calendar day) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Calendar cell = (Calendar) adapter.getItem(i);
            // Padding cells are null and are skipped; the match is by day of month alone, within
            // the month the grid shows, and a missing day raises an AssertionError.
            if (cell != null && cell.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH)) {
                return i;
            }
        }
        throw new AssertionError("no cell for " + day.getTime());
    }

    private static Calendar daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private static String day(Calendar day) {
        // Locale.US keeps the digits ASCII whatever the default locale is, so the string matches
        // the query text.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** The texts of the rows the result list shows. */
    private List<String> listed() {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listView).findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand at 480×4000, because a RecyclerView has child
        // rows only after layout; the tall height lets more rows be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String texts = texts(list.getChildAt(i));
            if (!texts.isEmpty()) {
                rows.add(texts);
            }
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each shown text view adds its text and a bar, so a row with a name and a price reads
            // Name|Price|; hidden text views add nothing, and listed drops rows that end up empty.
            return view.isShown() ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
