/*
 * An RxJava Action1 that receives a Throwable and hands it to
 * MainActivity.onGalleryHotelDetailsError. The activity and the ShowGallery event captured at
 * construction are passed with it.
 */
package com.jalrenia.activities;

import com.jalrenia.util.events.ShowGallery;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$68 implements Action1 {
    private final MainActivity arg$1;
    /**
     * The stored event is passed with the error, so the handler knows which gallery request
     * failed.
     */
    private final ShowGallery arg$2;

    private MainActivity$$Lambda$68(MainActivity mainActivity, ShowGallery showGallery) {
        this.arg$1 = mainActivity;
        this.arg$2 = showGallery;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity, ShowGallery showGallery) {
        return new MainActivity$$Lambda$68(mainActivity, showGallery);
    }

    @Override
    public void call(Object obj) {
        MainActivity.onGalleryHotelDetailsError(this.arg$1, this.arg$2, (Throwable) obj);
    }
}
