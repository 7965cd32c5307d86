package com.jalrenia.controller;

import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.models.AdvancedFilterField;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Holds the state of the advanced filters and publishes its changes.
 */
public class AdvancedFiltersController {

    private final PublishSubject<List<AdvancedFilter>> filtersSubject;
    private final BehaviorSubject<Boolean> visibilitySubject;

    public final BehaviorSubject<Boolean> expandedSubject;
    private List<AdvancedFilter> filters;

    public AdvancedFiltersController() {
        this.filtersSubject = PublishSubject.create();
        this.visibilitySubject = BehaviorSubject.create();
        this.expandedSubject = BehaviorSubject.create();
        filters = new ArrayList<>();

        expandedSubject.asObservable().subscribe(visibilitySubject::onNext);
    }

    /**
     * Returns an observable emitting events when the list of advanced filters
     * updates.
     */
    public Observable<List<AdvancedFilter>> observeFilters() {
        return filtersSubject.asObservable();
    }

    /**
     * A null list is replaced by an empty one so addFilters can always call contains and add. A
     * non-null list is kept as given, not copied, and addFilters appends to it.
     */
    public void setFilters(List<AdvancedFilter> filters, HashSet<AdvancedFilter> currentlyAppliedFilters) {
        if (filters == null) {
            this.filters = new ArrayList<>();
        } else {
            this.filters = filters;
        }
        // Merging must happen before publishing, or subscribers would get the list without the
        // applied filters.
        addFilters(currentlyAppliedFilters);
        publishFilters();
    }

    public List<AdvancedFilter> getFilters() {
        return filters;
    }

    public void publishFilters() {
        filtersSubject.onNext(filters);
    }

    /**
     * Returns an observable emitting events when the list of advanced filters
     * changes visibility.
     */
    public Observable<Boolean> observeVisibility() {
        return visibilitySubject.asObservable();
    }

    public void clearFilters() {
           // Replaces the list without publishing, so subscribers keep the previous list until
           // publishFilters runs.
           filters = new ArrayList<>();
    }

    /**
     * Filters are matched with AdvancedFilter.equals. An applied filter already in the list gets
     * its missing fields appended. Any other applied filter is appended whole. Carried-over fields
     * have their count reset, while fields already in the incoming filter keep theirs.
     */
    private void addFilters(HashSet<AdvancedFilter> activeFilters) {
        if (activeFilters == null || activeFilters.isEmpty()) {
            return;
        }

        for (AdvancedFilter activeFilter : activeFilters) {
            // check if the incoming list already holds this active filter
            if (filters.contains(activeFilter)) {
                AdvancedFilter replacementFilter = null;

                // The loop has no break, so if the list holds several equal filters, the last one
                // receives the fields.
                for (AdvancedFilter incomingFilter : filters) {

                    // search for the incoming filter equal to the active one
                    if (incomingFilter.equals(activeFilter)) {
                        replacementFilter = incomingFilter;
                    }
                }

                // carry the previously active fields over to the incoming filter
                if (replacementFilter != null) {
                    for (AdvancedFilterField field : activeFilter.fields) {
                        if (!replacementFilter.fields.contains(field)) {
                            field.resetCount();
                            replacementFilter.fields.add(field);
                        }
                    }
                }
            } else {

                //reset count in filter fields
                for (AdvancedFilter filterItem : activeFilters) {
                    for (AdvancedFilterField field : filterItem.fields) {
                        field.resetCount();
                    }
                }
                filters.add(activeFilter);
            }
        }
    }
}
