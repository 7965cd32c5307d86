/*
 * Copies the hotel details state object's fields into a Bundle and back through Icepick's helper.
 * save first lets the superclass write its own fields, then stores each field under its own key.
 * restore reads the same keys back into the target and only then lets the superclass restore. The
 * key names in save and restore must match one for one, and a value's type must match too. The
 * static helper, with a bundler map to which nothing is added here, is shared by every instance.
 */
package com.jalrenia.fragments.bundle;

import android.os.Bundle;

import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.SocialSharingData;
import com.jalrenia.models.interfaces.IRegionSearchResult;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HotelDetailsContainerFragmentInstanceState$$Icepick<T extends HotelDetailsContainerFragmentInstanceState> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * The helper combines each key with this class name, so renaming the class changes every key,
     * and a bundle saved under the old name no longer restores.
     */
    private static final Injector.Helper helper = new Injector.Helper("com.jalrenia.fragments.bundle.HotelDetailsContainerFragmentInstanceState$$Icepick.", BUNDLERS);
    @Override public void restore(T target, Bundle state) {
        // A null bundle means nothing was saved, so the target keeps its field defaults and the
        // superclass restore is skipped as well.
        if (state == null) {
            return;
        }
        // Serializable values are cast back to their field types, so the object under each key
        // must be of the type save wrote for that field.
        target.hotelDetails = (HotelDetails) helper.getSerializable(state, "hotelDetails");
        target.galleryYPosition = helper.getFloat(state, "galleryYPosition");
        target.isGalleryAutoSlideRunning = helper.getBoolean(state, "isGalleryAutoSlideRunning");
        target.galleryPosition = helper.getInt(state, "galleryPosition");
        target.contentYPosition = helper.getFloat(state, "contentYPosition");
        target.socialSharingData = (SocialSharingData) helper.getSerializable(state, "socialSharingData");
        target.bookmarkRequestIsPending = helper.getBoolean(state, "bookmarkRequestIsPending");
        target.regionSearchParameter = (RegionSearchParameter) helper.getSerializable(state, "regionSearchParameter");
        target.heroOverlayAlpha = helper.getFloat(state, "heroOverlayAlpha");
        // Boxed ints go through getBoxedInt rather than getInt, so an id that was null when saved
        // is not turned into 0.
        target.currentPathId = helper.getBoxedInt(state, "currentPathId");
        target.hotelId = helper.getBoxedInt(state, "hotelId");
        target.isStickyClickoutButtonVisible = helper.getBoolean(state, "isStickyClickoutButtonVisible");
        target.stickyClickoutButtonOtaName = helper.getString(state, "stickyClickoutButtonOtaName");
        target.stickyClickoutButtonPrice = helper.getString(state, "stickyClickoutButtonPrice");
        target.stickyClickoutButtonStrikeThroughPrice = helper.getString(state, "stickyClickoutButtonStrikeThroughPrice");
        target.isStickyClickoutButtonStrikeThroughVisible = helper.getBoolean(state, "isStickyClickoutButtonStrikeThroughVisible");
        target.mSharingDataLink = helper.getString(state, "mSharingDataLink");
        target.mRegionSearchResult = (IRegionSearchResult) helper.getSerializable(state, "mRegionSearchResult");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        // Superclass fields are written first here and restored last in restore, so the two
        // methods mirror each other.
        super.save(target, state);
        helper.putSerializable(state, "hotelDetails", target.hotelDetails);
        helper.putFloat(state, "galleryYPosition", target.galleryYPosition);
        helper.putBoolean(state, "isGalleryAutoSlideRunning", target.isGalleryAutoSlideRunning);
        helper.putInt(state, "galleryPosition", target.galleryPosition);
        helper.putFloat(state, "contentYPosition", target.contentYPosition);
        helper.putSerializable(state, "socialSharingData", target.socialSharingData);
        helper.putBoolean(state, "bookmarkRequestIsPending", target.bookmarkRequestIsPending);
        helper.putSerializable(state, "regionSearchParameter", target.regionSearchParameter);
        helper.putFloat(state, "heroOverlayAlpha", target.heroOverlayAlpha);
        helper.putBoxedInt(state, "currentPathId", target.currentPathId);
        helper.putBoxedInt(state, "hotelId", target.hotelId);
        helper.putBoolean(state, "isStickyClickoutButtonVisible", target.isStickyClickoutButtonVisible);
        helper.putString(state, "stickyClickoutButtonOtaName", target.stickyClickoutButtonOtaName);
        helper.putString(state, "stickyClickoutButtonPrice", target.stickyClickoutButtonPrice);
        helper.putString(state, "stickyClickoutButtonStrikeThroughPrice", target.stickyClickoutButtonStrikeThroughPrice);
        helper.putBoolean(state, "isStickyClickoutButtonStrikeThroughVisible", target.isStickyClickoutButtonStrikeThroughVisible);
        helper.putString(state, "mSharingDataLink", target.mSharingDataLink);
        helper.putSerializable(state, "mRegionSearchResult", target.mRegionSearchResult);
    }

}
