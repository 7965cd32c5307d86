package com.jalrenia.models.bundles;

import android.os.Bundle;

/**
 * Add isItemSearchDone data to bundle.
 *
 * This class is responsible for all operations on isItemSearchDone data from utilizing
 * BundleBuilder, e.g. putting data to bundle and extracting from it.
 */
public class IsItemSearchDoneBundleBlock implements IBundleBuilderBlock {

    public static final String IS_ITEM_SEARCH_DONE_KEY = "is_item_search_done";

    /**
     * Whether or not an item search has been run.
     */
    private Boolean mIsItemSearchDone = false;

    public IsItemSearchDoneBundleBlock setIsItemSearchDone(Boolean mIsItemSearchDone) {
        this.mIsItemSearchDone = mIsItemSearchDone;
        return this;
    }

    public Boolean isItemSearchDone() {
        return mIsItemSearchDone;
    }


    /**
     * {@inheritDoc}
     *
     * @param bundle
     */
    @Override
    public void onRestore(Bundle bundle) {
        // Reads the Boolean stored by onApply; a missing key gives false.
        mIsItemSearchDone = bundle.getBoolean(IS_ITEM_SEARCH_DONE_KEY);
    }

    /**
     * {@inheritDoc}
     *
     * @param bundle
     */
    @Override
    public void onApply(Bundle bundle) {
        // Stored as a Boolean object, which getBoolean reads back.
        bundle.putSerializable(IS_ITEM_SEARCH_DONE_KEY, mIsItemSearchDone);
    }
}
