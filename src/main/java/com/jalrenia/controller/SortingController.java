package com.jalrenia.controller;

import android.content.Context;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.OrderType;
import com.jalrenia.network.tracking.SortingTracker;

import rx.Observable;

/**
 * Controller class for the incoming and outgoing messages related to sorting.
 */
public class SortingController {
    Context context;
    /**
     * RELEVANCE is used until a requested or applied order replaces it.
     */
    OrderType currentOrder = OrderType.RELEVANCE;

    public final PublishRelay<OrderType> requestedOrderRelay = PublishRelay.create();
    public final PublishRelay<OrderType> appliedOrderRelay = PublishRelay.create();

    public SortingController(Context context) {
        this.context = context;
        subscribeToRelays();
    }

    public OrderType getOrderType() {
        return currentOrder;
    }

    /**
     * Returns an observable emitting events when the user requests a different
     * sorting type.
     */
    public Observable<OrderType> observeOrderRequests() {
        return requestedOrderRelay.asObservable();
    }

    /**
     * Returns an observable emitting the current sorting, followed by the
     * requested and the applied sortings.
     */
    public Observable<OrderType> observeOrders() {
        // currentOrder is read when observeOrders is called, not when it is subscribed, so a later
        // change is not reflected in the first value.
        return Observable.merge(Observable.just(currentOrder), requestedOrderRelay, appliedOrderRelay);
    }

    /**
     * Returns an observable emitting only the focus-on sortings.
     */
    public Observable<OrderType> observeFocusedOrders() {
         // Only FOCUS_ON_PRICE, FOCUS_ON_RATING and FOCUS_ON_DISTANCE pass the predicate.
         return observeOrders()
                                .filter(orderType -> orderType == OrderType.FOCUS_ON_PRICE
                                        || orderType == OrderType.FOCUS_ON_RATING
                                        || orderType == OrderType.FOCUS_ON_DISTANCE)
                                .asObservable();
    }

    private void subscribeToRelays() {
        requestedOrderRelay.subscribe((orderType) -> {
            // The comparison must come before the assignment, so repeating the current order is
            // not tracked.
            if (currentOrder != orderType) {
                SortingTracker.trackOrderChange(context, orderType);
            }
            currentOrder = orderType;
        });
        // Applied orders update currentOrder without tracking.
        appliedOrderRelay.subscribe((orderType) -> currentOrder = orderType);
    }
}
