package com.jalrenia.viewmodel.hoteldetails;

import android.content.Context;

import com.jalrenia.util.rx.RxViewModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Drives the auto scroll of the gallery at the top of the hotel details: after a start command it
 * ticks every few seconds until a stop command.
 */
public class HotelDetailsPreviewGalleryViewModel extends RxViewModel {

    private static final long AUTO_SCROLL_INTERVAL_SECONDS = 4;

    public final PublishSubject<Void> startAutoScrollCommand = PublishSubject.create();
    public final PublishSubject<Void> stopAutoScrollCommand = PublishSubject.create();

    public HotelDetailsPreviewGalleryViewModel(Context context) {
        super(context);
    }

    /**
     * One tick for each page to scroll. A new start restarts the interval.
     */
    public Observable<Long> getAutoScrollObservable() {
        return startAutoScrollCommand
                .switchMap(start -> Observable.interval(AUTO_SCROLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                        .takeUntil(stopAutoScrollCommand))
                .compose(bindToLifecycle(this));
    }
}
