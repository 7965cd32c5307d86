/*
 * Fetches top filters for one concept through SearchApi, sending the concept id and parameters
 * taken from a ConceptTopFiltersRequest. Each result is wrapped in Success so the repository can
 * use it as a cached source keyed by that request object.
 */
package com.jalrenia.conceptsearch.source;

import com.jalrenia.conceptsearch.model.ConceptSearch;
import com.jalrenia.conceptsearch.model.ConceptTopFiltersRequest;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;

import rx.Observable;
import rx.functions.Func1;

public class ConceptSearchTopFiltersNetworkSource extends CachedObservableSource<ConceptSearch, ConceptTopFiltersRequest> {

    private final SearchApi searchApi;

    public ConceptSearchTopFiltersNetworkSource(SearchApi searchApi) {
        this.searchApi = searchApi;
    }

    /**
     * Both getters run before the Observable is built, so a null request throws at once rather
     * than through onError; API errors pass through map unchanged.
     */
    @Override
    public Observable<Source.Result<ConceptSearch>> a(ConceptTopFiltersRequest request) {
        return searchApi.getTopFilters(request.getConceptId(), request.getParams())
                .map(new Func1<ConceptSearch, Source.Result<ConceptSearch>>() {
                    @Override
                    public Source.Result<ConceptSearch> call(ConceptSearch conceptSearch) {
                        return new Source.Result.Success<>(conceptSearch);
                    }
                });
    }
}
