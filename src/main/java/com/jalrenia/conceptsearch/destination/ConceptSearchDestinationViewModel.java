/*
 * Holds the state behind the destination search screen and pushes changes to it through
 * PublishRelays that the view observes. On creation it loads search history and, when cached, the
 * top cities, and emits the first two city titles as a pair. Each new query cancels the running
 * search, asks the repository for matching concepts, wraps them as search items and emits one
 * ConceptResult, with loading flags around it and an extra event when the query came back
 * corrected. Filter edits, history clearing and user selections are reported to CSTracker.
 */
package com.jalrenia.conceptsearch.destination;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.conceptsearch.destination.item.CSSearchItem;
import com.jalrenia.conceptsearch.filter.ConceptSearchFilterViewModel;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.conceptsearch.model.ConceptResult;
import com.jalrenia.conceptsearch.model.ConceptSearch;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.conceptsearch.source.ConceptSearchRepository;
import com.jalrenia.conceptsearch.utils.CSTracker;
import com.jalrenia.conceptsearch.utils.ConceptSearchUtils;
import com.jalrenia.data.repository.topcities.TopCitiesRepository;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.util.NetworkUtils;
import com.jalrenia.util.SuggestionHistory;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.dependency.RepositoryDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConceptSearchDestinationViewModel extends RxViewModel {

    private final ConceptSearchRepository searchRepository;

    private final TopCitiesRepository topCitiesRepository;
    @State
    ArrayList<IConcept> mHistoryList;
    @State
    ArrayList<IConcept> mSuggestionList;
    @State
    ArrayList<IConcept> mTopDestinations;
    @State
    ArrayList<IConcept> mEnabledFilters;
    @State
    ConceptSuggestion mHighlightedSuggestion;
    /**
     * Starts as an empty string so updateQuery can call equals on it before any query arrives.
     */
    @State
    String mQuery = "";
    @State
    String mCorrectedQuery;

    /**
     * Kept apart from the shared subscriptions so a new query can cancel just the running search.
     */
    private Subscription searchSubscription;

    /**
     * PublishRelays emit only to observers subscribed at that moment and replay nothing, so a view
     * that subscribes late misses earlier events.
     */
    PublishRelay<Pair<String, String>> destinationPairRelay = PublishRelay.create();
    PublishRelay<ConceptResult> resultRelay = PublishRelay.create();
    private PublishRelay<Boolean> filtersEmptyRelay = PublishRelay.create();
    PublishRelay<Boolean> loadingRelay = PublishRelay.create();
    private PublishRelay<Integer> removedFilterRelay = PublishRelay.create();
    PublishRelay<String> correctedQueryRelay = PublishRelay.create();

    /**
     * Both repositories are fetched before initialize runs, because initialize reads
     * topCitiesRepository.
     */
    ConceptSearchDestinationViewModel(Context context) {
        super(context);
        final RepositoryDependencyConfiguration dependencies = RepositoryDependencyConfiguration.getInstance(getContext());
        searchRepository = dependencies.getConceptSearchRepository();
        topCitiesRepository = dependencies.getTopCitiesRepository();

        initialize();
    }

    Observable<Pair<String, String>> observeDestinationPairs() {
        return destinationPairRelay.asObservable();
    }

    Observable<ConceptResult> observeResults() {
        return resultRelay.asObservable();
    }

    Observable<Boolean> observeFiltersEmpty() {
        return filtersEmptyRelay.asObservable();
    }

    Observable<Boolean> observeLoading() {
        return loadingRelay.asObservable();
    }

    Observable<Integer> observeRemovedFilter() {
        return removedFilterRelay.asObservable();
    }

    Observable<String> observeCorrectedQuery() {
        return correctedQueryRelay.asObservable();
    }

    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);
        Icepick.restoreInstanceState(this, state);

        // Icepick restores the fields silently, so a restored corrected query is emitted again for
        // the view to show; the other restored values are only reachable through the getters.
        if (!TextUtils.isEmpty(mCorrectedQuery)) {
            correctedQueryRelay.call(mCorrectedQuery);
        }
    }

    private void initialize()
    {
        // Copied into a new ArrayList because the field is typed, saved and restored as an
        // ArrayList.
        mHistoryList = new ArrayList<>(ConceptSearchUtils.getHistoryConcepts(getContext()));
        mEnabledFilters = new ArrayList<>();

        // Get top destinations
        if (topCitiesRepository.hasCachedTopCities()) {
            // Only the cached cities are read; without a cache mTopDestinations keeps its current
            // value and no pair is emitted.
            subscriptions.add(topCitiesRepository
                .getCachedTopCities()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topCities -> {
                    mTopDestinations = (ArrayList<IConcept>) ConceptSearchUtils.toHistoryConcepts((List) topCities);
                    // Send city suggestions
                    if (mTopDestinations.size() > 1) {
                        destinationPairRelay.call(new Pair<>(
                            mTopDestinations.get(0).getTitle(),
                            mTopDestinations.get(1).getTitle()));
                    }
                }));
        }
    }

    void setHighlightedSuggestion(ConceptSuggestion suggestionToHighlight) {
        mHighlightedSuggestion = suggestionToHighlight;
    }

    ConceptSuggestion getHighlightedSuggestion() {
        return mHighlightedSuggestion;
    }

    void updateQuery(String query) {
        // Text equal to the current query does nothing, so an unchanged query never restarts the
        // search.
        if (!mQuery.equals(query)) {
            mQuery = query;
            startSearch();
        }
    }

    private void startSearch() {
        // Cancelling the old search first keeps results for an outdated query from reaching
        // resultRelay.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        subscriptions.add(searchSubscription = searchRepository
            .searchDestinationConcepts(mQuery)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(() -> {
                loadingRelay.call(true);
                mHighlightedSuggestion = null;
            })
            .retryWhen(NetworkUtils::retryWithDelay)
            .map(conceptSearch -> {
                // A corrected query is stored and emitted before the concepts move on, and the
                // query as typed is tracked with code 4.
                if (((ConceptSearch) conceptSearch).isQueryCorrected()) {
                    mCorrectedQuery = ((ConceptSearch) conceptSearch).getQuery();
                    correctedQueryRelay.call(mCorrectedQuery);
                    //Tracking
                    CSTracker.trackSearchPair(getContext(), "4", mQuery);
                }
                return ((ConceptSearch) conceptSearch).getConcepts();
            })
            .flatMap(concepts -> Observable.from((List<ConceptEntity>) concepts))
            .map(conceptEntity -> new CSSearchItem(new ConceptSuggestion((ConceptEntity) conceptEntity)))
            .toList()
            .doOnSubscribe(() -> mHighlightedSuggestion = null)
            .map(items -> new ConceptResult(mQuery, (List<IConcept>) (List) items))
            .subscribe(result -> {
                clearSuggestions();
                mSuggestionList = (ArrayList<IConcept>) ((ConceptResult) result).getConcepts();
                // The first item starts selected; an empty or missing list is tracked with code 3
                // instead.
                if (mSuggestionList != null && !mSuggestionList.isEmpty()) {
                    ((CSSearchItem) mSuggestionList.get(0)).setSelected(true);
                } else {
                    //Tracking
                    CSTracker.trackSearchPair(getContext(), "3", mQuery);
                }
                resultRelay.call(((ConceptResult) result));
                // Loading is switched off only after the result has been emitted.
                loadingRelay.call(false);
            }, (Action1<Throwable>) throwable -> {
                // Errors that get past the retries go to the inherited onError; loadingRelay is
                // not reset here.
                onError(throwable);
            }));
    }

    /**
     * Drops the previous result list; the next result replaces it.
     */
    private void clearSuggestions() {
        mSuggestionList = null;
    }

    ArrayList<IConcept> getHistoryList() {
        return mHistoryList;
    }

    List<IConcept> getSuggestionList() {
        return mSuggestionList;
    }

    ArrayList<IConcept> getTopDestinations() {
        return mTopDestinations;
    }

    ArrayList<IConcept> getEnabledFilters() {
        return mEnabledFilters;
    }

    void clearHistory() {
        final SuggestionHistory history = InternalDependencyConfiguration.getInstance(getContext()).getSuggestionHistory();
        // clear returns how many entries were removed; that count is tracked after the in-memory
        // list is replaced by an empty one.
        final int clearCount = history.clear();
        mHistoryList = new ArrayList<>();

        CSTracker.trackSearchCount(getContext(), clearCount);
    }

    void trackEnabledFilters() {
        CSTracker.trackLayoutConcepts(getContext(), "", ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT, mEnabledFilters);
    }

    void trackSuggestionSelected(ConceptSuggestion suggestionSelected) {
        CSTracker.trackHistorySuggestionSelected(getContext(), "", ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT, mHistoryList, mEnabledFilters, suggestionSelected, TrackingParameter.HISTORY_CLICK_SELECTION.intValue());
    }

    void trackSuggestionClick(ConceptSuggestion conceptSuggestion, String recommendationExpression) {
        CSTracker.trackSuggestionSelected(getContext(), recommendationExpression, ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT, mSuggestionList, mEnabledFilters, conceptSuggestion, TrackingParameter.SUGGESTION_CLICK_SELECTION.intValue());
    }

    void trackSearchInput(String query) {
        // With an empty query the user was shown history, or top destinations when there is no
        // history, so that list is tracked. Otherwise the current suggestion list is tracked. All
        // three report the highlighted suggestion with the search-input selection code.
        if (TextUtils.isEmpty(query)) {
            if (mHistoryList != null && !mHistoryList.isEmpty()) {
                CSTracker.trackHistorySuggestionSelected(getContext(), query, ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT, mHistoryList, mEnabledFilters, mHighlightedSuggestion, TrackingParameter.SEARCH_INPUT_SELECTION.intValue());
            } else {
                CSTracker.trackHistorySuggestionSelected(getContext(), query, ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT, mTopDestinations, mEnabledFilters, mHighlightedSuggestion, TrackingParameter.SEARCH_INPUT_SELECTION.intValue());
            }
        } else {
            CSTracker.trackSuggestionSelected(getContext(), query, ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT, mSuggestionList, mEnabledFilters, mHighlightedSuggestion, TrackingParameter.SEARCH_INPUT_SELECTION.intValue());
        }
    }

    void setEnabledFilters(List<IConcept> filters) {
        // The list must be an ArrayList or this cast fails. The caller's list itself is kept, so
        // later removeFilter calls change it too.
        mEnabledFilters = (ArrayList<IConcept>) filters;
    }

    void removeFilter(ConceptFilter filter) {
        // The index is read before removal so the view learns which position went away. Example:
        // removing the second of three filters emits 1. A filter not in the list gives -1 and
        // removes nothing, but tracking and the relay still run.
        int filterIndex = mEnabledFilters.indexOf(filter);
        mEnabledFilters.remove(filter);
        if (mEnabledFilters.isEmpty()) {
            // false is emitted once the last filter is gone.
            filtersEmptyRelay.call(false);
        }
        CSTracker.trackSuggestionFilters(getContext(), "1", mEnabledFilters, filter.toSuggestion());
        removedFilterRelay.call(filterIndex);
    }

    void clearFilters() {
        // The old list is tracked before it is replaced.
        CSTracker.trackFilters(getContext(), "1", mEnabledFilters);
        mEnabledFilters = new ArrayList<>();
        filtersEmptyRelay.call(false);
    }

    public void retrySearch() {
        // Only retry when we have no internet connection
        if (!mHasInternet) {
            // Reruns the search with mQuery unchanged.
            startSearch();
        }
    }

    public String getQuery() {
        return mQuery;
    }

    void setQueryFromInput(String query) {
        // Unlike updateQuery, this stores the text without searching. An empty query also cancels
        // a running search and turns loading off, so a late result cannot appear for cleared text.
        mQuery = query;
        if (TextUtils.isEmpty(mQuery)) {
            if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
                searchSubscription.unsubscribe();
                loadingRelay.call(false);
            }
        }
    }

    void restartSearch() {
        // Searches even when the query has not changed, which updateQuery would skip.
        startSearch();
    }

}
