package com.jalrenia.util.rx;

import rx.Observable;

public final class RxCachedSample {

    private RxCachedSample() {
    }

    /**
     * Emits the latest value of source whenever sampler emits, the same value again if source has
     * not changed meanwhile. Nothing is emitted before source has a value.
     */
    public static <T> Observable<T> cachedSample(Observable<T> source, Observable<?> sampler) {
        return sampler.withLatestFrom(source, (sample, value) -> value);
    }
}
