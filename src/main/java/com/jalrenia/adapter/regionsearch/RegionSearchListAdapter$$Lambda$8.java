/*
 * Turns a click into a call to
 * RegionSearchListAdapter.lambda$onBindViewHolderHotelDetailNotificationContent$7. The call
 * carries an adapter, a RemoteNotificationElementViewModel and a
 * NotificationElementAlternativeHotelViewHolder, all captured when lambdaFactory$ builds the
 * listener. The three fields are final, so a listener keeps the values it was built with, and
 * showing different values needs a new listener.
 */
package com.jalrenia.adapter.regionsearch;

import android.view.View;

import com.jalrenia.viewmodel.hotelslist.RemoteNotificationElementViewModel;

final /* synthetic */ class RegionSearchListAdapter$$Lambda$8 implements View.OnClickListener {

    private final RegionSearchListAdapter arg$1;
    private final RemoteNotificationElementViewModel arg$2;
    private final RegionSearchListAdapter.NotificationElementAlternativeHotelViewHolder arg$3;

    private RegionSearchListAdapter$$Lambda$8(RegionSearchListAdapter adapter, RemoteNotificationElementViewModel remoteNotificationElementViewModel, RegionSearchListAdapter.NotificationElementAlternativeHotelViewHolder notificationElementAlternativeHotelViewHolder) {
        this.arg$1 = adapter;
        this.arg$2 = remoteNotificationElementViewModel;
        this.arg$3 = notificationElementAlternativeHotelViewHolder;
    }

    public static View.OnClickListener lambdaFactory$(RegionSearchListAdapter adapter, RemoteNotificationElementViewModel remoteNotificationElementViewModel, RegionSearchListAdapter.NotificationElementAlternativeHotelViewHolder notificationElementAlternativeHotelViewHolder) {
        return new RegionSearchListAdapter$$Lambda$8(adapter, remoteNotificationElementViewModel, notificationElementAlternativeHotelViewHolder);
    }

    @Override
    public void onClick(View view) {
        // The static target expects the arguments in this order: adapter, view model, view holder,
        // then the clicked view.
        RegionSearchListAdapter.lambda$onBindViewHolderHotelDetailNotificationContent$7(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
