/*
 * Republishes every onActivityResult as an ActivityResult on one PublishSubject. startForResult
 * launches an activity for each intent the given observable emits and returns only results
 * carrying the same request code. Both of its subscriptions are bound to the activity lifecycle.
 */
package com.jalrenia.util.rx;

import android.annotation.TargetApi;
import android.content.Intent;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.jalrenia.models.ActivityResult;

import rx.Observable;
import rx.subjects.PublishSubject;

@TargetApi(23)
public abstract class RxResultProviderActivity extends RxAppCompatActivity implements ActivityResult.ActivityResultProvider
{
    private final PublishSubject<ActivityResult> resultSubject = PublishSubject.create();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        final ActivityResult activityResult = new ActivityResult(requestCode, resultCode, data);
        resultSubject.onNext(activityResult);
    }

    public Observable<ActivityResult> startForResult(final int requestCode, Observable<Intent> intentObservable)
    {
        intentObservable
                .compose(bindToLifecycle())
                .subscribe(intent -> startActivityForResult(intent, requestCode));

        // PublishSubject does not replay, so a result is seen only by subscribers present when it
        // arrives.
        return resultSubject.compose(bindToLifecycle()).filter(activityResult -> activityResult.requestCode == requestCode).asObservable();
    }

    @Override
    public Observable<ActivityResult> getActivityResults()
    {
        // Unfiltered and not lifecycle-bound, unlike startForResult.
        return resultSubject.asObservable();
    }
}
