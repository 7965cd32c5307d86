/*
 * Fixed set of restart delays, each holding a length in milliseconds and a display name.
 * getNamesArray walks getAllTimes in declaration order, so index t in the names array names the
 * same constant as index t in the list.
 */
package com.jalrenia.models.staterestoration;

import java.util.Arrays;
import java.util.List;

public enum RestartTime {

    /**
     * 10 * 1000 = 10000 ms.
     */
    RESTART_10_SECONDS(10 * 1000, "10 seconds"),
    /**
     * 60 * 60 * 1000 = 3600000 ms, small enough to be computed as an int before it widens to the
     * long parameter.
     */
    RESTART_60_MINUTES(60 * 60 * 1000, "60 minutes");

    private final long mTime;
    private final String mName;

    RestartTime(long time, String name) {
        mTime = time;
        mName = name;
    }

    public long getTime() {
        return mTime;
    }

    public String getName() {
        return mName;
    }

    public static List<RestartTime> getAllTimes() {
        return Arrays.asList(RestartTime.values());
    }

    public static String[] getNamesArray() {
        List<RestartTime> times = getAllTimes();
        String[] names = new String[times.size()];
        for (int t = 0; t < times.size(); t++) {
            names[t] = times.get(t).getName();
        }
        return names;
    }
}
