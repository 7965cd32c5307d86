/*
 * Event object carrying one overscroll amount as an int.
 */
package com.jalrenia.util.events;

public class OverScrollEvent {

    public final int overScrollAmount;

    public OverScrollEvent(int overScrollAmount) {
        this.overScrollAmount = overScrollAmount;
    }
}
