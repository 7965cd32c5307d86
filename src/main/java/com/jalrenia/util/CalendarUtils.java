package com.jalrenia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers for the travel dates. Every method returns a new Calendar and leaves its arguments
 * unchanged. Dates as text use yyyy-MM-dd.
 */
public class CalendarUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Now, in the default time zone.
     */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    /**
     * This time tomorrow.
     */
    public static Calendar getTomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return tomorrow;
    }

    /**
     * One second ago, for a token that should count as expired.
     */
    public static Calendar getSecondBeforeNow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, -1);
        return calendar;
    }

    public static Calendar getNextMonth(Calendar calendar) {
        Calendar next = (Calendar) calendar.clone();
        next.add(Calendar.MONTH, 1);
        return next;
    }

    public static Calendar getPreviousMonth(Calendar calendar) {
        Calendar previous = (Calendar) calendar.clone();
        previous.add(Calendar.MONTH, -1);
        return previous;
    }

    /**
     * The time from from to to in the given unit, truncated; negative when to is earlier.
     */
    public static long getDifference(Calendar from, Calendar to, TimeUnit unit) {
        return unit.convert(to.getTimeInMillis() - from.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * True when the day of first is before the day of second; the time of day is ignored.
     */
    public static boolean isBeforeDay(Calendar first, Calendar second) {
        return startOfDay(first).before(startOfDay(second));
    }

    /**
     * True when first is earlier than second. A null argument gives false.
     */
    public static boolean isBefore(Calendar first, Calendar second) {
        return first != null && second != null && first.before(second);
    }

    /**
     * True when the day of calendar lies from the day of from to the day of to, both included. A
     * null argument gives false.
     */
    public static boolean isInRange(Calendar calendar, Calendar from, Calendar to) {
        if (calendar == null || from == null || to == null) {
            return false;
        }
        return !isBeforeDay(calendar, from) && !isBeforeDay(to, calendar);
    }

    public static String formatDate(Calendar calendar) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(calendar.getTime());
    }

    /**
     * Null when the text is null or not a yyyy-MM-dd date.
     */
    public static Calendar parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
