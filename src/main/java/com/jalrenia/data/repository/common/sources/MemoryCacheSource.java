package com.jalrenia.data.repository.common.sources;

import com.jalrenia.data.repository.common.Repository;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Repository source that holds a memory cached model. This class can be used, to cache static models
 * in cases where they are complex to create.
 *
 * @param <TModel> the model provided by the repository
 * @param <TInput> the input the cached model belongs to
 */
public class MemoryCacheSource<TModel, TInput> extends Repository.Source<TModel, TInput> {

    private TInput mLatestInput;
    private TModel mCachedModel;

    @Override
    public Observable<TModel> getModel(TInput pInput) {
        // The check runs when subscribed, so a model set after getModel but before subscription is
        // still delivered.
        return rx.Single.create((Single.OnSubscribe<TModel>) singleSubscriber -> {
            // A null model or a different input emits IllegalStateException; pInput must not be
            // null.
            if(mCachedModel == null || !pInput.equals(mLatestInput)) {
                singleSubscriber.onError(new IllegalStateException("No cached model found!"));
            } else {
                singleSubscriber.onSuccess(mCachedModel);
            }
        }).toObservable();
    }

    /**
     * Set the model that should provided by the repository. The model can only be provided when
     * it was set before.
     */
    public void setModel(TModel pModel, TInput pInput) {
        mLatestInput = pInput;
        mCachedModel = pModel;
    }

    @Override
    public boolean isGettingModel() {
        // Never loading: the model is either already cached or missing.
        return false;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void reset() {
        mLatestInput = null;
        mCachedModel = null;
    }
}
