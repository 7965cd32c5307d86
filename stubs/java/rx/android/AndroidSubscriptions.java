// Stand-in for rxandroid 0.x's AndroidSubscriptions (not in rxandroid 1.x): a subscription whose
// unsubscribe runs its action on the main thread, over rxandroid 1.x's MainThreadSubscription.
package rx.android;

import rx.Subscription;
import rx.functions.Action0;

public final class AndroidSubscriptions {

    private AndroidSubscriptions() {
    }

    public static Subscription unsubscribeInUiThread(final Action0 unsubscribe) {
        return new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                unsubscribe.call();
            }
        };
    }
}
