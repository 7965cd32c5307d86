/*
 * Adapts one static method of RegionSearchListAdapter to View.OnClickListener: lambdaFactory$
 * captures an adapter instance in arg$1, and every click passes that adapter and the clicked view
 * to lambda$onBindViewHolderHotelDetailContent$5.
 */
package com.jalrenia.adapter.regionsearch;

import android.view.View;

final /* synthetic */ class RegionSearchListAdapter$$Lambda$6 implements View.OnClickListener {

    private final RegionSearchListAdapter arg$1;

    private RegionSearchListAdapter$$Lambda$6(RegionSearchListAdapter adapter) {
        this.arg$1 = adapter;
    }

    public static View.OnClickListener lambdaFactory$(RegionSearchListAdapter adapter) {
        return new RegionSearchListAdapter$$Lambda$6(adapter);
    }

    @Override
    public void onClick(View view) {
        RegionSearchListAdapter.lambda$onBindViewHolderHotelDetailContent$5(this.arg$1, view);
    }
}
