/*
 * Loads a model for an input by asking an in-memory source first and falling back to a cached
 * network source. A memory hit is emitted at once; otherwise the network result is unwrapped, an
 * Error result becomes an onError signal, and each successful model is written to memory under the
 * same input, so the next load with that input is answered from memory. reset clears both sources
 * together.
 */
package com.jalrenia.data.repository.common;

import com.jalrenia.reportoire.core.Repository;
import com.jalrenia.reportoire.core.common.MemorySource;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class MemoryNetworkRepository<TModel, TInput> extends Repository<TModel> {

    protected final MemorySource<TModel, TInput> memorySource;
    protected final CachedObservableSource<TModel, TInput> networkSource;

    public MemoryNetworkRepository(MemorySource<TModel, TInput> memorySource, CachedObservableSource<TModel, TInput> networkSource) {
        this.memorySource = memorySource;
        this.networkSource = networkSource;
    }

    public MemoryNetworkRepository(CachedObservableSource<TModel, TInput> networkSource) {
        // The repository gets its own new MemorySource, so nothing is cached until the first
        // network success.
        this(new MemorySource<>(), networkSource);
    }

    public Observable<TModel> load(TInput input) {
        Source.Result<TModel> result = memorySource.a(input);
        // Any result that is not Success, such as a miss, falls through to the network.
        if (result instanceof Source.Result.Success) {
            return Observable.just(((Source.Result.Success<TModel>) result).a());
        }

        return loadFromNetwork(input);
    }

    protected Observable<TModel> loadFromNetwork(TInput input) {
        return networkSource.b(input).flatMap(result -> {
            if (result instanceof Source.Result.Success) {
                return Observable.just(((Source.Result.Success<TModel>) result).a());
            }
            return Observable.error(((Source.Result.Error<TModel>) result).a());
        }).doOnNext(model -> memorySource.a(input, model));
    }

    /**
     * Forgets the model kept in memory and the observable the network source shares.
     */
    public void reset() {
        memorySource.reset();
        networkSource.reset();
    }

    @Override
    public List<Source<TModel, ?>> a() {
        return Arrays.asList(networkSource, memorySource);
    }
}
