package com.jalrenia.util.rx;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Splits the Facebook callback into three streams. PublishSubject does not replay, so events sent
 * before subscribing are lost.
 */
public final class RxFacebookCallback<TResult> implements FacebookCallback<TResult>
{
    private final PublishSubject<TResult> successSubject = PublishSubject.b();
    private final PublishSubject<Void> cancelSubject = PublishSubject.b();
    private final PublishSubject<FacebookException> errorSubject = PublishSubject.b();

    public Observable<TResult> getSuccessObservable()
    {
        return successSubject.g();
    }

    public Observable<Void> getCancelObservable()
    {
        return cancelSubject.g();
    }

    public Observable<FacebookException> getErrorObservable()
    {
        return errorSubject.g();
    }

    @Override
    public void onSuccess(TResult result)
    {
        successSubject.a(result);
    }

    @Override
    public void onCancel()
    {
        // Cancel carries no value, so a null Void marks the event.
        cancelSubject.a((Void) null);
    }

    @Override
    public void onError(FacebookException exception)
    {
        errorSubject.a(exception);
    }
}
