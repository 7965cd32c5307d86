package com.jalrenia.util.interaction;

/**
 * A value from the UI, with where it came from.
 */
public class UIInteraction<T> {

    public final T value;
    public final Type source;

    public UIInteraction(T value, Type source) {
        this.value = value;
        this.source = source;
    }

    public enum Type {
        /**
         * The user made it.
         */
        USER,
        /**
         * The program set it, e.g. while restoring a state.
         */
        OTHER
    }
}
