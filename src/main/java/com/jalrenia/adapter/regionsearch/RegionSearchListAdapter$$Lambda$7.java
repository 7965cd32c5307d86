/*
 * Adapts one static method of RegionSearchListAdapter to View.OnClickListener: lambdaFactory$
 * captures an adapter instance in arg$1, and every click passes that adapter and the clicked view
 * to lambda$onBindViewHolderHotelDetailContent$6.
 */
package com.jalrenia.adapter.regionsearch;

import android.view.View;

final /* synthetic */ class RegionSearchListAdapter$$Lambda$7 implements View.OnClickListener {

    private final RegionSearchListAdapter arg$1;

    private RegionSearchListAdapter$$Lambda$7(RegionSearchListAdapter adapter) {
        this.arg$1 = adapter;
    }

    public static View.OnClickListener lambdaFactory$(RegionSearchListAdapter adapter) {
        return new RegionSearchListAdapter$$Lambda$7(adapter);
    }

    @Override
    public void onClick(View view) {
        RegionSearchListAdapter.lambda$onBindViewHolderHotelDetailContent$6(this.arg$1, view);
    }
}
