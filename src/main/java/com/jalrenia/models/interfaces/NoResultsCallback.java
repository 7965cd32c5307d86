/*
 * Callback fired when a search has no results to show.
 */
package com.jalrenia.models.interfaces;

public interface NoResultsCallback {

    public void onNoResults();
}
