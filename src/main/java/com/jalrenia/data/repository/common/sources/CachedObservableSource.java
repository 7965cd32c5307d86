package com.jalrenia.data.repository.common.sources;

import com.jalrenia.data.repository.common.Repository;

import rx.Observable;
import rx.functions.Action1;

/**
 * Source that caches result observable of creation function for multiple subscriptions
 *
 * @param <TModel> the model the repository provides
 * @param <TInput> the input used for subscribing
 */
public abstract class CachedObservableSource<TModel, TInput> extends Repository.Source<TModel, TInput> {

    private TInput mLatestInput;
    private Observable<TModel> mModelObservable;

    /**
     * Getter for the model observable. A new observable is created and cached whenever none
     * exists yet or the input differs from the latest one.
     */
    @Override
    public Observable<TModel> getModel(TInput pInput) {
        // pInput must not be null. An equal input reuses the cached observable, so later
        // subscribers share one upstream run.
        if(mModelObservable == null || !pInput.equals(mLatestInput)) {
            mLatestInput = pInput;
            // cache() replays the emitted items to every later subscriber instead of running the
            // creation function again.
            final Object[] created = new Object[1];
            mModelObservable = onCreateModelObservable(pInput)
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable pThrowable) {
                            // A failed run is dropped so the next call creates a new observable.
                            if(mModelObservable == created[0]) {
                                reset();
                            }
                        }
                    })
                    .cache();
            created[0] = mModelObservable;
        }
        return mModelObservable;
    }

    /**
     * Creates the observable containing the model.
     * @param pInput the input the model should be created with
     * @return observable containing the model
     */
    public abstract Observable<TModel> onCreateModelObservable(TInput pInput);

    @Override
    public boolean isGettingModel() {
        // Stays true after the observable completes, until reset or cancel.
        return mModelObservable != null;
    }

    @Override
    public void cancel() {
        reset();
    }

    @Override
    public void reset() {
        mLatestInput = null;
        mModelObservable = null;
    }

}
