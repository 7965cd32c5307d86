/*
 * Relays each emitted Boolean into a captured RxJava PublishSubject, so the subject's subscribers
 * receive every value this Action1 gets.
 */
package com.jalrenia.activities;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

final class MainActivity$$Lambda$27 implements Action1 {
    private final PublishSubject subject;

    private MainActivity$$Lambda$27(PublishSubject publishSubject) {
        this.subject = publishSubject;
    }

    public static Action1 lambdaFactory$(PublishSubject publishSubject) {
        return new MainActivity$$Lambda$27(publishSubject);
    }

    @Override
    public void call(Object obj) {
        // onNext runs on the thread that called this Action1.
        this.subject.onNext((Boolean) obj);
    }
}
