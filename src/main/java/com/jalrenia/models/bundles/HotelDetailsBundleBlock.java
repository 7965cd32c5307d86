package com.jalrenia.models.bundles;

import android.os.Bundle;

import com.jalrenia.models.HotelDetails;

/**
 * Add hotel details to bundle
 *
 * This class is responsible for all operations on hotel details from utilizing
 * BundleBuilder, e.g. putting data to bundle and extracting from it.
 */
public class HotelDetailsBundleBlock implements IBundleBuilderBlock {

    public static final String HOTEL_DETAILS_KEY = "hotel_details";

    private HotelDetails mHotelDetails;

    public HotelDetailsBundleBlock setHotelDetails(HotelDetails mHotelDetails) {
        this.mHotelDetails = mHotelDetails;
        return this;
    }

    public HotelDetails getHotelDetails() {
        return mHotelDetails;
    }

    /**
     * {@inheritDoc}
     *
     * @param bundle
     */
    @Override
    public void onRestore(Bundle bundle) {
        // A missing key or a stored null gives null here.
        mHotelDetails = (HotelDetails) bundle.getSerializable(HOTEL_DETAILS_KEY);
    }

    /**
     * {@inheritDoc}
     *
     * @param bundle
     */
    @Override
    public void onApply(Bundle bundle) {
        // A null value is stored as null under the key.
        bundle.putSerializable(HOTEL_DETAILS_KEY, mHotelDetails);
    }
}
