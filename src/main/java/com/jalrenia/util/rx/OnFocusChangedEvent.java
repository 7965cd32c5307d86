package com.jalrenia.util.rx;

import android.view.View;

/**
 * A view's focus at the moment the event was made.
 */
public class OnFocusChangedEvent {

    public final View view;
    public final boolean hasFocus;

    private OnFocusChangedEvent(View view, boolean hasFocus) {
        this.view = view;
        this.hasFocus = hasFocus;
    }

    public static OnFocusChangedEvent create(View view) {
        return new OnFocusChangedEvent(view, view.hasFocus());
    }
}
