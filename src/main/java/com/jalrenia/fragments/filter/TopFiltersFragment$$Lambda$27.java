/*
 * Consumer from the annimon stream library that holds a RegionSearchDefinedCallback rather than a
 * fragment, casts each received item to String and reports it through onSearchTextDefined.
 */
package com.jalrenia.fragments.filter;

import com.annimon.stream.function.Consumer;
import com.jalrenia.adapter.regionsearch.RegionSearchDefinedCallback;

final class TopFiltersFragment$$Lambda$27 implements Consumer {
    private final RegionSearchDefinedCallback arg$1;

    private TopFiltersFragment$$Lambda$27(RegionSearchDefinedCallback regionSearchDefinedCallback) {
        this.arg$1 = regionSearchDefinedCallback;
    }

    public static Consumer lambdaFactory$(RegionSearchDefinedCallback regionSearchDefinedCallback) {
        return new TopFiltersFragment$$Lambda$27(regionSearchDefinedCallback);
    }

    @Override
    public void accept(Object obj) {
        // A non-String item throws ClassCastException here before the callback is reached.
        this.arg$1.onSearchTextDefined((String) obj);
    }
}
