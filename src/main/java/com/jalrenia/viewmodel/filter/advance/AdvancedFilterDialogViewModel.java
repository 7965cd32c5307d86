package com.jalrenia.viewmodel.filter.advance;

import android.content.Context;

import com.jalrenia.controller.AdvancedFiltersController;
import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.models.AdvancedFilterField;
import com.jalrenia.util.dependency.ModelControllerDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The dialog of one advanced filter group: its fields, narrowed to those whose name contains the
 * search text. The group is looked up by id in the filters of the shared controller; until it is
 * there, the dialog shows it is loading.
 */
public final class AdvancedFilterDialogViewModel extends RxViewModel {

    public final BehaviorSubject<Integer> advancedFilterGroupIdInput = BehaviorSubject.create();
    public final PublishSubject<Void> searchIconClickInput = PublishSubject.create();
    public final BehaviorSubject<String> searchTextInput = BehaviorSubject.create("");
    public final PublishSubject<Void> clearSearchTextClickInput = PublishSubject.create();

    final AdvancedFiltersController advancedFiltersController;

    public AdvancedFilterDialogViewModel(Context context) {
        super(context);
        advancedFiltersController = ModelControllerDependencyConfiguration.getInstance(getContext()).getAdvancedFiltersController();
    }

    /**
     * The group with the requested id, or null while the controller has none with it.
     */
    private Observable<AdvancedFilter> group() {
        Observable<List<AdvancedFilter>> filters = Observable
                .defer(() -> Observable.just(advancedFiltersController.getFilters()))
                .concatWith(advancedFiltersController.observeFilters());

        return Observable.combineLatest(advancedFilterGroupIdInput, filters, (groupId, advancedFilters) -> {
            for (AdvancedFilter filter : advancedFilters) {
                if (filter.groupId.equals(groupId)) {
                    return filter;
                }
            }
            return null;
        });
    }

    public Observable<AdvancedFilter> advancedFilter() {
        return Observable.combineLatest(group(), searchTextInput, (filter, searchText) -> {
            if (filter == null) {
                return null;
            }
            String query = searchText.toLowerCase(Locale.getDefault());
            List<AdvancedFilterField> fields = new ArrayList<>();
            for (AdvancedFilterField field : filter.fields) {
                if (field.name.toLowerCase(Locale.getDefault()).contains(query)) {
                    fields.add(field);
                }
            }
            return new AdvancedFilter(filter.groupId, fields, filter.name, filter.type);
        });
    }

    public Observable<String> toolbarTitle() {
        return group().filter(filter -> filter != null).map(filter -> filter.name);
    }

    public Observable<Boolean> loadingVisible() {
        return group().map(filter -> filter == null);
    }

    /**
     * The search bar opens with the search icon and closes when its text is cleared.
     */
    public Observable<Boolean> searchVisible() {
        return Observable.merge(searchIconClickInput.map(click -> true), clearSearchTextClickInput.map(click -> false))
                .startWith(false);
    }

    public Observable<String> searchText() {
        return clearSearchTextClickInput.map(click -> "");
    }

    public Observable<Boolean> clearSearchTextVisible() {
        return searchTextInput.map(searchText -> !searchText.isEmpty());
    }

    /**
     * True when the search text matches no field of the group.
     */
    public Observable<Boolean> emptyVisible() {
        return advancedFilter().map(filter -> filter != null && filter.fields.isEmpty());
    }
}
