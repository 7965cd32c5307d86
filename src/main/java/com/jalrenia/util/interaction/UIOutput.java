package com.jalrenia.util.interaction;

import rx.Observable;

/**
 * Values a view model gives out to the UI, each with its source.
 */
public class UIOutput<T> {

    private final Observable<UIInteraction<T>> interactions;

    private UIOutput(Observable<UIInteraction<T>> interactions) {
        this.interactions = interactions;
    }

    public static <T> UIOutput<T> from(Observable<UIInteraction<T>> interactions) {
        return new UIOutput<>(interactions);
    }

    /**
     * The values alone.
     */
    public Observable<T> asObservable() {
        return interactions.map(interaction -> interaction.value);
    }

    /**
     * The values the user made, without those the program set.
     */
    public Observable<T> asUserObservable() {
        return interactions.filter(interaction -> interaction.source == UIInteraction.Type.USER).map(interaction -> interaction.value);
    }
}
