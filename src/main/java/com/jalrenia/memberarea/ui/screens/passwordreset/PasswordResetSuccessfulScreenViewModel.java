/*
 * Turns back-to-login commands sent by the view into events on a behavior subject, which also
 * replays the most recent event to any subscriber that arrives later.
 */
package com.jalrenia.memberarea.ui.screens.passwordreset;

import android.content.Context;

import com.jalrenia.util.rx.RxViewModel;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class PasswordResetSuccessfulScreenViewModel extends RxViewModel {
  public final BehaviorSubject<Void> switchToLoginSubject = BehaviorSubject.create();
  public final PublishSubject<Void> switchToLoginCommand = PublishSubject.create();


  public PasswordResetSuccessfulScreenViewModel(Context context) {
    super(context);
    switchToLoginCommand.subscribe(aVoid -> switchToLoginSubject.onNext(null));
  }
}
