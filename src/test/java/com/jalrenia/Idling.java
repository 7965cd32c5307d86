/*
 * Test helpers that run the Robolectric main looper in 50 ms slices, with a real 20 ms sleep after
 * each, so that work finished on other threads can post back to it. idle runs these steps for a
 * fixed time; await runs them until a condition holds, failing after 60 seconds; awaitValue runs
 * them until a supplier gives a non-null value.
 */
package com.jalrenia;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Runs the main looper while the stand-in backend answers on its own threads. */
public final class Idling {

    private Idling() {
    }

    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            step();
        }
    }

    /** The first value that is not null. */
    public static <T> T awaitValue(Supplier<T> value) {
        // A one-element array holds the value because a lambda cannot assign a local; each step
        // calls the supplier once, and the same result is both tested and kept.
        Object[] result = new Object[1];
        await(() -> (result[0] = value.get()) != null);
        @SuppressWarnings("unchecked")
        T found = (T) result[0];
        return found;
    }

    private static void step() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
