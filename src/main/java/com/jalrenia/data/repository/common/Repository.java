package com.jalrenia.data.repository.common;

import rx.Observable;

/**
 * Repository whose sources hand out their models as observables.
 */
public abstract class Repository<TModel> extends com.jalrenia.reportoire.core.Repository<TModel> {

    /**
     * Provides the model of type TModel for an input of type TInput.
     */
    public abstract static class Source<TModel, TInput> {

        public abstract Observable<TModel> getModel(TInput pInput);

        /**
         * True while the source holds a model or is getting one.
         */
        public abstract boolean isGettingModel();

        public abstract void cancel();

        /**
         * Forgets the input and the model.
         */
        public abstract void reset();
    }
}
