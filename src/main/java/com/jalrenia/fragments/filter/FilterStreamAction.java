/*
 * Adapts an RxJava Action1 so each emitted value is cast to Void and passed to the fragment's
 * lambda$initInputListeners$3; create is the only way to build one.
 */
package com.jalrenia.fragments.filter;

import rx.functions.Action1;

final class FilterStreamAction implements Action1 {

    private final TopFiltersFragment fragment;

    private FilterStreamAction(final TopFiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final TopFiltersFragment fragment) {
        return new FilterStreamAction(fragment);
    }

    @Override
    public void call(final Object value) {
        fragment.lambda$initInputListeners$3((Void) value);
    }
}
