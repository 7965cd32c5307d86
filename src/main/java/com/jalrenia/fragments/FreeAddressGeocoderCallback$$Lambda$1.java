/*
 * Wraps a FreeAddressGeocoderCallback in a Runnable so that its scroll check can be posted to a
 * view's message queue. onFailure builds one through lambdaFactory$.
 */
package com.jalrenia.fragments;

final class FreeAddressGeocoderCallback$$Lambda$1 implements Runnable {
    private final FreeAddressGeocoderCallback callback;

    private FreeAddressGeocoderCallback$$Lambda$1(FreeAddressGeocoderCallback freeAddressGeocoderCallback) {
        this.callback = freeAddressGeocoderCallback;
    }

    private static Runnable get$Lambda(FreeAddressGeocoderCallback freeAddressGeocoderCallback) {
        return new FreeAddressGeocoderCallback$$Lambda$1(freeAddressGeocoderCallback);
    }

    public static Runnable lambdaFactory$(FreeAddressGeocoderCallback freeAddressGeocoderCallback) {
        return new FreeAddressGeocoderCallback$$Lambda$1(freeAddressGeocoderCallback);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs when the posted Runnable is taken off the queue, so it measures the views as they
        // are at that moment.
        this.callback.scrollToFreeAddressSearch();
    }
}
