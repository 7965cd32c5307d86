/*
 * Adapts a HotelListLayout into an Action1 that casts each emitted value to DistanceLabelType and
 * hands it to the layout's setDistanceLabelType.
 */
package com.jalrenia.activities;

import com.jalrenia.adapter.regionsearch.DistanceLabelType;
import com.jalrenia.ui.views.hotelresults.HotelListLayout;

import rx.functions.Action1;

final class MainActivity$$Lambda$12 implements Action1 {
    /**
     * Only the layout is captured, not the activity, so each emission acts on that one view.
     */
    private final HotelListLayout layout;

    private MainActivity$$Lambda$12(HotelListLayout hotelListLayout) {
        this.layout = hotelListLayout;
    }

    public static Action1 lambdaFactory$(HotelListLayout hotelListLayout) {
        return new MainActivity$$Lambda$12(hotelListLayout);
    }

    @Override
    public void call(Object obj) {
        this.layout.setDistanceLabelType((DistanceLabelType) obj);
    }
}
