/*
 * Turns date keywords such as TODAY, NEXT_FRIDAY or THIS_WEEKEND into a starting Calendar and a
 * day count. Each keyword handler starts from the current moment and moves forward by the whole
 * number of days that daysUntil works out, using Calendar's day-of-week numbers from Sunday as 1
 * to Saturday as 7. Single-day keywords carry a count of 1, and weekend keywords usually carry 2
 * starting on a Friday. The time of day stays as it is now; only the date moves.
 */
package com.jalrenia.conceptsearch.utils;

import android.support.v4.util.Pair;

import java.util.Calendar;

public class ConceptDateUtils {

    /**
     * Returns null for any keyword not listed. keyword must not be null, because switching on a
     * null String throws NullPointerException.
     */
    public static Pair<Calendar, Integer> getDateForKeyword(String keyword) {

        Pair<Calendar, Integer> date = null;
        //CHECKSTYLE:OFF
        switch (keyword) {
        //CHECKSTYLE:ON
            case "TODAY":
                date = getToday();
                break;
            case "TOMORROW":
                date = getTomorrow();
                break;
            case "THIS_SUNDAY":
                date = getSunday(PresentOrFutureWeek.THIS_WEEK);
                break;
            case "THIS_MONDAY":
                date = getMonday(PresentOrFutureWeek.THIS_WEEK);
                break;
            case "THIS_TUESDAY":
                date = getTuesday(PresentOrFutureWeek.THIS_WEEK);
                break;
            case "THIS_WEDNESDAY":
                date = getWednesday(PresentOrFutureWeek.THIS_WEEK);
                break;
            case "THIS_THURSDAY":
                date = getThursday(PresentOrFutureWeek.THIS_WEEK);
                break;
            case "THIS_FRIDAY":
                date = getFriday(PresentOrFutureWeek.THIS_WEEK);
                break;
            case "THIS_SATURDAY":
                date = getSaturday(PresentOrFutureWeek.THIS_WEEK);
                break;
            case "NEXT_SUNDAY":
                date = getSunday(PresentOrFutureWeek.NEXT_WEEK);
                break;
            case "NEXT_MONDAY":
                date = getMonday(PresentOrFutureWeek.NEXT_WEEK);
                break;
            case "NEXT_TUESDAY":
                date = getTuesday(PresentOrFutureWeek.NEXT_WEEK);
                break;
            case "NEXT_WEDNESDAY":
                date = getWednesday(PresentOrFutureWeek.NEXT_WEEK);
                break;
            case "NEXT_THURSDAY":
                date = getThursday(PresentOrFutureWeek.NEXT_WEEK);
                break;
            case "NEXT_FRIDAY":
                date = getFriday(PresentOrFutureWeek.NEXT_WEEK);
                break;
            case "NEXT_SATURDAY":
                date = getSaturday(PresentOrFutureWeek.NEXT_WEEK);
                break;
            case "THIS_WEEKEND":
                date = getWeekend(PresentOrFutureWeek.THIS_WEEK);
                break;
            case "NEXT_WEEKEND":
                date = getWeekend(PresentOrFutureWeek.NEXT_WEEK);
                break;
            default:
                break;
        }
        return date;
    }

    /**
     * Returns a new Calendar at the same instant moved by the given number of days and leaves the
     * input untouched. The copy uses the default time zone and locale, not those of date. A
     * negative count moves back in time, and a null count throws when it is unboxed.
     */
    public static Calendar addDays(Calendar date, Integer days) {

        Calendar nextDate = Calendar.getInstance();
        nextDate.setTime(date.getTime());
        nextDate.add(Calendar.DAY_OF_MONTH, days);
        return nextDate;
    }

    private static Pair<Calendar, Integer> getToday() {

        return Pair.create(Calendar.getInstance(), 1);
    }

    private static Pair<Calendar, Integer> getTomorrow() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return Pair.create(calendar, 1);
    }

    private static Pair<Calendar, Integer> getSunday(PresentOrFutureWeek value) {

        Calendar calendar = Calendar.getInstance();

        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        int daysUntil = daysUntil(currentDay, Calendar.SUNDAY, value);
        calendar.add(Calendar.DATE, daysUntil);
        return Pair.create(calendar, 1);
    }

    private static Pair<Calendar, Integer> getMonday(PresentOrFutureWeek value) {

        Calendar calendar = Calendar.getInstance();

        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        // For example, on a Sunday (1), THIS_WEEK gives 2 - 1 = 1 day ahead and NEXT_WEEK gives 2
        // + 7 - 1 = 8.
        int daysUntil = daysUntil(currentDay, Calendar.MONDAY, value);
        calendar.add(Calendar.DATE, daysUntil);
        return Pair.create(calendar, 1);
    }

    private static Pair<Calendar, Integer> getTuesday(PresentOrFutureWeek value) {

        Calendar calendar = Calendar.getInstance();

        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        int daysUntil = daysUntil(currentDay, Calendar.TUESDAY, value);
        calendar.add(Calendar.DATE, daysUntil);
        return Pair.create(calendar, 1);
    }

    private static Pair<Calendar, Integer> getWednesday(PresentOrFutureWeek value) {

        Calendar calendar = Calendar.getInstance();

        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        int daysUntil = daysUntil(currentDay, Calendar.WEDNESDAY, value);
        calendar.add(Calendar.DATE, daysUntil);
        return Pair.create(calendar, 1);
    }

    private static Pair<Calendar, Integer> getThursday(PresentOrFutureWeek value) {

        Calendar calendar = Calendar.getInstance();

        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        int daysUntil = daysUntil(currentDay, Calendar.THURSDAY, value);
        calendar.add(Calendar.DATE, daysUntil);
        return Pair.create(calendar, 1);
    }

    private static Pair<Calendar, Integer> getFriday(PresentOrFutureWeek value) {

        Calendar calendar = Calendar.getInstance();

        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        int daysUntil = daysUntil(currentDay, Calendar.FRIDAY, value);
        calendar.add(Calendar.DATE, daysUntil);
        return Pair.create(calendar, 1);
    }

    private static Pair<Calendar, Integer> getSaturday(PresentOrFutureWeek value) {

        Calendar calendar = Calendar.getInstance();

        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        int daysUntil = daysUntil(currentDay, Calendar.SATURDAY, value);
        calendar.add(Calendar.DATE, daysUntil);
        return Pair.create(calendar, 1);
    }

    /**
     * Returns a Friday as the start with a count of 2, except in the Saturday this-week case
     * below.
     */
    private static Pair<Calendar, Integer> getWeekend(PresentOrFutureWeek value) {

        Calendar calendar = Calendar.getInstance();
        int daysUntilFriday = 0;
        int weekendDuration = 2;

        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);

        // On a Sunday, Monday or Tuesday the coming Friday is used for both THIS_WEEK and
        // NEXT_WEEK; for example, Monday (2) to Friday (6) is 4 days ahead. Wednesday and Thursday
        // fall to the default and follow value: from a Wednesday the start is 2 days ahead for
        // this week or 9 for next.
        switch (currentDay) {
            case Calendar.SUNDAY:
            case Calendar.MONDAY:
            case Calendar.TUESDAY:
                daysUntilFriday = daysUntil(currentDay, Calendar.FRIDAY,
                        PresentOrFutureWeek.THIS_WEEK);
                break;
            // On a Friday, this weekend starts today (0 days ahead) and next weekend starts in 7
            // days.
            case Calendar.FRIDAY:
                daysUntilFriday = daysUntil(currentDay, Calendar.FRIDAY, value);
                break;
            case Calendar.SATURDAY:
                // On a Saturday, this weekend is only today, so the offset is 0 and the count
                // drops to 1. Next weekend runs from the Friday 6 days later.
                if (value == PresentOrFutureWeek.THIS_WEEK) {
                    daysUntilFriday = daysUntil(currentDay, Calendar.SATURDAY, value);
                    weekendDuration = 1;
                    break;
                }
                daysUntilFriday = daysUntil(currentDay, Calendar.FRIDAY, value);
                break;
            default:
                daysUntilFriday = daysUntil(currentDay, Calendar.FRIDAY, value);
                break;
        }
        calendar.add(Calendar.DATE, daysUntilFriday);
        return Pair.create(calendar, weekendDuration);
    }

    /**
     * Counts the days from one Calendar day-of-week to another and never returns a negative
     * number. THIS_WEEK gives 0 to 6, with 0 when both days match. NEXT_WEEK gives 1 to 13; for
     * example, Saturday (7) to Sunday (1) is 1 day.
     */
    private static int daysUntil(int fromDate, int toDate, PresentOrFutureWeek value) {

        // if value/targetDate is in the next week, add 7 days to it
        int daysUntilDate;
        if (value == PresentOrFutureWeek.NEXT_WEEK) {
            daysUntilDate = toDate + 7 - fromDate;
        }
        else {
            daysUntilDate = toDate - fromDate;
        }

        // This can only happen on the THIS_WEEK branch, where an earlier target day wraps into the
        // following week: Thursday (5) to Tuesday (3) is -2 + 7 = 5.
        if (daysUntilDate < 0) {
            daysUntilDate += 7;
        }
        return daysUntilDate;
    }

    /**
     * Sets whether daysUntil counts to the next occurrence of a day or adds a week before
     * wrapping.
     */
    enum PresentOrFutureWeek {
        THIS_WEEK,
        NEXT_WEEK
    }
}
