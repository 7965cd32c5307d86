/*
 * An RxJava Action1 that receives loaded HotelDetails and passes them to
 * MainActivity.onGalleryHotelDetailsLoaded. The activity and the ShowGallery event are captured at
 * construction and sent with every value.
 */
package com.jalrenia.activities;

import com.jalrenia.models.HotelDetails;
import com.jalrenia.util.events.ShowGallery;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$67 implements Action1 {
    private final MainActivity arg$1;
    /**
     * Holding the event here keeps the gallery request that started the load tied to the details
     * that arrive later.
     */
    private final ShowGallery arg$2;

    private MainActivity$$Lambda$67(MainActivity mainActivity, ShowGallery showGallery) {
        this.arg$1 = mainActivity;
        this.arg$2 = showGallery;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity, ShowGallery showGallery) {
        return new MainActivity$$Lambda$67(mainActivity, showGallery);
    }

    @Override
    public void call(Object obj) {
        MainActivity.onGalleryHotelDetailsLoaded(this.arg$1, this.arg$2, (HotelDetails) obj);
    }
}
