/*
 * A deal item that holds only the integer title id it was constructed with, readable but never
 * changed.
 */
package com.jalrenia.adapter.deal.model;

public class DealTitle implements IDealItem {
    private int titleId;

    public DealTitle(int id) {
        this.titleId = id;
    }

    public int getTitleId() {
        return titleId;
    }
}
