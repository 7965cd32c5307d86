package com.jalrenia.util.tracking.rules;

/**
 * A rule on the pages the browser shows: which pages it matches and the time window, e.g. "1h",
 * it applies in.
 */
public abstract class SimpleRule {

    protected abstract String getTimeWindow();

    protected abstract boolean matchesPage(String page);
}
