/*
 * Event object carrying a marker id, which may be null since it is an Integer.
 */
package com.jalrenia.util.events;

public class OnMarkerClick {
    public final Integer markerId;

    public OnMarkerClick(Integer markerId) {
        this.markerId = markerId;
    }
}
