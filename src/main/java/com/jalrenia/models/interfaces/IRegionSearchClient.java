package com.jalrenia.models.interfaces;

import com.jalrenia.models.RegionSearchParameter;

/**
 * Runs region searches and reports them to its listeners.
 */
public interface IRegionSearchClient {

    void startRegionSearch(RegionSearchParameter parameter);

    void addListener(RegionSearchClientListener listener);

    void removeListener(RegionSearchClientListener listener);

    interface RegionSearchClientListener {

        void onRegionSearchStarted();

        /**
         * The search continues at another address; a page request in progress is over.
         */
        void onRegionSearchRedirect(String redirect);

        void onHotelsCountChanged(int hotelsCount, boolean hasMorePages);

        /**
         * A result of the search, or the next page of it.
         */
        void onRegionSearchResult(IRegionSearchResult searchResult);
    }
}
