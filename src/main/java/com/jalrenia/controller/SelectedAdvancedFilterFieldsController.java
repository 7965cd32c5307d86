package com.jalrenia.controller;

import android.support.v4.util.Pair;

import com.annimon.stream.Stream;
import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.models.AdvancedFilterField;
import com.jalrenia.models.RegionSearchParameter;

import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Local manager class for the selection state of advanced filter fields.
 */
public final class SelectedAdvancedFilterFieldsController {

    /**
     * Holds one entry per filter by equals and hashCode. The selected fields of a filter are
     * merged into that entry's field list.
     */
    private final HashSet<AdvancedFilter> selectedFilters;
    private final PublishSubject<Pair<HashSet<AdvancedFilter>, String>> selectionSubject;

    public SelectedAdvancedFilterFieldsController() {
        selectedFilters = new HashSet<>();
        selectionSubject = PublishSubject.create();
    }

    /**
     * Update the currently selected filter fields by marking / unmarking the given filter.
     *
     * @param filter The filter being selected by the user from the listing.
     */
    public void selectFilter(AdvancedFilter filter) {
        String updatedField = updateSelection(filter);
        // The live set is emitted, not a copy, so later selections change what subscribers already
        // received.
        selectionSubject.onNext(new Pair<>(selectedFilters, updatedField));
    }

    /**
     * Apply the currently selected filters to the given search parameters.
     *
     * @param allFilters     All the available filter options currently in the listing.
     * @param searchParameter The search parameters to be updated.
     * @see RegionSearchParameter
     */
    public void applyFilters(List<AdvancedFilter> allFilters, RegionSearchParameter searchParameter) {
        if (allFilters == null) {
            return;
        }

        // The selection is rebuilt from allFilters alone. Each filter toggles its first field, and
        // anything not in allFilters is dropped.
        clearSelection();

        Stream.of(allFilters).forEach(this::updateSelection);

        // A null allFilters returns early and leaves both selection and parameter untouched.
        // Otherwise searchParameter must not be null.
        searchParameter.setAdvancedFilters(selectedFilters);
    }

    public boolean isFieldSelected(AdvancedFilterField field) {
        for (AdvancedFilter filter : selectedFilters) {
            if (filter.fields.contains(field)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Deselect all the currently selected filters.
     */
    public void clearSelection() {
        selectedFilters.clear();
    }

    public HashSet<AdvancedFilter> getSelectedFilters() {
        // Returns the live set, which clearSelection and later updates modify.
        return selectedFilters;
    }

    /**
     * Returns an observable emitting events when the list of selected filters changes.
     */
    public Observable<Pair<HashSet<AdvancedFilter>, String>> observeSelection() {
        return selectionSubject.asObservable();
    }

    /**
     * Adds or removes the filter depending on its previous state.
     *
     * @param filter The filter that is being selected
     * @return the id of the field that was removed, or null
     */
    final String updateSelection(AdvancedFilter filter) {
        // filter.fields must not be empty, because get(0) would throw. With {F:[a]}, selecting
        // F:[a] removes a, drops the empty F and returns "a". Selecting F:[b] gives F:[a,b] and
        // returns null.
        boolean selected = false;
        AdvancedFilter filterToRemove = null;
        String updatedFieldId = null;

        if (selectedFilters.contains(filter)) {
            for (AdvancedFilter selectedFilter : selectedFilters) {
                if (selectedFilter.equals(filter)) {

                    // only the first field of the given filter is toggled
                    if (selectedFilter.fields.contains(filter.fields.get(0))) {
                        updatedFieldId = filter.fields.get(0).fieldId;
                        selectedFilter.fields.remove(filter.fields.get(0));

                        if (selectedFilter.fields.isEmpty()) {
                            filterToRemove = selectedFilter;
                        }

                        selected = true;
                    } else {
                        selectedFilter.fields.add(filter.fields.get(0));
                        updatedFieldId = null;
                    }

                    break;
                }
            }
        }

        // When the field was added in the else branch, an equal filter is already present, so
        // HashSet.add changes nothing. A new filter is stored by reference, so its own fields list
        // is what later toggles modify.
        if (!selected) {
            selectedFilters.add(filter);
        }

        // Removal happens after the loop so the set is not modified while it is being iterated.
        if (filterToRemove != null) {
            selectedFilters.remove(filterToRemove);
        }

        return updatedFieldId;
    }
}
