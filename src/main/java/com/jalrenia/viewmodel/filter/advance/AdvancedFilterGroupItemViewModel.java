package com.jalrenia.viewmodel.filter.advance;

import android.content.Context;

import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * One advanced filter group of the list: its name as the title, and a request for its dialog on
 * each click.
 */
public final class AdvancedFilterGroupItemViewModel extends RxViewModel {

    /**
     * Keeps the last filter, since it is set before the item view subscribes.
     */
    public final BehaviorSubject<AdvancedFilter> mSetAdvancedFilter = BehaviorSubject.create();
    public final PublishSubject<Void> mItemClick = PublishSubject.create();

    public AdvancedFilterGroupItemViewModel(Context context) {
        super(context);
    }

    public Observable<String> title() {
        return mSetAdvancedFilter.map(filter -> filter.name);
    }

    /**
     * Emits the group id of the filter for each click.
     */
    public Observable<Integer> dialogRequests() {
        return mItemClick.withLatestFrom(mSetAdvancedFilter, (click, filter) -> filter.groupId);
    }
}
