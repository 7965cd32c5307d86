/*
 * Receives the outcome of region search input: a defined search, typed text, a reset or a
 * cancellation.
 */
package com.jalrenia.adapter.regionsearch;

import com.jalrenia.models.RegionSearchParameter;

public interface RegionSearchDefinedCallback {

    void onSearchDefined(RegionSearchParameter searchParameter, boolean searchParameterUpdated, boolean forceSearch);

    void onSearchTextDefined(String regionName);

    void onReset();

    void onCancelled();
}
