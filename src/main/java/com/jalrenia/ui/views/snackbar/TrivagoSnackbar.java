package com.jalrenia.ui.views.snackbar;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jalrenia.youzhan.R;

/**
 * The app's snackbars: plain, success (green), error (red) and info (blue) ones, and ones with an
 * action. Each is made for the given view's nearest suitable parent and still has to be shown.
 */
public final class TrivagoSnackbar {

    private TrivagoSnackbar() {
    }

    public static Snackbar make(View view, String message) {
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG);
    }

    public static Snackbar makeSuccess(View view, String message) {
        return withBackground(make(view, message), R.color.trv_green);
    }

    public static Snackbar makeError(View view, String message) {
        return withBackground(make(view, message), R.color.trv_red);
    }

    /**
     * The action runs the listener; the callback, if not null, learns when the snackbar is
     * dismissed and why.
     */
    public static Snackbar makeWithAction(View view, String message, String action,
                                          View.OnClickListener listener, Snackbar.Callback callback) {
        Snackbar snackbar = make(view, message).setAction(action, listener);
        snackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.trv_orange));
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        return snackbar;
    }

    public static Snackbar createTrvSnackbar(View view, String message) {
        return make(view, message);
    }

    public static Snackbar createTrvErrorSnackbar(View view, String message) {
        return makeError(view, message);
    }

    public static Snackbar createErrorSnackbar(View view, String message) {
        return makeError(view, message);
    }

    public static Snackbar createInfoSnackbar(View view, String message) {
        return withBackground(make(view, message), R.color.trv_blue);
    }

    public static Snackbar createActionSnackbar(View view, String message, String action,
                                                View.OnClickListener listener, Snackbar.Callback callback) {
        return makeWithAction(view, message, action, listener, callback);
    }

    private static Snackbar withBackground(Snackbar snackbar, int colorResource) {
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(snackbar.getView().getContext(), colorResource));
        return snackbar;
    }
}
