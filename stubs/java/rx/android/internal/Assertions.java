// Stand-in for rxandroid 0.x's internal Assertions (not in rxandroid 1.x): fails when not called on
// the main thread.
package rx.android.internal;

import rx.android.MainThreadSubscription;

public final class Assertions {

    private Assertions() {
    }

    public static void assertUiThread() {
        MainThreadSubscription.verifyMainThread();
    }
}
