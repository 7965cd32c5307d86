/*
 * Activity counterpart of RxLifecycleFragment. Here the subclass creates the view model in
 * onCreateViewModel, and the base then invalidates any earlier bindings and calls
 * onBindObservables. bindObservable drops items once the activity is finishing and ends streams
 * when the invalidation subject fires, which also happens after onDestroy. Resume and pause
 * forward the active state to the view model.
 */
package com.jalrenia.util.rx;

import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class RxLifecycleFragmentActivity<TViewModel extends RxViewModel> extends RxFragmentActivity {
    private final PublishSubject<Void> mInvalidateSubscriptionsCommand;

    public RxLifecycleFragmentActivity() {
        mInvalidateSubscriptionsCommand = PublishSubject.create();
    }

    public <T> Observable<T> bindObservable(Observable<T> observable) {
        return observable.filter(x -> !isFinishing()).takeUntil(mInvalidateSubscriptionsCommand);
    }

    private TViewModel mViewModel;

    public TViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInvalidateSubscriptionsCommand.onNext(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is assigned before super.onCreate runs, so it is already set during that
        // call and during binding.
        mViewModel = onCreateViewModel();
        super.onCreate(savedInstanceState);
        mInvalidateSubscriptionsCommand.onNext(null);
        onBindObservables();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.isActiveCommand.onNext(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewModel.isActiveCommand.onNext(false);
    }

    protected abstract TViewModel onCreateViewModel();

    protected abstract void onBindObservables();
}
