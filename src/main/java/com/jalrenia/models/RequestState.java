package com.jalrenia.models;

/**
 * State of a polled search response: INCOMPLETE asks the repeater to poll again.
 */
public enum RequestState {
    INCOMPLETE,
    COMPLETED,
    FAILED;

    /**
     * Reads the "state" value of a response, ignoring case. A missing or unknown state counts as
     * COMPLETED, so polling stops.
     */
    public static RequestState parse(String state) {
        if (state != null) {
            for (RequestState requestState : values()) {
                if (requestState.name().equalsIgnoreCase(state)) {
                    return requestState;
                }
            }
        }
        return COMPLETED;
    }
}
