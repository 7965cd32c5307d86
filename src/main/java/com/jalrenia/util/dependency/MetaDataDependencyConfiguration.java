/*
 * Configuration entry that holds the HotelTagsInfo given to its setter. getHotelTagsInfo returns
 * null until setHotelTagsInfo is called.
 */
package com.jalrenia.util.dependency;

import android.content.Context;

import com.jalrenia.v2api.models.hoteltags.HotelTagsInfo;

public class MetaDataDependencyConfiguration extends DependencyConfigurationProvider.DependencyConfiguration {
    private HotelTagsInfo hotelTagsInfo;

    public MetaDataDependencyConfiguration(Context context) {
        super(context);
    }

    public void setHotelTagsInfo(HotelTagsInfo hotelTagsInfo) {
        this.hotelTagsInfo = hotelTagsInfo;
    }

    public HotelTagsInfo getHotelTagsInfo() {
        return hotelTagsInfo;
    }
}
