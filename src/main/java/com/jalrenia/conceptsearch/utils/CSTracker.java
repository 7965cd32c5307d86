/*
 * Sends concept-search analytics events through the app's tracking client. Every public method
 * looks up the dependency configuration from the Context on each call and takes the tracking
 * client from it. Most methods also take the search manager, whose suggestion id tags the event,
 * and pack details into a map keyed by TrackingParameter codes. The suggestion-selection methods
 * turn impressed and selected concepts into lists of entity ids and pass them to
 * sendSearchTracking, which adds a comma-joined search key and a layout code. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.jalrenia.conceptsearch.utils;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.jalrenia.conceptsearch.destination.item.CSHistoryItem;
import com.jalrenia.conceptsearch.destination.item.CSSearchItem;
import com.jalrenia.conceptsearch.filter.ConceptSearchFilterViewModel;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSTracker {

    /**
     * Sends the number of searches as a string value under the concept-search-count event, so 3 is
     * sent as "3".
     */
    public static void trackSearchCount(Context context, int searchCount) {

        ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);

        TrivagoSearchManager manager = apiDependencyConfiguration.getSearchManager();

        apiDependencyConfiguration.getTrackingClient().trackEvent(0, manager.getSuggestionId(),
                TrackingParameter.CONCEPT_SEARCH_COUNT_EVENT.intValue(), String.valueOf(searchCount));
    }

    /**
     * Reports concepts chosen in a layout that shows no suggestion list. The impressed list is
     * empty and both the selected index and the displayed count are 0, so only the search key and
     * any selected filters reach the event. Each selected concept must be a ConceptFilter, because
     * toConceptNames casts it.
     */
    public static void trackLayoutConcepts(Context context, String queryText,
            ConceptSearchFilterViewModel.LayoutType layoutType, List<IConcept> selectedConcepts) {

        List<String> conceptIds = toConceptNames(selectedConcepts);
        List<String> impressedConceptIds = Collections.emptyList();
        sendSearchTracking(context, queryText, layoutType, impressedConceptIds, conceptIds, 0, 0,
                TrackingParameter.LAYOUT_CONCEPTS_SELECTION_METHOD.intValue());
    }

    public static void trackSuggestionSelected(Context context, String queryText,
            ConceptSearchFilterViewModel.LayoutType layoutType, List<IConcept> impressedConcepts,
            List<IConcept> selectedConcepts, ConceptSuggestion selectedSuggestion,
            int selectionMethod) {

        // A null impressed list is treated as empty, which gives an index of -1 and a displayed
        // count of 0.
        impressedConcepts = impressedConcepts != null ? impressedConcepts : new ArrayList<>();
        // Each impressed concept must be a CSSearchItem, or this cast throws ClassCastException.
        List<ConceptEntity> impressedEntities = Stream.of(impressedConcepts)
                .map(item -> ((CSSearchItem) item).getEntity())
                .collect(Collectors.toList());
        ConceptEntity selectedSuggestionEntity = selectedSuggestion.getEntity();
        // The chosen suggestion's position among the impressed items is found through the entity's
        // equals, and is -1 when it is not among them. For example, with impressed entities A, B
        // and C and B chosen, the index is 1 and itemCount is 3.
        int selectedSuggestionIndex = impressedEntities.indexOf(selectedSuggestionEntity);

        List<String> impressedConceptIds = Stream.of(impressedConcepts)
                .map(item -> ((CSSearchItem) item).getEntity().getId())
                .collect(Collectors.toList());

        // Selected concepts go through toConceptNames, so they must be ConceptFilter items even
        // though the impressed ones are CSSearchItem.
        List<String> conceptIds = toConceptNames(selectedConcepts);
        int itemCount = impressedConcepts.size();

        sendSearchTracking(context, queryText, layoutType, impressedConceptIds, conceptIds,
                selectedSuggestionIndex, itemCount, selectionMethod);
    }

    /**
     * Works the same way as trackSuggestionSelected, except that the impressed items are history
     * entries and each must be a CSHistoryItem for the casts below.
     */
    public static void trackHistorySuggestionSelected(Context context, String queryText,
            ConceptSearchFilterViewModel.LayoutType layoutType, List<IConcept> impressedConcepts,
            List<IConcept> selectedConcepts, ConceptSuggestion selectedSuggestion,
            int selectionMethod) {

        impressedConcepts = impressedConcepts != null ? impressedConcepts : new ArrayList<>();
        List<ConceptEntity> impressedEntities = Stream.of(impressedConcepts)
                .map(item -> ((CSHistoryItem) item).getEntity())
                .collect(Collectors.toList());
        ConceptEntity selectedSuggestionEntity = selectedSuggestion.getEntity();
        int selectedSuggestionIndex = impressedEntities.indexOf(selectedSuggestionEntity);

        List<String> impressedConceptIds = Stream.of(impressedConcepts)
                .map(item -> ((CSHistoryItem) item).getEntity().getId())
                .collect(Collectors.toList());

        List<String> conceptIds = toConceptNames(selectedConcepts);
        int itemCount = impressedConcepts.size();

        sendSearchTracking(context, queryText, layoutType, impressedConceptIds, conceptIds,
                selectedSuggestionIndex, itemCount, selectionMethod);
    }

    public static void trackFilterSuggestionSelected(Context context, String queryText,
            ConceptSearchFilterViewModel.LayoutType layoutType, List<IConcept> impressedConcepts,
            List<IConcept> selectedConcepts, ConceptSuggestion selectedSuggestion,
            int selectionMethod) {

        impressedConcepts = impressedConcepts != null ? impressedConcepts : new ArrayList<>();
        // Impressed items here must be ConceptFilter instances, which also lets toConceptNames
        // produce their ids further down.
        List<ConceptEntity> impressedEntities = Stream.of(impressedConcepts)
                .map(item -> ((ConceptFilter) item).getEntity())
                .collect(Collectors.toList());
        ConceptEntity selectedSuggestionEntity = selectedSuggestion.getEntity();
        int selectedSuggestionIndex = impressedEntities.indexOf(selectedSuggestionEntity);

        List<String> impressedConceptIds = toConceptNames(impressedConcepts);
        List<String> selectedConceptIds = toConceptNames(selectedConcepts);
        // The chosen suggestion's id goes first in the selected list, so this event always sends
        // the selected-filters detail, even when no other concepts are selected.
        selectedConceptIds.add(0, selectedSuggestion.getEntity().getId());
        sendSearchTracking(context, queryText, layoutType, impressedConceptIds, selectedConceptIds,
                selectedSuggestionIndex, impressedConcepts.size(), selectionMethod);
    }

    /**
     * Sends the selected filter ids and the chosen suggestion's id along with the query text.
     * Unlike sendSearchTracking, this adds the filters entry even when it is empty, and a null
     * selection becomes an empty array. selectedSuggestion and its entity must not be null.
     */
    public static void trackSuggestionFilters(Context context, String queryText,
            List<IConcept> selectedConcepts, ConceptSuggestion selectedSuggestion) {

        ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);

        TrivagoSearchManager manager = apiDependencyConfiguration.getSearchManager();

        TrackingClient trackingClient = apiDependencyConfiguration.getTrackingClient();

        String[] conceptFilters = toStringArray(toConceptNames(selectedConcepts));
        String[] selectedSuggestionFilters = {selectedSuggestion.getEntity().getId()};

        Map<Integer, String[]> data = new HashMap<>();
        data.put(TrackingParameter.SELECTED_FILTERS_DETAIL, conceptFilters);
        data.put(TrackingParameter.SELECTED_SUGGESTION_DETAIL, selectedSuggestionFilters);
        trackingClient.trackEventWithStrings(0, manager.getSuggestionId(),
                TrackingParameter.SUGGESTION_FILTERS_EVENT.intValue(), queryText, data);
    }

    /**
     * Works like trackSuggestionFilters but leaves out the suggestion entry and sends under the
     * filters event.
     */
    public static void trackFilters(Context context, String queryText,
            List<IConcept> selectedConcepts) {

        ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);

        TrivagoSearchManager manager = apiDependencyConfiguration.getSearchManager();

        TrackingClient trackingClient = apiDependencyConfiguration.getTrackingClient();

        String[] conceptFilters = toStringArray(toConceptNames(selectedConcepts));

        Map<Integer, String[]> data = new HashMap<>();
        data.put(TrackingParameter.SELECTED_FILTERS_DETAIL, conceptFilters);
        trackingClient.trackEventWithStrings(0, manager.getSuggestionId(),
                TrackingParameter.FILTERS_EVENT.intValue(), queryText, data);
    }

    public static void trackSuggestionOpened(Context context, ConceptSuggestion selectedItem) {

        ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);

        TrivagoSearchManager manager = apiDependencyConfiguration.getSearchManager();

        TrackingClient trackingClient = apiDependencyConfiguration.getTrackingClient();

        Map<Integer, String[]> trackingParams = new HashMap<>();

        String[] key = {selectedItem.getEntity().getId()};

        trackingParams.put(TrackingParameter.SELECTED_SUGGESTION_DETAIL, key);
        // Sends the fixed string "3" as the event value instead of query text, with the
        // suggestion's entity id as the only detail; selectedItem must not be null.
        trackingClient.trackEventWithStrings(0, manager.getSuggestionId(),
                TrackingParameter.SUGGESTION_QUERY_EVENT.intValue(), "3", trackingParams);
    }

    public static void trackQueryEntered(Context context, String queryText) {

        ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);

        TrivagoSearchManager manager = apiDependencyConfiguration.getSearchManager();

        // Uses the same suggestion-query event as trackSuggestionOpened, but sends the typed query
        // as the value and no detail map.
        apiDependencyConfiguration.getTrackingClient().trackEvent(0, manager.getSuggestionId(),
                TrackingParameter.SUGGESTION_QUERY_EVENT.intValue(), queryText);
    }

    public static void trackQueryWithoutSuggestion(Context context, String queryText) {

        // Reuses the submitted event with no suggestion, so its detail map stays empty.
        trackSuggestionSubmitted(context, queryText, (ConceptSuggestion) null);
    }

    public static void trackSuggestionSubmitted(Context context, String queryText,
            ConceptSuggestion selectedItem) {

        ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);

        TrivagoSearchManager manager = apiDependencyConfiguration.getSearchManager();

        TrackingClient trackingClient = apiDependencyConfiguration.getTrackingClient();

        ConceptEntity entity = selectedItem == null ? null : selectedItem.getEntity();

        Map<Integer, String[]> trackingParams = new HashMap<>();
        // The suggestion detail is added only when there is a suggestion whose entity has a
        // non-null id; otherwise the event still goes out with an empty map.
        if (entity != null && entity.getId() != null) {
            trackingParams.put(TrackingParameter.SELECTED_SUGGESTION_DETAIL,
                    new String[] {selectedItem.getEntity().getId()});
        }
        trackingClient.trackEventWithStrings(0, manager.getSuggestionId(),
                TrackingParameter.SUGGESTION_SUBMITTED_EVENT.intValue(), queryText, trackingParams);
    }

    public static void trackSearchPair(Context context, String impendingSearch,
            String prevSearch) {

        ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);

        TrackingClient trackingClient = apiDependencyConfiguration.getTrackingClient();

        Map<Integer, String[]> data = new HashMap<>();
        // The array order is fixed: the upcoming search comes first and the previous search
        // second.
        data.put(TrackingParameter.SEARCH_PAIR_DETAIL, new String[] {impendingSearch, prevSearch});
        // This event passes 0 where most others pass the manager's suggestion id, and null as the
        // value.
        trackingClient.trackEventWithStrings(0, 0, TrackingParameter.SEARCH_PAIR_EVENT.intValue(),
                null, data);
    }

    public static void trackCustomEvent(Context context, String custom) {

        ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);

        TrackingClient trackingClient = apiDependencyConfiguration.getTrackingClient();

        // Passes null where most other methods pass the suggestion id, and sends the caller's
        // string as the value.
        trackingClient.trackEvent(0, null, TrackingParameter.CUSTOM_EVENT.intValue(), custom);
    }

    /**
     * Shared sender for concept-search selection events. filterOptions holds the impressed ids and
     * selectedFilters the chosen ids. A null or empty list is left out of the map instead of being
     * sent as an empty array, while the search key is always present. queryText must not be null,
     * because buildSearchKey calls replace on it.
     */
    private static void sendSearchTracking(Context context, String queryText,
            ConceptSearchFilterViewModel.LayoutType layoutType, List<String> filterOptions,
            List<String> selectedFilters, int selectedSuggestionIndex, int suggestionsDisplayed,
            int selectionMethod) {

        ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(context);

        TrivagoSearchManager manager = apiDependencyConfiguration.getSearchManager();
        TrackingClient trackingClient = apiDependencyConfiguration.getTrackingClient();

        // The suggestion-click count is always 0 when the key is built here.
        String[] searchKey = buildSearchKey(queryText, selectionMethod, selectedSuggestionIndex,
                0, suggestionsDisplayed);

        Map<Integer, String[]> data = new HashMap<>();
        data.put(TrackingParameter.SEARCH_KEY_DETAIL, searchKey);

        if (selectedFilters != null && !selectedFilters.isEmpty()) {
            data.put(TrackingParameter.SELECTED_FILTERS_DETAIL, toStringArray(selectedFilters));
        }
        if (filterOptions != null && !filterOptions.isEmpty()) {
            data.put(TrackingParameter.FILTER_OPTIONS_DETAIL, toStringArray(filterOptions));
        }

        // Only the destinations layout maps to "1"; every other layout type, and null, maps to
        // "2".
        String trackingLayoutCode =
                layoutType == ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT ? "1"
                        : "2";

        trackingClient.trackEventWithStrings(0, manager.getSuggestionId(),
                TrackingParameter.CONCEPT_SEARCH_EVENT.intValue(), trackingLayoutCode, data);
    }

    private static String[] toStringArray(List<String> list) {

        // Copies the list into a String array of the same length, keeping the order.
        return list.toArray(new String[list.size()]);
    }

    /**
     * Builds a one-element array holding six comma-separated fields: query, query length,
     * selection method, selected index, clicks and displayed count.
     */
    private static String[] buildSearchKey(String query, int selectionMethod,
            int selectedSuggestionIndex, int suggestionClicks, int suggestionsDisplayed) {

        // Commas in the query become '#' so the query cannot add extra fields. The length is the
        // same before and after, since one character replaces one. For example, "Paris, France"
        // with method 2, index 1 and 5 displayed gives "Paris# France,13,2,1,0,5".
        String query_parameter = query.replace(",", "#");
        int query_length = query.length();

        String search = query_parameter + "," + query_length + "," + selectionMethod + ","
                + selectedSuggestionIndex + "," + suggestionClicks + "," + suggestionsDisplayed;
        return new String[] {search};
    }

    /**
     * Returns each concept's entity id, keeping the input order. A null list gives a new empty
     * list; otherwise each item must be a ConceptFilter.
     */
    private static List<String> toConceptNames(List<IConcept> selectedConcepts) {

        if (selectedConcepts == null) {
            return new ArrayList<>();
        }

        return Stream.of(selectedConcepts)
                .map(filter -> ((ConceptFilter) filter).getEntity().getId())
                .collect(Collectors.toList());
    }
}
