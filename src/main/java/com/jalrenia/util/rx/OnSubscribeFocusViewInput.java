/*
 * Turns focus changes of one View into an RxJava stream. Each subscription installs a focus
 * listener that emits an event for the view, can emit one event at once, and removes the listener
 * on the UI thread when unsubscribed.
 */
package com.jalrenia.util.rx;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.AndroidSubscriptions;
import rx.android.internal.Assertions;

public class OnSubscribeFocusViewInput implements Observable.OnSubscribe<OnFocusChangedEvent> {

  private final View mInput;

  private final boolean mEmitInitialValue;

  public OnSubscribeFocusViewInput(View input, boolean emitInitialValue) {
    mInput = input;
    mEmitInitialValue = emitInitialValue;
  }

  @Override
  public void call(final Subscriber<? super OnFocusChangedEvent> observer) {
    // Must run on the UI thread, because it changes the view's listener.
    Assertions.assertUiThread();
    // Register listener
    final View.OnFocusChangeListener listener = (v, hasFocus) -> {
      // The event is built from mInput, not from v or hasFocus.
      observer.onNext(OnFocusChangedEvent.create(mInput));
    };
    Subscription subscription = AndroidSubscriptions.unsubscribeInUiThread(() -> mInput.setOnFocusChangeListener(null));

    // Emit initial value
    if (mEmitInitialValue) {
      observer.onNext(OnFocusChangedEvent.create(mInput));
    }

    mInput.setOnFocusChangeListener(listener);
    observer.add(subscription);
  }
}
