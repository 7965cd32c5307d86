/*
 * Wraps one log message string, given at construction and returned unchanged by getLogMessage.
 */
package com.jalrenia.util.events;

public class RegionSearchLog {
    private String logMessage;

    public RegionSearchLog(String logMessage) {
        this.logMessage = logMessage;
    }

    public String getLogMessage() {
        return this.logMessage;
    }
}
