/*
 * Forwards source items to the child only while the latest toggle value is true, or while no
 * toggle value has arrived yet. Items that arrive while paused are dropped, not buffered. The
 * toggle is subscribed as soon as the operator is applied. Errors and completion from both the
 * source and the toggle go through one SerializedSubscriber, so the child receives them one at a
 * time.
 */
package com.jalrenia.util.rx;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.observers.SerializedSubscriber;

public class RxPausableOperator<TInput, TToggle extends Observable<Boolean>> implements Observable.Operator<TInput, TInput> {
    private final TToggle mToggle;

    public RxPausableOperator(TToggle toggle) {
        mToggle = toggle;
    }

    @Override
    public Subscriber<? super TInput> call(Subscriber<? super TInput> child) {
        final AtomicReference<Boolean> value = new AtomicReference<>();

        final SerializedSubscriber<TInput> serializedSubscriber = new SerializedSubscriber<>(child);

        final Subscriber<TInput> result = new Subscriber<TInput>(child) {
            @Override
            public void onError(Throwable e) {
                serializedSubscriber.onError(e);
                unsubscribe();
            }

            @Override
            public void onCompleted() {
                serializedSubscriber.onCompleted();
                unsubscribe();
            }

            @Override
            public void onNext(TInput tInput) {
                Boolean isActive = value.get();
                // A null value means the toggle has not emitted yet, so items pass. For example,
                // the sequence true, false, true lets items through, then drops them, then lets
                // them through again.
                if(isActive == null || isActive) {
                    serializedSubscriber.onNext(tInput);
                }
            }
        };

        Subscriber<Boolean> toggleSub = new Subscriber<Boolean>() {
            @Override
            public void onNext(Boolean active) {
                value.set(active);
            }

            @Override
            public void onError(Throwable e) {
                serializedSubscriber.onError(e);
                unsubscribe();
            }

            @Override
            public void onCompleted() {
                serializedSubscriber.onCompleted();
                unsubscribe();
            }
        };
        // Adding the toggle subscriber to the child means it is unsubscribed when the child
        // unsubscribes.
        child.add(toggleSub);
        mToggle.unsafeSubscribe(toggleSub);

        return result;
    }
}
