/*
 * Base view model holding a hotel's details, a region search path id and an item-search-done flag.
 * setModelData stores all three and then emits updateCommand. saveInstance writes the three values
 * into a Bundle through BundleBuilder blocks. restoreInstance reads the same blocks back and
 * passes them through setModelData, so a restore also emits an update.
 */
package com.jalrenia.viewmodel;

import android.content.Context;
import android.os.Bundle;

import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.bundles.BundleBuilder;
import com.jalrenia.models.bundles.HotelDetailsBundleBlock;
import com.jalrenia.models.bundles.IsItemSearchDoneBundleBlock;
import com.jalrenia.models.bundles.RegionSearchPathIdBundleBlock;

import rx.subjects.PublishSubject;

public abstract class AbstractHotelViewModel extends AbstractContextViewModel {

    /**
     * Emits null each time model data is set; subscribers react to the event itself and read the
     * new values through the getters.
     */
    public final PublishSubject<Void> updateCommand = PublishSubject.create();
    protected HotelDetails mHotelDetails;
    protected Integer mRegionSearchPathId;
    protected Boolean mIsItemSearchDone;

    public AbstractHotelViewModel(Context pContext) {
        super(pContext);
    }

    public void setModelData(HotelDetails hotelDetails, Integer regionSeachPathId, Boolean isItemSearchDone) {
        mHotelDetails = hotelDetails;
        mRegionSearchPathId = regionSeachPathId;
        mIsItemSearchDone = isItemSearchDone;

        // Fires only after all three fields are assigned, so a listener that reads them sees the
        // new values together.
        updateCommand.onNext(null);
    }

    @Override
    public void saveInstance(Bundle bundle) {
        BundleBuilder.from(bundle)
            .append(new HotelDetailsBundleBlock().setHotelDetails(mHotelDetails))
            .append(new RegionSearchPathIdBundleBlock().setRegionSearchPathId(mRegionSearchPathId))
            .append(new IsItemSearchDoneBundleBlock().setIsItemSearchDone(mIsItemSearchDone));
    }

    @Override
    public void restoreInstance(Bundle bundle) {
        // A null bundle leaves the fields as they are and emits no update.
        if(bundle != null) {
            HotelDetailsBundleBlock hotelDetailsBundleBlock = new HotelDetailsBundleBlock();
            RegionSearchPathIdBundleBlock regionSearchPathBundleBlock = new RegionSearchPathIdBundleBlock();
            IsItemSearchDoneBundleBlock isItemSearchDoneBundleBlock = new IsItemSearchDoneBundleBlock();

            // Each block is filled in place from the bundle, and its getter is read only after
            // that.
            BundleBuilder.from(bundle)
                .fill(hotelDetailsBundleBlock)
                .fill(regionSearchPathBundleBlock)
                .fill(isItemSearchDoneBundleBlock);

            setModelData(hotelDetailsBundleBlock.getHotelDetails(), regionSearchPathBundleBlock.getRegionSearchPathId(), isItemSearchDoneBundleBlock.isItemSearchDone());
        }
    }

    public HotelDetails getHotelDetails() {
        return mHotelDetails;
    }
}
