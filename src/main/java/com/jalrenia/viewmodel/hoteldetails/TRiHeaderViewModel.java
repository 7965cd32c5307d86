package com.jalrenia.viewmodel.hoteldetails;

import android.content.Context;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.RatingUiInfo;
import com.jalrenia.models.interfaces.IRating;
import com.jalrenia.util.UIUtils;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.youzhan.R;

import java.util.List;

import rx.Observable;

/**
 * The rating index header of the ratings tab: the overall rating in a circle in the colour of its
 * level, the level and the review count below it, and the partners' ratings. The screen turns
 * the model active through isActiveCommand while the ratings tab is shown.
 */
public class TRiHeaderViewModel extends RxViewModel {

    public final BehaviorRelay<HotelDetails> hotelDetailsInput = BehaviorRelay.create();
    public final BehaviorRelay<List<IRating>> ratingsInput = BehaviorRelay.create();

    public TRiHeaderViewModel(Context context) {
        super(context);
    }

    /**
     * The overall rating out of 100 while active, 0 otherwise, so every activation animates the
     * circle again.
     */
    public Observable<Integer> progress() {
        return Observable.combineLatest(hotelDetailsInput, isActiveCommand, (details, active) -> active ? ratingValue(details) : 0);
    }

    /**
     * The rating over "/100", on two lines.
     */
    public Observable<String> ratingText() {
        return hotelDetailsInput.map(details -> ratingValue(details) + "\n/100");
    }

    public Observable<Integer> accentColor() {
        return hotelDetailsInput
                .filter(details -> details.getRatingGfx() != null)
                .map(details -> UIUtils.getRatingUiInfo(getContext(), details.getRatingGfx()).getColor());
    }

    /**
     * The rating level and the review count, e.g. "Very good · 1234 reviews".
     */
    public Observable<String> subtitle() {
        return hotelDetailsInput
                .filter(details -> details.getRatingGfx() != null)
                .map(details -> {
                    RatingUiInfo ratingUiInfo = UIUtils.getRatingUiInfo(getContext(), details.getRatingGfx());
                    if (details.getReviewCount() == null || details.getReviewCount() <= 0) {
                        return ratingUiInfo.getDescription();
                    }
                    return ratingUiInfo.getDescription() + " \u00b7 "
                            + getContext().getString(R.string.reviews, String.valueOf(details.getReviewCount()));
                });
    }

    public Observable<List<IRating>> partnerRatings() {
        return ratingsInput.asObservable();
    }

    /**
     * Emits at once when the model is active, and on every later activation.
     */
    public Observable<Void> activateEvents() {
        return isActiveCommand.filter(active -> active).map(active -> (Void) null);
    }

    /**
     * Emits on later deactivations only, not for the current state.
     */
    public Observable<Void> deactivateEvents() {
        return isActiveCommand.skip(1).filter(active -> !active).map(active -> (Void) null);
    }

    private static int ratingValue(HotelDetails details) {
        try {
            return Integer.parseInt(details.getRatingText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
