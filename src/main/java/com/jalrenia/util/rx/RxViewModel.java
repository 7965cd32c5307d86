package com.jalrenia.util.rx;

import android.content.Context;
import android.os.Bundle;

import icepick.Icepick;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the view models: holds the context, the subscriptions to end with the model, whether its
 * screen is active, and whether the last load reached the network.
 */
public abstract class RxViewModel {

    private final Context context;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * True while the screen of this model is in the foreground.
     */
    public final BehaviorSubject<Boolean> isActiveCommand = BehaviorSubject.create(false);

    /**
     * False after a load failed, until one succeeds again.
     */
    protected boolean mHasInternet = true;

    /**
     * Emits once the model is released; streams bound with bindToLifecycle end there.
     */
    private final PublishSubject<Void> releaseSubject = PublishSubject.create();

    public RxViewModel(Context context) {
        this.context = context;
    }

    /**
     * Ends the stream when the view model is released.
     */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(RxViewModel viewModel) {
        return observable -> observable.takeUntil(viewModel.releaseSubject);
    }

    /**
     * Ends the streams bound to this model and its own subscriptions.
     */
    public void release() {
        releaseSubject.onNext(null);
        subscriptions.clear();
    }

    public Context getContext() {
        return context;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public void onSaveInstanceState(Bundle bundle) {
        Icepick.saveInstanceState(this, bundle);
    }

    public void onRestoreInstanceState(Bundle bundle) {
        restoreState(bundle);
    }

    /**
     * Subclasses with saved fields restore them here.
     */
    public void restoreState(Bundle state) {
    }

    protected void onLoadSucceeded() {
        mHasInternet = true;
    }

    protected void onLoadFailed() {
        mHasInternet = false;
    }

    protected void onError(Throwable error) {
        onLoadFailed();
    }
}
