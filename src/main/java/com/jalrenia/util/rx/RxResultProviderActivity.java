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
    private final PublishSubject<ActivityResult> resultSubject = PublishSubject.b();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the shared subject, and startForResult filters it by request code.
        final ActivityResult activityResult = new ActivityResult(requestCode, resultCode, data);
        resultSubject.a(activityResult);
    }

    /**
     * Launches each emitted intent with requestCode and returns only results that carry the same
     * code. Results that arrive before subscription are not replayed.
     */
    public Observable<ActivityResult> startForResult(final int requestCode, Observable<Intent> intentObservable)
    {
        intentObservable
                .a(k())
                .c(intent -> startActivityForResult(intent, requestCode));

        return resultSubject.a(k()).c(activityResult -> activityResult.requestCode == requestCode).g();
    }

    @Override
    public Observable<ActivityResult> getActivityResults()
    {
        return resultSubject.g();
    }
}
