/*
 * Drives a concept search filter screen. It holds the typed query, the enabled filters, a shuffled
 * pool of top filters and the selectable results of the latest search, and reports each change to
 * the view through PublishRelays exposed as Observables. Network calls go through
 * ConceptSearchRepository, are observed on the main thread, are retried via
 * NetworkUtils.retryWithDelay and are added to the inherited subscriptions set. selectFilter,
 * removeFilter and clearEnabledFilters change mEnabledFilters and fire the matching relays. Fields
 * marked @State survive recreation through Icepick, and restoreState re-emits the events the view
 * needs to redraw.
 */
package com.jalrenia.conceptsearch.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.ConceptSearch;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.ConceptTopFiltersRequest;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.conceptsearch.source.ConceptSearchRepository;
import com.jalrenia.conceptsearch.utils.CSTracker;
import com.jalrenia.conceptsearch.utils.ConceptSearchUtils;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.util.NetworkUtils;
import com.jalrenia.util.dependency.RepositoryDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import icepick.Icepick;
import icepick.State;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ConceptSearchFilterViewModel extends RxViewModel implements IConceptSearchFilterViewModel {

    /**
     * Each constant's ordinal is used as a display child index, so reordering the constants
     * changes which child is shown.
     */
    public enum LayoutType implements Serializable {
        DESTINATIONS_LAYOUT,
        FILTERS_LAYOUT;

        public int getDisplayChildId() {
            return ordinal();
        }

        public static LayoutType convert(int displayChildId) {
            // Indexes past the last constant fall back to DESTINATIONS_LAYOUT: 0 gives
            // DESTINATIONS_LAYOUT, 1 gives FILTERS_LAYOUT and 5 gives DESTINATIONS_LAYOUT.
            return displayChildId < LayoutType.values().length ? LayoutType.values()[displayChildId] : LayoutType.DESTINATIONS_LAYOUT;
        }
    }

    /**
     * An empty query makes reload and retryIfOffline load top filters instead of running a search.
     */
    @State
    protected String mQuery = "";

    @State
    protected ConceptSuggestion mCurrentSuggestion;

    @State
    protected ArrayList<IConcept> mEnabledFilters;

    @State
    protected ArrayList<IConcept> mTopFilters;

    @State
    protected ArrayList<IConcept> mSelectableFilters;

    @State
    protected ConceptFilter mHighlightedFilter;

    @State
    protected String mCorrectedQuery;

    /**
     * PublishRelays do not replay, so an event fired before the view subscribes is not delivered
     * to it.
     */
    PublishRelay<Void> mSelectablesChanged = PublishRelay.create();

    private PublishRelay<Boolean> mFiltersEmptyChanged = PublishRelay.create();

    private PublishRelay<Void> mEnabledFiltersChanged = PublishRelay.create();

    private PublishRelay<Void> mFilterSelected = PublishRelay.create();

    /**
     * Emits the removed filter together with the index it held in mEnabledFilters at the moment of
     * removal.
     */
    private PublishRelay<Pair<Integer, ConceptFilter>> mFilterRemoved = PublishRelay.create();

    private PublishRelay<ConceptFilter> mFilterToggled = PublishRelay.create();

    PublishRelay<Void> mTopFiltersLoaded = PublishRelay.create();

    private PublishRelay<ConceptFilter> mSuggestionSelected = PublishRelay.create();

    PublishRelay<Boolean> mLoadingState = PublishRelay.create();

    PublishRelay<String> mCorrectedQueryChanged = PublishRelay.create();

    /**
     * Field initializers run after super(aContext), so getContext() is already set when the
     * repository is looked up.
     */
    private final ConceptSearchRepository mRepository = RepositoryDependencyConfiguration.getInstance(getContext()).getConceptSearchRepository();

    /**
     * Kept apart from subscriptions so that a newer search, or an emptied query, can cancel a
     * search still in flight.
     */
    private Subscription mSearchSubscription;

    /**
     * Coordinates of the last ACTION_DOWN, truncated to whole pixels.
     */
    private int touchX;
    private int touchY;

    public ConceptSearchFilterViewModel(Context aContext) {
        super(aContext);
        // The mEnabledFiltersChanged event fired here goes nowhere, because nothing can have
        // subscribed during construction.
        initFilterLists();
    }

    Observable<Void> getSelectablesChanged() {
        return mSelectablesChanged.asObservable();
    }

    Observable<Boolean> getFiltersEmptyChanged() {
        return mFiltersEmptyChanged.asObservable();
    }

    Observable<Void> getEnabledFiltersChanged() {
        return mEnabledFiltersChanged.asObservable();
    }

    Observable<Void> getFilterSelected() {
        return mFilterSelected.asObservable();
    }

    Observable<Pair<Integer, ConceptFilter>> getFilterRemoved() {
        return mFilterRemoved.asObservable();
    }

    Observable<ConceptFilter> getFilterToggled() {
        return mFilterToggled.asObservable();
    }

    Observable<Void> getTopFiltersLoaded() {
        return mTopFiltersLoaded.asObservable();
    }

    Observable<ConceptFilter> getSuggestionSelected() {
        return mSuggestionSelected.asObservable();
    }

    Observable<Boolean> getLoadingState() {
        return mLoadingState.asObservable();
    }

    Observable<String> getCorrectedQuery() {
        return mCorrectedQueryChanged.asObservable();
    }

    private void initFilterLists() {
        mSelectableFilters = new ArrayList<>();
        mTopFilters = new ArrayList<>();

        // A null argument makes setEnabledFilters create a fresh empty list.
        setEnabledFilters((List<IConcept>) null);
    }

    /**
     * Removes enabled filters that share a supported segment with the new filter or whose dates
     * lie outside the new filter's date range, then adds the new filter at the top.
     */
    private boolean replaceOverlappingFilters(ConceptFilter newFilter) {
        // Counts only the filters that are kept, so it always matches the current index. For
        // example, in [A, B, C] with B removed, B is reported at 1 and C is then checked at 1.
        int filterPosition = 0;
        boolean outdatedDateFilterReplaced = false;

        Iterator<IConcept> filterIterator = mEnabledFilters.iterator();

        while (filterIterator.hasNext()) {
            // Every enabled filter must be a ConceptFilter, or this cast throws
            // ClassCastException.
            ConceptFilter enabledFilter = (ConceptFilter) filterIterator.next();
            boolean shouldBeReplaced = false;

            for (String newSegment : newFilter.getSegments()) {
                // Only segments that ConceptSearchUtils reports as supported count as overlap;
                // other shared segments leave the filter in place.
                if (ConceptSearchUtils.isSupportedSegment(newSegment) && enabledFilter.getSegments().contains(newSegment)) {
                    shouldBeReplaced = true;
                    break;
                }
            }

            if (shouldBeReplaced) {
                filterIterator.remove();
                // The flag is set on removal in either branch, so the method returns true whenever
                // any filter was dropped.
                outdatedDateFilterReplaced = true;
                mFilterRemoved.call(new Pair<>(filterPosition, enabledFilter));
            } else {
                if (ConceptSearchUtils.hasDateSegment(enabledFilter) && ConceptSearchUtils.hasDateSegment(newFilter)) {
                    Calendar currentFrom = CalendarUtils.parseDate(enabledFilter.getEntity().getApp().getFromDate());
                    Calendar currentTo = CalendarUtils.parseDate(enabledFilter.getEntity().getApp().getToDate());
                    Calendar newFrom = CalendarUtils.parseDate(newFilter.getEntity().getApp().getFromDate());
                    Calendar newTo = CalendarUtils.parseDate(newFilter.getEntity().getApp().getToDate());

                    // A date filter is dropped only when neither of its endpoints lies in the new
                    // range. For example, an existing 1–3 against a new 5–9 is removed, while an
                    // existing 4–6 is kept because 6 falls inside.
                    if (!CalendarUtils.isInRange(currentFrom, newFrom, newTo) && !CalendarUtils.isInRange(currentTo, newFrom, newTo)) {
                        filterIterator.remove();
                        outdatedDateFilterReplaced = true;
                        mFilterRemoved.call(new Pair<>(filterPosition, enabledFilter));
                    }
                }

                filterPosition += 1;
            }
        }

        // The new filter always goes to the front, whether or not anything was removed.
        mEnabledFilters.add(0, newFilter);

        return outdatedDateFilterReplaced;
    }

    /**
     * Returns the live list, so changes made by a caller alter this view model's state.
     */
    public List<IConcept> getEnabledFilters() {
        return mEnabledFilters;
    }

    /**
     * Unlike updateQuery this starts no search. An empty query clears the results and cancels any
     * pending search, then emits loading false itself, because the cancelled subscriber never
     * will.
     */
    public void setQuery(String query) {
        mQuery = query;
        if (TextUtils.isEmpty(mQuery)) {
            mSelectableFilters.clear();
            if (mSearchSubscription != null && !mSearchSubscription.isUnsubscribed()) {
                mSearchSubscription.unsubscribe();
                mLoadingState.call(false);
            }
        }
    }

    @Override
    public String getSearchQuery() {
        return mQuery;
    }

    @Override
    public List<IConcept> getSuggestionItems() {
        // Returns at most six top filters, skipping the enabled ones and any whose entity equals
        // the current suggestion's. When mCurrentSuggestion is null the second filter rejects
        // every item, so the result is empty.
        return (List<IConcept>) Stream.of(mTopFilters)
                .map((Function) iConcept -> (ConceptFilter) iConcept)
                .filter((Predicate) conceptFilter -> (mEnabledFilters == null) || !mEnabledFilters.contains(conceptFilter))
                .filter((Predicate) conceptFilter -> (mCurrentSuggestion != null) && !mCurrentSuggestion.getEntity().equals(((ConceptFilter) conceptFilter).getEntity()))
                .limit(6L)
                .map((Function) conceptFilter -> (IConcept) conceptFilter)
                .collect(Collectors.toList());
    }

    @Override
    public List<IConcept> getFilterItems() {
        // Marks each selectable filter in place as enabled or not according to mEnabledFilters.
        // Like getSuggestionItems, it returns nothing while mCurrentSuggestion is null.
        return (List<IConcept>) Stream.of(mSelectableFilters)
                .map((Function) conceptFilter -> {
                    ConceptFilter filter = (ConceptFilter) conceptFilter;
                    if (mEnabledFilters != null) {
                        filter.setEnabled(mEnabledFilters.contains(conceptFilter));
                    }
                    return filter;
                })
                .filter((Predicate) conceptFilter -> (mCurrentSuggestion != null) && !mCurrentSuggestion.getEntity().equals(((ConceptFilter) conceptFilter).getEntity()))
                .map((Function) conceptFilter -> (IConcept) conceptFilter)
                .collect(Collectors.toList());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Re-emits the chip state only when filters were restored. The selectable and top lists
        // are restored silently.
        if ((mEnabledFilters != null) && !mEnabledFilters.isEmpty()) {
            mFiltersEmptyChanged.call(true);
            mEnabledFiltersChanged.call(null);
        }

        if (!TextUtils.isEmpty(mCorrectedQuery)) {
            mCorrectedQueryChanged.call(mCorrectedQuery);
        }
    }

    void loadTopFilters() {
        TrivagoLocale locale = new AppSessionPreferences(getContext()).getUserLocale();

        // The second request argument is null; only the user's country code is sent.
        subscriptions.add(mRepository.searchTopFilters(new ConceptTopFiltersRequest(locale.getCountryCode(), null))
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(NetworkUtils::retryWithDelay)
                .map(ConceptSearch::getConcepts)
                .flatMap(Observable::from)
                .map(conceptEntity -> {
                    ConceptFilter top = new ConceptFilter(conceptEntity);
                    ConceptSearchUtils.updateDynamicDates(top);
                    return top;
                })
                .toList()
                .doOnSubscribe(() -> {
                    mLoadingState.call(true);
                    mHighlightedFilter = null;
                })
                .subscribe(list -> {
                            onLoadSucceeded();
                            // A null or empty response keeps the previous top filters, but loaded
                            // and loading false are still emitted.
                            if ((list != null) && !list.isEmpty()) {
                                mTopFilters = (ArrayList) list;
                                // The shuffle changes which six filters getSuggestionItems offers
                                // after each load.
                                Collections.shuffle(mTopFilters);
                            }

                            mTopFiltersLoaded.call(null);
                            mLoadingState.call(false);
                        },
                        throwable -> onLoadFailed()));
    }

    void updateQuery(String query) {
        // Repeated identical text sends no request. For example, "Ber" followed by "Ber" searches
        // only once.
        if (!mQuery.equals(query)) {
            mQuery = query;
            searchFilters();
        }
    }

    void searchFilters() {
        // Cancelling the previous search keeps its late results from overwriting those of the
        // newer query.
        if (mSearchSubscription != null && !mSearchSubscription.isUnsubscribed()) {
            mSearchSubscription.unsubscribe();
        }

        subscriptions.add(mSearchSubscription = mRepository.searchConcepts(mQuery)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(NetworkUtils::retryWithDelay)
                .map(conceptSearch -> {
                    // Runs for each response. A corrected query is stored and emitted, and is
                    // tracked together with the text the user typed.
                    if (conceptSearch.isQueryCorrected()) {
                        mCorrectedQuery = conceptSearch.getQuery();
                        mCorrectedQueryChanged.call(mCorrectedQuery);
                        CSTracker.trackSearchPair(getContext(), "6", mQuery);
                    }

                    return conceptSearch.getConcepts();
                })
                .flatMap(Observable::from)
                .filter(conceptEntity -> ConceptSearchUtils.isConcept(conceptEntity))
                .filter(conceptEntity -> ConceptSearchUtils.hasSearchAttributes(conceptEntity))
                .map(ConceptFilter::new)
                .toList()
                .doOnSubscribe(() -> {
                    mLoadingState.call(true);
                    mHighlightedFilter = null;
                })
                .subscribe(list -> {
                    onLoadSucceeded();
                    // The results replace the list with a new list rather than merging into it.
                    // Dynamic dates are then refreshed on each filter before the view is notified.
                    mSelectableFilters = new ArrayList<>(list);

                    for (IConcept concept : mSelectableFilters) {
                        ConceptSearchUtils.updateDynamicDates((ConceptFilter) concept);
                    }
                    if (mSelectableFilters.isEmpty()) {
                        CSTracker.trackSearchPair(getContext(), "5", mQuery);
                    }
                    mSelectablesChanged.call(null);
                    mLoadingState.call(false);
                }, throwable -> onError((Throwable) throwable)));
    }

    public boolean selectFilter(ConceptFilter filter, String selectionType, boolean isHighlighted) {
        // Clears the stored text without cancelling a search or emitting any event.
        mQuery = "";
        boolean result = false;

        // Selecting an already enabled filter does nothing and returns false.
        if (!mEnabledFilters.contains(filter)) {
            // Tracking runs before any list changes, so it records the state before selection. An
            // empty selectionType reports the suggestion list, otherwise the filter list. When
            // isHighlighted is true, mHighlightedFilter must be non-null.
            CSTracker.trackFilterSuggestionSelected(getContext(),
                    selectionType,
                    LayoutType.FILTERS_LAYOUT,
                    TextUtils.isEmpty(selectionType) ? getSuggestionItems() : getFilterItems(),
                    mEnabledFilters,
                    isHighlighted ? mHighlightedFilter.toSuggestion() : filter.toSuggestion(),
                    (isHighlighted ? TrackingParameter.KEYBOARD_SUBMIT : TrackingParameter.KEYBOARD_FORWARD));

            boolean replacedFilterInTheList = false;

            // A location filter becomes the current suggestion and is not added to
            // mEnabledFilters. Any other filter is added after overlapping ones are removed.
            if (ConceptSearchUtils.hasLocationFilter(filter)) {
                mCurrentSuggestion = filter.toSuggestion();
                mSuggestionSelected.call(filter);
            } else {
                replacedFilterInTheList = replaceOverlappingFilters(filter);
                mFilterSelected.call(null);
            }
            mSelectableFilters.clear();

            // Fires true when the list holds exactly one filter and nothing was replaced, as when
            // [] becomes [B]. Going from [A] to [B] by replacement fires nothing, because the list
            // was never empty.
            if ((mEnabledFilters.size() == 1) && !replacedFilterInTheList) {
                mFiltersEmptyChanged.call(true);
            }

            mHighlightedFilter = null;

            mFilterToggled.call(filter);
            result = true;
        }
        return result;
    }

    public void removeFilter(ConceptFilter filter) {
        // The index is taken before removal so the view can remove the chip at that position. An
        // absent filter gives -1, and the method then does nothing.
        Pair<Integer, ConceptFilter> filterPair = new Pair<>(mEnabledFilters.indexOf(filter), filter);

        if (filterPair.first >= 0) {
            mEnabledFilters.remove(filter);

            if (mEnabledFilters.isEmpty()) {
                mFiltersEmptyChanged.call(false);
            }

            // Tracks the list as it is after removal, together with the removed filter.
            CSTracker.trackSuggestionFilters(getContext(), "2", mEnabledFilters, filter.toSuggestion());
            mFilterRemoved.call(filterPair);
        }
    }

    void clearEnabledFilters() {
        // Tracking runs before clear so that the cleared filters are still reported. The false
        // event is emitted even if the list was already empty.
        CSTracker.trackFilters(getContext(), "2", mEnabledFilters);
        mEnabledFilters.clear();
        mFiltersEmptyChanged.call(false);
        mEnabledFiltersChanged.call(null);
    }

    void setEnabledFilters(List<IConcept> filters) {
        // The caller's list is cast and kept, not copied, so later changes on either side are
        // shared. A List that is not an ArrayList throws ClassCastException.
        mEnabledFilters = (filters == null) ? new ArrayList<>() : (ArrayList<IConcept>) filters;
        mEnabledFiltersChanged.call(null);
    }

    public void setCurrentSuggestion(ConceptSuggestion currentSuggestion) {
        mCurrentSuggestion = currentSuggestion;
    }

    void setHighlightedFilter(ConceptFilter highlightedFilter) {
        mHighlightedFilter = highlightedFilter;
    }

    ConceptFilter getHighlightedFilter() {
        return mHighlightedFilter;
    }

    boolean hasTopFilters() {
        return (mTopFilters != null) && !mTopFilters.isEmpty();
    }

    public void retryIfOffline() {
        // Repeats the last load only while mHasInternet is false, choosing the request the same
        // way reload does.
        if (!mHasInternet) {
            if (TextUtils.isEmpty(mQuery)) {
                loadTopFilters();
            } else {
                searchFilters();
            }
        }
    }

    public void reload() {
        if (TextUtils.isEmpty(mQuery)) {
            loadTopFilters();
        } else {
            searchFilters();
        }
    }

    public boolean recordTouchPosition(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        // Always returns false, which in Android touch handling leaves the event unconsumed so
        // other handlers still receive it.
        return false;
    }

    public int getTouchX() {
        return touchX;
    }

    public int getTouchY() {
        return touchY;
    }

    void trackSuggestionClick() {
        CSTracker.trackSuggestionSubmitted(getContext(), "5", mCurrentSuggestion);
    }

    void trackScreenOpened() {
        CSTracker.trackCustomEvent(getContext(), "1");
    }
}
