/*
 * Wraps a RegionSearchListAdapter.OnBottomReachedListener as a Runnable, so any code that accepts
 * a Runnable can trigger the listener captured by lambdaFactory$. Each run calls onBottomReached
 * exactly once.
 */
package com.jalrenia.adapter.regionsearch;

final /* synthetic */ class RegionSearchListAdapter$$Lambda$9 implements Runnable {

    private final RegionSearchListAdapter.OnBottomReachedListener arg$1;

    private RegionSearchListAdapter$$Lambda$9(RegionSearchListAdapter.OnBottomReachedListener onBottomReachedListener) {
        this.arg$1 = onBottomReachedListener;
    }

    public static Runnable lambdaFactory$(RegionSearchListAdapter.OnBottomReachedListener onBottomReachedListener) {
        return new RegionSearchListAdapter$$Lambda$9(onBottomReachedListener);
    }

    @Override
    public void run() {
        this.arg$1.onBottomReached();
    }
}
