/*
 * Shows the current hotel order and lets the user pick another. While attached, the view listens
 * to the sorting controller's orders and writes each into the label. A tap on the label opens or
 * closes the option list, and every open or close is published through observeToggles. Picking an
 * option closes the list and sends the order to the controller. The label changes only when the
 * controller emits the new order back.
 */
package com.jalrenia.ui.views.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.controller.SortingController;
import com.jalrenia.models.OrderType;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Bar below the hotel results showing their order. A tap opens the orders to choose from; the
 * chosen one goes to the sorting controller as a request.
 */
public class SortingBarView extends LinearLayout {

    @BindView(R.id.sortingBarLabel)
    protected TextView mLabel;
    @BindView(R.id.sortingBarOptions)
    protected View mOptions;

    /**
     * PublishRelay never completes or errors and replays nothing, so only subscribers present at a
     * toggle hear it.
     */
    private final PublishRelay<Boolean> togglesRelay = PublishRelay.create();
    private final SortingController sortingController;
    private Subscription ordersSubscription;

    public SortingBarView(Context context) {
        this(context, null);
    }

    public SortingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.sorting_bar_view, this);
        ButterKnife.bind(this);
        sortingController = ApiDependencyConfiguration.getInstance(context).getSortingController();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription lives from attach to detach and is released in onDetachedFromWindow.
        ordersSubscription = sortingController.observeOrders()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderType -> mLabel.setText(getContext().getString(R.string.sorting_bar_label, getOrderName(orderType))));
    }

    @Override
    protected void onDetachedFromWindow() {
        ordersSubscription.unsubscribe();
        super.onDetachedFromWindow();
    }

    /**
     * Emits true when the orders open and false when they close.
     */
    public Observable<Boolean> observeToggles() {
        return togglesRelay.asObservable();
    }

    void onLabelClicked() {
        // Toggles between open and closed, judged by the options' current visibility.
        setExpanded(mOptions.getVisibility() != VISIBLE);
    }

    void onOrderClicked(View orderView) {
        OrderType orderType;
        // Any id other than price, rating or distance, including the relevance option, maps to
        // RELEVANCE.
        switch (orderView.getId()) {
            case R.id.sortingBarPrice:
                orderType = OrderType.PRICE;
                break;
            case R.id.sortingBarRating:
                orderType = OrderType.RATING;
                break;
            case R.id.sortingBarDistance:
                orderType = OrderType.DISTANCE;
                break;
            default:
                orderType = OrderType.RELEVANCE;
                break;
        }
        // The list closes and false is published before the request goes out.
        setExpanded(false);
        sortingController.requestedOrderRelay.call(orderType);
    }

    private void setExpanded(boolean expanded) {
        mOptions.setVisibility(expanded ? VISIBLE : GONE);
        // The relay is told on every call, even when the visibility did not change.
        togglesRelay.call(expanded);
    }

    /**
     * The focus orders are shown under the plain order they focus on.
     */
    private String getOrderName(OrderType orderType) {
        switch (orderType) {
            case PRICE:
            case FOCUS_ON_PRICE:
                return getContext().getString(R.string.sorting_bar_price);
            case RATING:
            case FOCUS_ON_RATING:
                return getContext().getString(R.string.sorting_bar_rating);
            case DISTANCE:
            case FOCUS_ON_DISTANCE:
                return getContext().getString(R.string.sorting_bar_distance);
            default:
                return getContext().getString(R.string.sorting_bar_relevance);
        }
    }
}
