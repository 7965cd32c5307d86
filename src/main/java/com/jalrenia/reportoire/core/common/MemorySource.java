package com.jalrenia.reportoire.core.common;

import com.jalrenia.data.repository.common.sources.MemoryCacheSource;
import com.jalrenia.reportoire.core.sources.Source;

/**
 * Keeps the last model in memory, together with the input it was stored for.
 */
public class MemorySource<TModel, TInput> extends MemoryCacheSource<TModel, TInput> implements Source<TModel, TInput> {

    /**
     * Success with the stored model when it was stored for an equal input, Error otherwise.
     */
    public Source.Result<TModel> a(TInput input) {
        return getModel(input)
                .map(model -> (Source.Result<TModel>) new Source.Result.Success<>(model))
                .onErrorReturn(error -> new Source.Result.Error<>(error))
                .toBlocking()
                .single();
    }

    public void a(TInput input, TModel model) {
        setModel(model, input);
    }
}
