package com.jalrenia.viewmodel.hotelgallery;

import android.content.Context;
import android.content.Intent;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.network.tracking.ThirdPartyTracker;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;

/**
 * The best deal of the selected hotel under the full-screen gallery, as the result list shows
 * it: partner, price and the struck-through price. The outputs emit the values of the hotel
 * selected when the model was created; without a hotel or a price the footer hides.
 */
public class HotelGalleryClickoutViewModel extends RxViewModel {

    public final PublishRelay<Void> bestDealClickAction = PublishRelay.create();

    private final IHotel hotel;

    public HotelGalleryClickoutViewModel(Context context) {
        super(context);
        hotel = ApiDependencyConfiguration.getInstance(context).getSearchManager().getSelectedHotel();
    }

    public Observable<Void> hideFooterEvents() {
        if (hotel == null || isEmpty(hotel.getBookingLink())) {
            return Observable.just(null);
        }
        return Observable.empty();
    }

    public Observable<String> partnerName() {
        return hotelValue(hotel == null ? null : hotel.getRegionName());
    }

    public Observable<String> price() {
        return hotelValue(hotel == null ? null : hotel.getBookingLink());
    }

    public Observable<String> strikeThroughPrice() {
        return hotelValue(hotel == null ? null : hotel.getSecondRate());
    }

    /**
     * True when the hotel has a struck-through price that differs from its price.
     */
    public Observable<Boolean> hasStrikeThroughPrice() {
        return hotelValue(hotel == null ? null : !isEmpty(hotel.getSecondRate()) && !hotel.getSecondRate().equals(hotel.getBookingLink()));
    }

    /**
     * The button shows when the deal has a link to open.
     */
    public Observable<Boolean> bestDealButtonVisibility() {
        return hotelValue(hotel == null ? null : !isEmpty(hotel.getLink()));
    }

    /**
     * The deal's page in the browser, titled with the hotel name, for each tap on the button.
     */
    public Observable<Intent> getClickoutIntents() {
        return bestDealClickAction
                .filter(ignored -> hotel != null && !isEmpty(hotel.getLink()))
                .map(ignored -> {
                    ThirdPartyTracker.trackCheckoutFromHotel(getContext(), hotel.getHotelId());
                    return IntentFactory.createWebPageIntent(getContext(), hotel.getLink(), hotel.getName());
                });
    }

    private static <T> Observable<T> hotelValue(T value) {
        return value == null ? Observable.<T>empty() : Observable.just(value);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
