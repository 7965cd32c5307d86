package com.jalrenia.reportoire.rxV1.sources;

import com.jalrenia.reportoire.core.sources.Source;

import rx.Observable;

/**
 * Source whose results come as observables. b shares the observable made by a among all
 * subscribers of an equal input.
 */
public abstract class CachedObservableSource<TModel, TInput>
        extends com.jalrenia.data.repository.common.sources.CachedObservableSource<Source.Result<TModel>, TInput>
        implements RxSource<TModel, TInput> {

    /**
     * Creates the observable of results for the input.
     */
    public abstract Observable<Source.Result<TModel>> a(TInput input);

    public Observable<Source.Result<TModel>> b(TInput input) {
        return getModel(input);
    }

    @Override
    public Observable<Source.Result<TModel>> onCreateModelObservable(TInput input) {
        return a(input);
    }
}
