package com.jalrenia.models;

import java.io.Serializable;

/**
 * What the splash screen shows in its search field.
 */
public class SearchFieldInformation implements Serializable {

    public final String text;

    public SearchFieldInformation(String text) {
        this.text = text;
    }
}
