/*
 * Fetches filter concepts matching a name through SearchApi and wraps each emitted ConceptSearch
 * in a Success result, giving the repository a cached source keyed by the query string.
 */
package com.jalrenia.conceptsearch.source;

import com.jalrenia.conceptsearch.model.ConceptSearch;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;

import rx.Observable;
import rx.functions.Func1;

/**
 * Source for filter concepts found by name.
 */
public class ConceptSearchFiltersNetworkSource extends CachedObservableSource<ConceptSearch, String> {
    private final SearchApi searchApi;

    public ConceptSearchFiltersNetworkSource(SearchApi searchApi) {
        this.searchApi = searchApi;
    }

    /**
     * Only items are mapped into Success; a failing getFilterConcepts call passes its error
     * through map unchanged.
     */
    @Override
    public Observable<Source.Result<ConceptSearch>> a(String request) {
        return searchApi.getFilterConcepts(request)
                .map(new Func1<ConceptSearch, Source.Result<ConceptSearch>>() {
                    @Override
                    public Source.Result<ConceptSearch> call(ConceptSearch conceptSearch) {
                        return new Source.Result.Success<>(conceptSearch);
                    }
                });
    }
}
