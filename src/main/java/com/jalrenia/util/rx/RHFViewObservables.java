package com.jalrenia.util.rx;

import android.view.View;

import rx.Observable;

public final class RHFViewObservables {
    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private RHFViewObservables() {
        throw new AssertionError("No instances");
    }

    /**
     * Create an observable of focus change events for the given view. Value list does not
     * include the current value of focus. Unsubscribe to avoid leaking the reference
     * to the view.
     * <p>
     * <em>Warning:</em>: The observable instance returned by this method will, when used, overwrite
     * any focus change listener set on the view.
     */
    public static Observable<OnFocusChangedEvent> focus(View input) {
        return focus(input, false);
    }

    /**
     * Create an observable of focus change events for the given view. Optionally
     * emit the current value of focus on subscribe. Unsubscribe to avoid leaking the
     * reference to the view.
     * <p>
     * <em>Warning:</em> The observable instance returned by this method will, when used, overwrite
     * any focus change listener set on the view.
     *
     * @param emitInitialValue
     *         Emit the initial value on subscribe.
     */
    public static Observable<OnFocusChangedEvent> focus(View input, boolean emitInitialValue) {
        // Each subscription sets its own listener and replaces the previous one. Only the newest
        // subscriber gets events, and any unsubscribe clears the view's listener.
        return Observable.create(new OnSubscribeFocusViewInput(input, emitInitialValue));
    }
}
