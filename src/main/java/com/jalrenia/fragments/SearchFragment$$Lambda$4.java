/*
 * Routes editor actions from a TextView, such as the keyboard's action key, to
 * _lambda$setUpFreeAddressSearch$100 on the captured SearchFragment.
 */
package com.jalrenia.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchFragment$$Lambda$4 implements TextView.OnEditorActionListener {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$4(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static TextView.OnEditorActionListener get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$4(searchFragment);
    }

    public static TextView.OnEditorActionListener lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$4(searchFragment);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The fragment's boolean is returned unchanged; under the OnEditorActionListener contract
        // true marks the action as handled, and false lets default handling run.
        return this.arg$1._lambda$setUpFreeAddressSearch$100(textView, actionId, keyEvent);
    }
}
