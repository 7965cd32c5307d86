package com.jalrenia.models;

import java.util.List;

/**
 * How often and how long a search is polled: the waits between polls once results have arrived,
 * the wait while there are none, and the number of polls.
 */
public abstract class AbstractPollingInformation {

    public abstract Integer getPollLimit();

    public abstract List<Long> getIntervalsHasResults();

    public abstract Long getIntervalNoResults();
}
