package com.jalrenia.models.bundles;

import android.os.Bundle;

/**
 * Add region search path id to bundle.
 *
 * This class is responsible for all operations on region search path data from utilizing
 * BundleBuilder, e.g. putting data to bundle and extracting from it.
 */
public class RegionSearchPathIdBundleBlock implements IBundleBuilderBlock {

    public static final String REGION_SEARCH_PATH_ID_KEY = "region_search_path";

    private Integer mRegionSearchPathId = 0;

    public RegionSearchPathIdBundleBlock setRegionSearchPathId(Integer mRegionSearchPathId) {
        this.mRegionSearchPathId = mRegionSearchPathId;
        return this;
    }

    public Integer getRegionSearchPathId() {
        return mRegionSearchPathId;
    }


    /**
     * {@inheritDoc}
     *
     * @param bundle
     */
    @Override
    public void onRestore(Bundle bundle) {
        // Reads the Integer stored by onApply; a missing key gives 0.
        mRegionSearchPathId = bundle.getInt(REGION_SEARCH_PATH_ID_KEY);
    }

    /**
     * {@inheritDoc}
     *
     * @param bundle
     */
    @Override
    public void onApply(Bundle bundle) {
        // Stored as an Integer object, which getInt reads back.
        bundle.putSerializable(REGION_SEARCH_PATH_ID_KEY, mRegionSearchPathId);
    }
}
