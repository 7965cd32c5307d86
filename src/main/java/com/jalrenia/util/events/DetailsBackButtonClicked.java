/*
 * Event object with no data; its class alone is the message.
 */
package com.jalrenia.util.events;

public class DetailsBackButtonClicked {

    public DetailsBackButtonClicked() {
    }
}
