/*
 * Supplies a fixed polling schedule of eleven result intervals that add up to 42000. The poll
 * limit equals their count, and 1500 is used between polls that found nothing.
 */
package com.jalrenia.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Class with default polling information.
 */
public class DefaultPollingInformation extends AbstractPollingInformation {

    final List<Long> intervals;

    public DefaultPollingInformation() {
        // The limit is the list size, 11. getIntervalsHasResults returns this same list, so a
        // caller that changes it also changes the limit.
        intervals = new ArrayList<>();
        intervals.add(1000L);
        intervals.add(1500L);
        intervals.add(1500L);
        intervals.add(2000L);
        intervals.add(2000L);
        intervals.add(4000L);
        intervals.add(6000L);
        intervals.add(6000L);
        intervals.add(6000L);
        intervals.add(6000L);
        intervals.add(6000L);
    }

    @Override
    public Integer getPollLimit() {
        return intervals.size();
    }

    @Override
    public List<Long> getIntervalsHasResults() {
        return intervals;
    }

    @Override
    public Long getIntervalNoResults() {
        return 1500L;
    }
}
