package com.jalrenia.fragments.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.jalrenia.controller.SortingController;
import com.jalrenia.models.OrderType;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

/**
 * Lets the user choose the order of the hotel results. The current order is checked; the chosen
 * one goes to the sorting controller as a request and the dialog closes.
 */
public class SortingDialogFragment extends DialogFragment {

    /**
     * The orders offered, in the order of their labels. The focus orders are shown under the plain
     * order they focus on.
     */
    private static final OrderType[] ORDERS = {OrderType.RELEVANCE, OrderType.PRICE, OrderType.RATING, OrderType.DISTANCE};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SortingController sortingController = ApiDependencyConfiguration.getInstance(getContext()).getSortingController();
        String[] labels = {
                getString(R.string.sorting_bar_relevance),
                getString(R.string.sorting_bar_price),
                getString(R.string.sorting_bar_rating),
                getString(R.string.sorting_bar_distance)};

        return new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(labels, indexOf(sortingController.getOrderType()), (dialog, which) -> {
                    sortingController.requestedOrderRelay.call(ORDERS[which]);
                    dialog.dismiss();
                })
                .create();
    }

    private static int indexOf(OrderType orderType) {
        switch (orderType) {
            case PRICE:
            case FOCUS_ON_PRICE:
                return 1;
            case RATING:
            case FOCUS_ON_RATING:
                return 2;
            case DISTANCE:
            case FOCUS_ON_DISTANCE:
                return 3;
            default:
                return 0;
        }
    }
}
