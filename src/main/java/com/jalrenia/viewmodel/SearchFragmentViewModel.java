/*
 * Holds the sorting-options state for a search screen: each Boolean pushed into sortingToggles is
 * turned, by a subscription made in the constructor, into an UpdateSortingOptionsVisibility value
 * on a behaviour relay that views read through observeSortingOptionsVisibility. Because that relay
 * is a BehaviorRelay, a subscriber arriving late gets the latest state at once, while before the
 * first toggle it gets nothing.
 */
package com.jalrenia.viewmodel;

import android.content.Context;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;
import rx.functions.Action1;

public class SearchFragmentViewModel extends RxViewModel {
    /**
     * Replays its latest value to each new subscriber and is written only by the toggle
     * subscription.
     */
    final BehaviorRelay<UpdateSortingOptionsVisibility> sortingOptionsVisibility;

    public final PublishRelay<Boolean> sortingToggles;

    public class UpdateSortingOptionsVisibility {
        private boolean visible;
        private boolean expanded;

        public UpdateSortingOptionsVisibility(boolean visible, boolean expanded) {
            this.visible = visible;
            this.expanded = expanded;
        }

        public boolean getVisible() {
            return this.visible;
        }

        public boolean getExpanded() {
            return this.expanded;
        }

        @Override
        public boolean equals(Object obj) {
            // Two states are equal only when both flags match; any other type, including null,
            // gives false.
            return obj instanceof UpdateSortingOptionsVisibility &&
                    ((UpdateSortingOptionsVisibility) obj).getVisible() == this.getVisible() &&
                    ((UpdateSortingOptionsVisibility) obj).getExpanded() == this.getExpanded();
        }
    }

    public SearchFragmentViewModel(Context context) {
        super(context);

        this.sortingOptionsVisibility = BehaviorRelay.create();
        this.sortingToggles = PublishRelay.create();

        // Wiring happens in the constructor so toggles sent at any point after construction are
        // handled.
        subscribeToSortingToggles();
    }

    public Observable<UpdateSortingOptionsVisibility> observeSortingOptionsVisibility() {
        return this.sortingOptionsVisibility.asObservable();
    }

    private void subscribeToSortingToggles() {
        this.sortingToggles.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isCollapsed) {
                // A collapsed toggle hides and collapses the sorting options; otherwise they are shown and expanded.
                sortingOptionsVisibility.call(new UpdateSortingOptionsVisibility(!isCollapsed, !isCollapsed));
            }
        });
    }
}
