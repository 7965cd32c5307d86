/*
 * Picks one of two backends for concept searches on every call, based on useV2Api. When the flag
 * is set, it calls ApiClientController and converts each ConceptSearchResponse with
 * CSApiConverterUtils. Otherwise it reads from one of three cached network sources and unwraps
 * their Source.Result with CSNetworkUtils.getSearchOrDefault. The flag is fixed at construction,
 * so one instance always uses the same path for all three searches. The sources are also handed to
 * the base Repository through a().
 */
package com.jalrenia.conceptsearch.source;

import com.jalrenia.conceptsearch.model.ConceptSearch;
import com.jalrenia.conceptsearch.model.ConceptTopFiltersRequest;
import com.jalrenia.conceptsearch.utils.CSApiConverterUtils;
import com.jalrenia.conceptsearch.utils.CSNetworkUtils;
import com.jalrenia.reportoire.core.Repository;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.v2api.api.ApiClientController;
import com.jalrenia.v2api.models.concepts.ConceptSearchResponse;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ConceptSearchRepository extends Repository<ConceptSearch> {

    private final ConceptSearchDestinationNetworkSource destinationSource;
    private final ConceptSearchFiltersNetworkSource filtersSource;
    private final ConceptSearchTopFiltersNetworkSource topFiltersSource;
    private final ApiClientController apiClientController;
    /**
     * Read by every search method and final, so changing backend means building a new repository.
     */
    private final boolean useV2Api;

    public ConceptSearchRepository(
            ConceptSearchDestinationNetworkSource destinationSource,
            ConceptSearchFiltersNetworkSource filtersSource,
            ConceptSearchTopFiltersNetworkSource topFiltersSource,
            boolean useV2Api,
            ApiClientController apiClientController) {
        this.destinationSource = destinationSource;
        this.filtersSource = filtersSource;
        this.topFiltersSource = topFiltersSource;
        this.useV2Api = useV2Api;
        this.apiClientController = apiClientController;
    }

    /**
     * Either path emits plain ConceptSearch objects, so callers never see which backend answered.
     */
    public Observable<ConceptSearch> searchConcepts(String request) {
        if (useV2Api) {
            return apiClientController.getFilterConcepts(request)
                    .map(new Func1<ConceptSearchResponse, ConceptSearch>() {
                        @Override
                        public ConceptSearch call(ConceptSearchResponse responseV2) {
                            return CSApiConverterUtils.toConceptSearch(responseV2);
                        }
                    });
        } else {
            // Legacy path: what a non-success Source.Result turns into is decided by
            // CSNetworkUtils.getSearchOrDefault, not here.
            return filtersSource.a(request)
                    .map(new Func1<Source.Result<ConceptSearch>, ConceptSearch>() {
                        @Override
                        public ConceptSearch call(Source.Result<ConceptSearch> result) {
                            return CSNetworkUtils.getSearchOrDefault(result);
                        }
                    });
        }
    }

    /**
     * request must be non-null on both paths, since a getter is called on it before any request is
     * made.
     */
    public Observable<ConceptSearch> searchTopFilters(ConceptTopFiltersRequest request) {
        if (useV2Api) {
            // The V2 endpoint receives only the concept id; the legacy source below also sends
            // request.getParams().
            return apiClientController.getConceptsForSearch(request.getConceptId())
                    .map(new Func1<ConceptSearchResponse, ConceptSearch>() {
                        @Override
                        public ConceptSearch call(ConceptSearchResponse responseV2) {
                            return CSApiConverterUtils.toConceptSearch(responseV2);
                        }
                    });
        } else {
            return topFiltersSource.a(request)
                    .map(new Func1<Source.Result<ConceptSearch>, ConceptSearch>() {
                        @Override
                        public ConceptSearch call(Source.Result<ConceptSearch> result) {
                            return CSNetworkUtils.getSearchOrDefault(result);
                        }
                    });
        }
    }

    public Observable<ConceptSearch> searchDestinationConcepts(String request) {
        if (useV2Api) {
            // On the V2 path, destination searches go to the location-concepts endpoint.
            return apiClientController.getLocationConcepts(request)
                    .map(new Func1<ConceptSearchResponse, ConceptSearch>() {
                        @Override
                        public ConceptSearch call(ConceptSearchResponse responseV2) {
                            return CSApiConverterUtils.toConceptSearch(responseV2);
                        }
                    });
        } else {
            return destinationSource.a(request)
                    .map(new Func1<Source.Result<ConceptSearch>, ConceptSearch>() {
                        @Override
                        public ConceptSearch call(Source.Result<ConceptSearch> result) {
                            return CSNetworkUtils.getSearchOrDefault(result);
                        }
                    });
        }
    }

    /**
     * Lists the three legacy sources in the order filters, top filters, destination; the
     * Arrays.asList result has a fixed size. V2 calls never go through these sources.
     */
    @Override
    public List<Source<ConceptSearch, ?>> a() {
        return Arrays.asList(filtersSource, topFiltersSource, destinationSource);
    }
}
