package com.jalrenia.conceptsearch.utils;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.jalrenia.conceptsearch.destination.item.CSHistoryItem;
import com.jalrenia.conceptsearch.destination.item.CSSpellingSuggestionItem;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.AppEntity;
import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each constant's toString() returns its short code, and the segment checks below compare raw
 * segment strings against these codes, so changing a code changes which segments match.
 */
public class ConceptSearchUtils {
    public enum SegmentName {
        Sorting("srt"),
        Overall_liking("ol"),
        Destination("dstn"),
        Area("area"),
        Static_date("dt_stat"),
        Dynamic_date("dt_dyn");

        private String mDescription;
        SegmentName(String description) {
            mDescription = description;
        }

        @Override
        public String toString() {
            return mDescription;
        }
    }

    /**
     * Get a list of history item found in local search history
     * @param context context used to reach the search history
     * @return List of history item
     */
    public static List<IConcept> getHistoryConcepts(Context context) {
        // The largest int and long are passed as the limits. Every stored suggestion must be a
        // ConceptSuggestion, or the cast throws ClassCastException.
        List<IConcept> result = Stream.of(InternalDependencyConfiguration.getInstance(context).getSuggestionHistory().getSuggestions(Integer.MAX_VALUE, Long.MAX_VALUE))
                .map(suggestion -> (IConcept) new CSHistoryItem((ConceptSuggestion) suggestion))
                .collect(Collectors.toList());
        // Only the first history item is marked selected. An empty history leaves nothing
        // selected.
        if (result != null && !result.isEmpty()) {
            // Set selected for first item
            ((CSHistoryItem)result.get(0)).setSelected(true);
        }
        return result;
    }

    public static List<IConcept> toHistoryConcepts(List<ISuggestion> suggestions) {
        List<IConcept> result = Stream.of(suggestions)
                .map(suggestion -> (IConcept) new CSHistoryItem(toConceptSuggestion(suggestion)))
                .collect(Collectors.toList());
        // Same selection rule as getHistoryConcepts: only the first item is selected, and an empty
        // input selects none.
        if (result != null && !result.isEmpty()) {
            // Set selected for first item
            ((CSHistoryItem)result.get(0)).setSelected(true);
        }
        return result;
    }

    /**
     * Uses the suggestion's text and path id. Type and subtype are left unset.
     */
    public static IConcept toSpellingSuggestionItem(ISuggestion suggestion) {
        ConceptEntity entity = new ConceptEntity();
        entity.setTitle(suggestion.getSuggestionText());
        entity.setAppPathId(suggestion.getPathId());
        return new CSSpellingSuggestionItem(new ConceptSuggestion(entity, suggestion.getSuggestionLatitude(), suggestion.getSuggestionLongitude()));
    }

    /**
     * Unknown names return false, and so does area. A null segmentName throws
     * NullPointerException.
     */
    public static boolean isSupportedSegment(String segmentName) {
        // Area segments are not supported
        return segmentName.equals(SegmentName.Sorting.toString()) ||
               segmentName.equals(SegmentName.Overall_liking.toString()) ||
               segmentName.equals(SegmentName.Destination.toString()) ||
               segmentName.equals(SegmentName.Dynamic_date.toString()) ||
               segmentName.equals(SegmentName.Static_date.toString());
    }

    public static boolean isDateSegment(String segmentName) {
        return segmentName.equals(SegmentName.Dynamic_date.toString()) ||
               segmentName.equals(SegmentName.Static_date.toString());
    }

    /**
     * True as soon as any segment is a static or dynamic date segment.
     */
    public static boolean hasDateSegment(ConceptFilter conceptFilter) {
        boolean isDateFilterFound = false;
        for (String segmentName : conceptFilter.getSegments()) {
            if (ConceptSearchUtils.isDateSegment(segmentName)) {
                isDateFilterFound = true;
                break;
            }
        }

        return isDateFilterFound;
    }

    /**
     * Merge rule by field: order, overall liking, dates and prices keep the first non-null value in
     * list order. Category range, path id, filter groups and filters keep the last non-null value.
     * Order boosting is the union in first-seen order. Example: boosting lists [a, b] then [b, c]
     * give [a, b, c]. An empty list gives an empty AppEntity.
     */
    public static AppEntity mergeEntities(List<AppEntity> entityList) {
        AppEntity result = new AppEntity();
        Set<String> orderBoosting = new HashSet<>();
        for (AppEntity appEntity : entityList) {
            if (appEntity.getOrderBy() != null && result.getOrderBy() == null) {
                result.setOrderBy(appEntity.getOrderBy());
            }
            if (appEntity.getOverallLiking() != null && result.getOverallLiking() == null) {
                result.setOverallLiking(appEntity.getOverallLiking());
            }
            if (appEntity.getCategoryRange() != null) {
                result.setCategoryRange(appEntity.getCategoryRange());
            }
            if (appEntity.getFromDate() != null && result.getFromDate() == null) {
                result.setFromDate(appEntity.getFromDate());
            }
            if (appEntity.getToDate() != null && result.getToDate() == null) {
                result.setToDate(appEntity.getToDate());
            }
            if (appEntity.getPathId() != null) {
                result.setPathId(appEntity.getPathId());
            }
            if (appEntity.getFilterOr() != null) {
                result.setFilterOr(appEntity.getFilterOr());
            }
            if (appEntity.getFilterAnd() != null) {
                result.setFilterAnd(appEntity.getFilterAnd());
            }
            if (appEntity.getOrderBoosting() != null) {
                // The set only guards against duplicates. Insertion order into result comes from
                // this stream, not from the HashSet.
                Stream.of(appEntity.getOrderBoosting())
                      .filter(orderItem -> !orderBoosting.contains(orderItem))
                      .forEach(orderItem -> {
                          orderBoosting.add(orderItem);
                          result.addOrderBoosting(orderItem);
                      });
            }
            if (appEntity.getMinPrice() != null && result.getMinPrice() == null) {
                result.setMinPrice(appEntity.getMinPrice());
            }
            if (appEntity.getMaxPrice() != null && result.getMaxPrice() == null) {
                result.setMaxPrice(appEntity.getMaxPrice());
            }
        }
        return result;
    }

    public static boolean isConcept(ConceptEntity conceptEntity) {
        return conceptEntity.getType() == ConceptType.Type.CONCEPT;
    }

    /**
     * Returns true when the AppEntity or its path id is missing. Only an entity with a path id is
     * checked for at least one other attribute. Item id and rooms are not counted.
     */
    public static boolean hasSearchAttributes(ConceptEntity conceptEntity) {
        if (conceptEntity.getApp() != null && conceptEntity.getApp().getPathId() != null) {
            return conceptEntity.getApp().getOrderBy() != null ||
                   conceptEntity.getApp().getOverallLiking() != null ||
                   conceptEntity.getApp().getCategoryRange() != null ||
                   conceptEntity.getApp().getFromDate() != null ||
                   conceptEntity.getApp().getToDate() != null ||
                   conceptEntity.getApp().getFilterOr() != null ||
                   conceptEntity.getApp().getFilterAnd() != null ||
                   conceptEntity.getApp().getOrderBoosting() != null ||
                   conceptEntity.getApp().getMinPrice() != null ||
                   conceptEntity.getApp().getMaxPrice() != null ||
                   conceptEntity.getApp().getFilterRateAttributes() != null;
        }
        return true;
    }

    public static boolean isDateRangeValid(AppEntity appEntity) {
        boolean dateRangeValid = true;
        // Both dates empty counts as valid. Otherwise the range is invalid if either parsed date
        // is before the current time.
        if (TextUtils.isEmpty(appEntity.getFromDate()) && TextUtils.isEmpty(appEntity.getToDate())) {
            return dateRangeValid;
        }
        return !(CalendarUtils.isBefore(CalendarUtils.parseDate(appEntity.getFromDate()), Calendar.getInstance()) ||
                CalendarUtils.isBefore(CalendarUtils.parseDate(appEntity.getToDate()), Calendar.getInstance()));
    }

    /**
     * Convert ISuggestion object to ConceptSuggestion object.
     * @param suggestion suggestion to convert
     * @return ConceptSuggestion
     */
    public static ConceptSuggestion toConceptSuggestion(ISuggestion suggestion) {
        ConceptEntity entity = new ConceptEntity();
        entity.setTitle(suggestion.getSuggestionText());
        entity.setAppPathId(suggestion.getPathId());
        entity.setAppItemId(suggestion.getItemId());
        entity.setType(suggestion.getConceptType());
        entity.setSubType(suggestion.getConceptSubtype());
        return new ConceptSuggestion(entity, suggestion.getSuggestionLatitude(), suggestion.getSuggestionLongitude());
    }

    /**
     * Does nothing unless the entity lists the dynamic date segment. Otherwise it overwrites any
     * existing from and to dates with the ones of the date keyword, the first attribute value.
     */
    public static void updateDynamicDates(ConceptFilter conceptFilter) {
        if (conceptFilter.getEntity() != null && conceptFilter.getEntity().getSegments() != null && conceptFilter.getEntity().getSegments().contains(SegmentName.Dynamic_date.toString())) {
            // update dynamic dates
            Pair<Calendar, Integer> dateForKeyword = ConceptDateUtils.getDateForKeyword(conceptFilter.getEntity().getAttributes().getAttributeIds().get(0));
            Calendar fromDate = dateForKeyword.first;
            // The end date is the start date plus the returned day count. For example, a start on
            // the 10th with a count of 2 gives the 12th.
            Calendar toDate = ConceptDateUtils.addDays(dateForKeyword.first, dateForKeyword.second);

            String fromDateString = CalendarUtils.formatDate(fromDate);
            String toDateString = CalendarUtils.formatDate(toDate);

            // Creates the AppEntity on demand so the two setters below always have a target.
            if (conceptFilter.getEntity().getApp() == null) {
                conceptFilter.getEntity().setApp(new AppEntity());
            }
            conceptFilter.getEntity().getApp().setFromDate(fromDateString);
            conceptFilter.getEntity().getApp().setToDate(toDateString);
        }

    }

    /**
     * Same as toConceptSuggestion, for a suggestion handed to the concept search.
     */
    public static ConceptSuggestion copyToConceptSuggestion(ISuggestion suggestion) {
        ConceptEntity entity = new ConceptEntity();
        entity.setTitle(suggestion.getSuggestionText());
        entity.setAppPathId(suggestion.getPathId());
        entity.setAppItemId(suggestion.getItemId());
        entity.setType(suggestion.getConceptType());
        entity.setSubType(suggestion.getConceptSubtype());
        return new ConceptSuggestion(entity, suggestion.getSuggestionLatitude(), suggestion.getSuggestionLongitude());
    }

    public static boolean isHotelItem(ConceptSuggestion conceptSuggestion) {
        return conceptSuggestion.getConceptType() != null &&
               conceptSuggestion.getConceptType() == ConceptType.Type.ITEM &&
               (conceptSuggestion.getConceptSubtype() != null &
                conceptSuggestion.getConceptSubtype() == ConceptType.Subtype.HOTEL);
    }

    /**
     * Requires a path or item concept and at least one of its ids. A missing concept entity gives
     * false.
     */
    public static boolean hasLocationFilter(ConceptFilter conceptFilter) {
        ConceptEntity conceptEntity = conceptFilter.getEntity();
        if (conceptEntity == null) {
            return false;
        }
        return (conceptEntity.getType() == ConceptType.Type.PATH || conceptEntity.getType() == ConceptType.Type.ITEM)
               && (conceptEntity.getAppPathId() != null || conceptEntity.getAppItemId() != null);
    }

    /**
     * A filter applies to a search when it carries app parameters whose dates have not passed.
     */
    public static boolean isApplicableFilter(ConceptFilter conceptFilter) {
        AppEntity appEntity = conceptFilter.getEntity() == null ? null : conceptFilter.getEntity().getApp();
        return appEntity != null && isDateRangeValid(appEntity);
    }

    /**
     * filter advanced filters down to the fields named by the entity's attributes
     * @param list advanced filters to filter
     * @param entity entity holding the attributes
     * @return list of AdvancedFilter, or null if the entity has no attributes
     */
    public static List<AdvancedFilter> filterAdvancedFilters(List<AdvancedFilter> list, AppEntity entity) {
        Set<String> attributesSet = new HashSet<>();
        if (entity.getFilterAnd() != null) {
            attributesSet.addAll(entity.getFilterAnd());
        }
        if (entity.getFilterOr() != null) {
            attributesSet.addAll(Stream.of(entity.getFilterOr())
                                       .flatMap(group -> Stream.of(group))
                                       .collect(Collectors.toSet()));
        }

        if (!attributesSet.isEmpty()) {
            return Stream.of(list)
                         .map(item -> filterFieldsBySet(item, attributesSet))
                         .filter(item -> !item.fields.isEmpty())
                         .collect(Collectors.toList());
        }
        return null;
    }

    private static AdvancedFilter filterFieldsBySet(AdvancedFilter item, Set<String> attributesSet) {
        // The filtered field list is assigned to the new AdvancedFilter built from item. Item's
        // own fields reference is not reassigned.
        AdvancedFilter clonedItem = new AdvancedFilter(item);
        clonedItem.fields = Stream.of(clonedItem.fields)
                                  .filter(field -> attributesSet.contains(field.fieldId))
                                  .collect(Collectors.toList());
        return clonedItem;
    }
}
