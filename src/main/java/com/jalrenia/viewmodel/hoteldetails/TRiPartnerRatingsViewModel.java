package com.jalrenia.viewmodel.hoteldetails;

import android.content.Context;

import com.jalrenia.models.interfaces.IRating;
import com.jalrenia.util.HotelUtils;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * One partner's rating in the rating index header. The bar fills up to the rating while the
 * ratings tab is active and empties again when it is left.
 */
public class TRiPartnerRatingsViewModel extends RxViewModel {

    public final BehaviorSubject<IRating> rating = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> active = BehaviorSubject.create(false);

    public TRiPartnerRatingsViewModel(Context context) {
        super(context);
    }

    public Observable<String> partnerName() {
        return rating.map(IRating::getPartnerName);
    }

    /**
     * The liking out of 100, e.g. 8550 gives "85/100".
     */
    public Observable<String> ratingText() {
        return rating.map(value -> value.getOverallLiking() / 100 + "/100");
    }

    public Observable<Integer> ratingColor() {
        return rating.map(value -> HotelUtils.getRatingColor(getContext(), value.getOverallLiking()));
    }

    /**
     * The liking out of 100 while active, 0 otherwise.
     */
    public Observable<Integer> progress() {
        return Observable.combineLatest(rating, active, (value, isActive) -> isActive ? value.getOverallLiking() / 100 : 0)
                .distinctUntilChanged();
    }
}
