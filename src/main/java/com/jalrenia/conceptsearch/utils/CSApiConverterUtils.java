/*
 * Maps concept-search API objects onto the app's own model entities. toConceptSearch walks the
 * embedded concept list and converts each concept through toConceptEntity, which hands the nested
 * app and attributes objects to private helpers. Many API fields arrive as comma separated
 * strings; the split helpers turn them into streams and return null for null or empty input, so
 * callers leave that entity field unset rather than storing an empty collection. The class keeps
 * no state between calls.
 */
package com.jalrenia.conceptsearch.utils;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.jalrenia.conceptsearch.model.AppEntity;
import com.jalrenia.conceptsearch.model.AttributesEntity;
import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.conceptsearch.model.ConceptSearch;
import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.v2api.models.concepts.App;
import com.jalrenia.v2api.models.concepts.Attributes;
import com.jalrenia.v2api.models.concepts.Concept;
import com.jalrenia.v2api.models.concepts.ConceptSearchResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class CSApiConverterUtils {

    public static ConceptEntity toConceptEntity(final Concept concept) {

        final ConceptEntity conceptEntity = new ConceptEntity();

        conceptEntity.setId(concept.getId());
        conceptEntity.setTitle(concept.getTitle());
        conceptEntity.setDescription(concept.getDescription());

        final String type = concept.getType();
        // Type and subtype are parsed only when present, so a null or empty string leaves the
        // entity field at its default and never reaches parse.
        if (!TextUtils.isEmpty(type)) {
            conceptEntity.setType(ConceptType.Type.parse(type));
        }

        final String subType = concept.getSubType();
        if(!TextUtils.isEmpty(subType)) {
            conceptEntity.setSubType(ConceptType.Subtype.parse(subType));
        }

        // Both helpers return null for a null source object, so a concept without app or
        // attributes gives an entity with those fields null.
        conceptEntity.setApp(toAppEntity(concept.getApp()));
        conceptEntity.setSegments(concept.getSegments());
        conceptEntity.setAttributes(toAttributesEntity(concept.getAttributes()));

        return conceptEntity;
    }


    public static ConceptSearch toConceptSearch(final ConceptSearchResponse response) {

        final ConceptSearch conceptSearch = new ConceptSearch();

        conceptSearch.setQueryCorrected(response.isQueryCorrected());
        conceptSearch.setQuery(response.getQuery());
        // Stream.ofNullable turns a null concept list into an empty stream, so the result then
        // holds an empty list rather than null.
        conceptSearch.setConcepts(Stream.ofNullable(response.getEmbedded().getConcepts())
                .map(CSApiConverterUtils::toConceptEntity)
                .toList());

        return conceptSearch;
    }

    private static AppEntity toAppEntity(App app) {

        if(app == null) {
            return null;
        }

        final AppEntity appEntity = new AppEntity();

        appEntity.setPathId(app.getPathId());
        appEntity.setItemId(app.getItemId());
        // Collecting into a set merges duplicates and drops order, so "3,3,1" becomes {1,3}.
        final Stream<Integer> categoryRangeStream = splitToIntStream(app.getCategoryRange());
        if (categoryRangeStream != null) {
            appEntity.setCategoryRange(categoryRangeStream.collect(Collectors.toSet()));
        }
        final Stream<Integer> overallLikingStream = splitToIntStream(app.getOverallLiking());
        if (overallLikingStream != null) {
            appEntity.setOverallLiking(overallLikingStream.collect(Collectors.toSet()));
        }

        appEntity.setFromDate(app.getFromDate());
        appEntity.setToDate(app.getToDate());

        final Stream<String> filterOrStream = splitToStream(app.getFilterOr());
        if (filterOrStream != null) {
            // Entries have the form "<prefix>-<value>"; only the value is kept
            final Set<String> filterOrSet = filterOrStream.filterNot(TextUtils::isEmpty)
                    .map((String raw) -> raw.split("-")[1]).collect(Collectors.toSet());
            // Anything after a second dash is lost, so "x-b-c" keeps only "b"; the entity field is
            // a set of sets, and here it gets exactly one inner set.
            final Set<Set<String>> filterOr = new HashSet<>();
            filterOr.add(filterOrSet);
            appEntity.setFilterOr(filterOr);
        }

        final Stream<String> filterAndStream = splitToStream(app.getFilterAnd());
        if (filterAndStream != null) {
            appEntity.setFilterAnd(filterAndStream.collect(Collectors.toSet()));
        }

        if (!TextUtils.isEmpty(app.getOrderBy())) {
            appEntity.setOrderBy(new AppEntity.OrderBy(app.getOrderBy(), null));
        }

        final Stream<String> orderBoostingStream = splitToStream(app.getOrderBoosting());
        if (orderBoostingStream != null) {
            // Kept as a list, unlike the neighbouring fields, so the given order and any
            // duplicates survive.
            appEntity.setOrderBoosting(orderBoostingStream.toList());
        }

        appEntity.setMaxPrice(app.getMaxPrice());

        appEntity.setRoomType(app.getRoomType());
        appEntity.setPriceLimit(app.getPriceLimit());

        // toMultiRooms returns either a new empty list or a mapped list, never null, so the
        // emptiness check alone decides whether rooms is set.
        final List<MultiRoom> multiRooms = toMultiRooms(app.getRooms());
        if(!multiRooms.isEmpty()) {
            appEntity.setRooms(multiRooms);
        }

        final Stream<String> filterRateAttributesStream = splitToStream(app.getFilterRateAttributes());
        if (filterRateAttributesStream != null) {
            appEntity.setFilterRateAttributes(filterRateAttributesStream.collect(Collectors.toSet()));
        }

        return appEntity;
    }

    private static AttributesEntity toAttributesEntity(Attributes  attributes) {

        if (attributes == null) {
            return null;
        }

        final AttributesEntity attributesEntity = new AttributesEntity();
        attributesEntity.setAttributeIds(attributes.getValues());

        return attributesEntity;
    }

    private static List<MultiRoom> toMultiRooms(final List<String> rooms) {
        return rooms == null || rooms.isEmpty() ?
                new ArrayList<>() : Stream.of(rooms).map(CSApiConverterUtils::parseMultiRoom).toList();
    }

    /**
     * Parses a comma separated room String: the entry marked with "a" holds the number of adults,
     * all other entries are the ages of the children.
     * @param rawMultiRoom the String to parse
     * @return the parsed MultiRoom, with one adult if none is given
     */
    static MultiRoom parseMultiRoom(final String rawMultiRoom) {
        // Only the first entry containing "a" counts; every "a" is stripped before parsing, so
        // "2a,5,7" gives 2, while "xa" fails to parse and becomes null.
        final Integer adults = Stream.of((rawMultiRoom.split(",")))
                .filter((String multiRoom) -> multiRoom.contains("a"))
                .findFirst()
                .map((String input) -> input.replaceAll("a", ""))
                .map(Function.Util.safe(Integer::valueOf))
                .orElse(null);

        // Every entry containing "a" is left out here, even ones after the first, and entries that
        // fail to parse are dropped, so "2a,5,x" gives [5].
        final List<Integer> childAges = Stream.of((rawMultiRoom.split(",")))
                .filterNot((String multiRoom) -> multiRoom.contains("a"))
                .map(Function.Util.safe(Integer::valueOf))
                .withoutNulls()
                .collect(Collectors.toList());

        // With no parsable adult entry, as in "5,7" or "xa,5", one adult is used.
        return new MultiRoom(adults == null ?
                Integer.valueOf(1) : adults, childAges == null ? new ArrayList<>() : childAges);
    }

    /**
     * This method split a comma separate String and returns a Stream with the elements
     * @param s the String to split
     * @return a Stream, or null if the String is empty
     */
    private static Stream<String> splitToStream(final String s) {
        // Pieces are not trimmed, so "a, b" yields "a" and " b"; String.split drops trailing empty
        // pieces, but an empty piece between two commas stays.
        return TextUtils.isEmpty(s) ? null : Stream.of(s.split(","));

    }

    /**
     * This method split a comma separate Integer String and returns a Stream with the elements
     * @param s the String to split
     * @return a Stream, or null if the String is empty
     */
    private static Stream<Integer> splitToIntStream(final String s) {
        // Function.Util.safe turns a failing Integer.valueOf into null, which withoutNulls then
        // removes, so "3,x,5" streams 3 and 5; an entry with spaces such as " 4" fails and is
        // dropped as well.
        return TextUtils.isEmpty(s) ? null :
                Stream.of(s.split(","))
                        .map(Function.Util.safe(Integer::valueOf))
                        .withoutNulls();
    }
}
