/*
 * Reads polling settings from a JSON object: a maximum poll count, an interval for polls that
 * returned nothing, and a list of intervals for polls that returned results. getPollLimit caps the
 * configured maximum at the length of that list. isValid accepts an instance only when the list,
 * the limit and the no-results interval are all present and non-zero.
 */
package com.jalrenia.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains polling logic information.
 */
public class APIPollingInformation extends AbstractPollingInformation {

    private final JsonHelper helper;

    private final Long intervalNoResults;
    private final Integer maxPolls;

    private List<Long> intervalsHasResults;

    public APIPollingInformation(JSONObject json) {
        // A null argument is replaced by an empty object, so the helper is never built around
        // null.
        if (json == null) {
            try {
                json = new JSONObject("{}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        helper = new JsonHelper(json);

        this.intervalNoResults = helper.getLong("intervalNoResults", true);
        this.maxPolls = helper.getInt("maxPolls", true);

        JSONArray intervalsHasResultsArray = helper.getJSONArray("intervalsHasResults");
        // Without an intervalsHasResults array the list stays null. Entries that getLong rejects
        // are skipped after printing the trace, so the list can be shorter than the array.
        if (intervalsHasResultsArray != null) {
            intervalsHasResults = new ArrayList<>();
            for (int i = 0; i < intervalsHasResultsArray.length(); i++) {
                try {
                    intervalsHasResults.add(intervalsHasResultsArray.getLong(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Integer getPollLimit() {
        // A null maxPolls gives null. Otherwise the smaller value wins: for example, maxPolls 10
        // with 6 intervals gives a limit of 6.
        if (maxPolls == null) {
            return null;
        }
        // Limited by the number of known intervals
        return Math.min(maxPolls, intervalsHasResults.size());
    }

    @Override
    public List<Long> getIntervalsHasResults() {
        return intervalsHasResults;
    }

    @Override
    public Long getIntervalNoResults() {
        return intervalNoResults;
    }

    public String toJsonString() {
        return helper.toString();
    }

    public static boolean isValid(APIPollingInformation pollingInformation) {
        // The list checks come before getPollLimit, so getPollLimit is only reached when the list
        // is non-null and its size can be taken.
        return pollingInformation != null &&
                pollingInformation.getIntervalsHasResults() != null &&
                !pollingInformation.getIntervalsHasResults().isEmpty() &&
                pollingInformation.getPollLimit() != null &&
                pollingInformation.getPollLimit() != 0 &&
                pollingInformation.getIntervalNoResults() != null &&
                pollingInformation.getIntervalNoResults() != 0;
    }
}
