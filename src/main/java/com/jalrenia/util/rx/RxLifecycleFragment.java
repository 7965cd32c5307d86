/*
 * Base fragment that ties a view model's streams to the fragment lifecycle. Subclasses subscribe
 * in onBindObservables through bindObservable, which drops items while the fragment is detached or
 * its activity is finishing. It also ends each stream when the invalidation subject fires. That
 * subject fires when a view model replaces an earlier one, when a view is created just before
 * rebinding, and on destroy. The view model must be set before onCreate, because onCreate and
 * onSaveInstanceState call getViewModel, which throws when none is set.
 */
package com.jalrenia.util.rx;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class RxLifecycleFragment<TViewModel extends RxViewModel> extends RxFragment {
    private final PublishSubject<Void> mInvalidateSubscriptionsCommand;

    public <T> Observable<T> bindObservable(Observable<T> observable) {
        return observable.filter(x -> isAdded() && !getActivity().isFinishing()).takeUntil(mInvalidateSubscriptionsCommand);
    }

    private TViewModel mViewModel;

    public void setViewModel(TViewModel viewModel) {
        if(mViewModel != null) {
            mInvalidateSubscriptionsCommand.onNext(null);
        }
        mViewModel = viewModel;

        if(isAdded() && !getActivity().isFinishing()) {
            onBindObservables();
        }
    }

    public TViewModel getViewModel() {
        if(mViewModel == null) {
            throw new RuntimeException("Fragment needs a non null view model. Please supply one via setViewModel()!");
        }

        return mViewModel;
    }

    public RxLifecycleFragment() {
        mInvalidateSubscriptionsCommand = PublishSubject.create();
    }

    @Override
    public void onDestroy() {
        mInvalidateSubscriptionsCommand.onNext(null);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        getViewModel().onSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ends the bindings made for an earlier view of this fragment before binding again, so a
        // recreated view does not stack duplicate subscriptions.
        mInvalidateSubscriptionsCommand.onNext(null);
        onBindObservables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause push the active flag into the view model's isActiveCommand.
        mViewModel.isActiveCommand.onNext(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.isActiveCommand.onNext(false);
    }

    protected abstract void onBindObservables();
}
