/*
 * Wraps a publish subject: select tags each value with its source and pushes it, and asObservable
 * subscribers get only the values pushed after they subscribed.
 */
package com.jalrenia.util.interaction;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Values going into a view model, each with its source.
 */
public class UIInput<T> {

    private final PublishSubject<UIInteraction<T>> interactions = PublishSubject.create();

    private UIInput() {
    }

    public static <T> UIInput<T> create() {
        return new UIInput<>();
    }

    public void select(T value, UIInteraction.Type source) {
        interactions.onNext(new UIInteraction<>(value, source));
    }

    public Observable<UIInteraction<T>> asObservable() {
        return interactions.asObservable();
    }
}
