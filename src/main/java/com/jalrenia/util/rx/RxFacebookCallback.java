/*
 * Turns Facebook SDK callbacks into three RxJava streams: success results, cancellations and
 * errors. Each callback pushes to its own PublishSubject, so only subscribers present at that
 * moment receive the event, and no subject is ever completed or errored.
 */
package com.jalrenia.util.rx;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class RxFacebookCallback<TResult> implements FacebookCallback<TResult>
{
    private final PublishSubject<TResult> successSubject = PublishSubject.create();
    private final PublishSubject<Void> cancelSubject = PublishSubject.create();
    private final PublishSubject<FacebookException> errorSubject = PublishSubject.create();

    public Observable<TResult> getSuccessObservable()
    {
        return successSubject.asObservable();
    }

    public Observable<Void> getCancelObservable()
    {
        return cancelSubject.asObservable();
    }

    public Observable<FacebookException> getErrorObservable()
    {
        return errorSubject.asObservable();
    }

    @Override
    public void onSuccess(TResult result)
    {
        successSubject.onNext(result);
    }

    @Override
    public void onCancel()
    {
        // Void has no instances, so a cast null is the emitted item.
        cancelSubject.onNext((Void) null);
    }

    @Override
    public void onError(FacebookException exception)
    {
        errorSubject.onNext(exception);
    }
}
