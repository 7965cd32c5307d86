/*
 * Editor-action listener bound to one TopFiltersFragment that forwards the view, action id and key
 * event to TopFiltersFragment.access$6900.
 */
package com.jalrenia.fragments.filter;

import android.view.KeyEvent;
import android.widget.TextView;

final class TopFiltersFragment$$Lambda$20 implements TextView.OnEditorActionListener {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$20(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static TextView.OnEditorActionListener lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$20(topFiltersFragment);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The returned boolean tells the TextView whether the action was consumed.
        return TopFiltersFragment.access$6900(this.arg$1, textView, i, keyEvent);
    }
}
