/*
 * Sends editor actions from a TextView to _lambda$setUpHotelNameSearch$102 on the SearchFragment
 * captured at construction, passing the view, action id and key event.
 */
package com.jalrenia.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchFragment$$Lambda$6 implements TextView.OnEditorActionListener {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$6(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static TextView.OnEditorActionListener get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$6(searchFragment);
    }

    public static TextView.OnEditorActionListener lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$6(searchFragment);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Whatever the fragment returns is returned here, and Android treats true as consuming the
        // action; keyEvent may be null when the action comes from the IME rather than a key.
        return this.arg$1._lambda$setUpHotelNameSearch$102(textView, actionId, keyEvent);
    }
}
