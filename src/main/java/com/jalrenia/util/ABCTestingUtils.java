package com.jalrenia.util;

import com.jalrenia.models.TrivagoLocale;

/**
 * Which locales take part in the locale tests.
 */
public class ABCTestingUtils {

    /**
     * Every locale but CHINA, which the Youzhan build always uses, shows the locale widget on the
     * start screen.
     */
    public static boolean isTestLocale(TrivagoLocale locale) {
        return locale != TrivagoLocale.CHINA;
    }
}
