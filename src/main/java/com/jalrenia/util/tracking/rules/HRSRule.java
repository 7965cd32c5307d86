/*
 * Tracking rule whose page check passes only when the page text contains both listed strings,
 * compared without case, and whose time window is 1h.
 */
package com.jalrenia.util.tracking.rules;

import com.annimon.stream.Stream;
import com.jalrenia.util.StringUtils;

public class HRSRule extends SimpleRule {

    @Override
    protected String getTimeWindow() {
        return "1h";
    }

    @Override
    protected boolean matchesPage(String page) {
        return Stream.of("hrs",
                "pageName=BO%3AConfirmation"
        ).allMatch(s -> StringUtils.containsIgnoreCase(page, s));
    }

}
