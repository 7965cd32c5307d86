/*
 * Holds the hotel details container's UI state as fields that Icepick saves to and restores from a
 * Bundle through the matching injector class. The state covers the loaded hotel, gallery and
 * content positions, overlay alpha, sharing data and the sticky button's labels and visibility.
 * Fields keep these defaults until a restore overwrites them.
 */
package com.jalrenia.fragments.bundle;

import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.SocialSharingData;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.util.IcicleBundle;

import icepick.State;

public class HotelDetailsContainerFragmentInstanceState extends IcicleBundle {

    @State
    public HotelDetails hotelDetails = null;
    @State
    public float galleryYPosition = 0f;
    @State
    public boolean isGalleryAutoSlideRunning = false;
    @State
    public int galleryPosition = 0;
    @State
    public float contentYPosition = 0f;
    @State
    public SocialSharingData socialSharingData = null;
    @State
    public boolean bookmarkRequestIsPending = false;
    @State
    public RegionSearchParameter regionSearchParameter = null;
    @State
    public float heroOverlayAlpha = 0f;
    /**
     * Integer rather than int, so an id that was never set stays null instead of reading as 0.
     */
    @State
    public Integer currentPathId;
    @State
    public Integer hotelId;
    @State
    public boolean isStickyClickoutButtonVisible = false;
    @State
    public String stickyClickoutButtonOtaName;
    @State
    public String stickyClickoutButtonPrice;
    @State
    public String stickyClickoutButtonStrikeThroughPrice;
    @State
    public boolean isStickyClickoutButtonStrikeThroughVisible;
    @State
    public String mSharingDataLink;
    @State
    public IRegionSearchResult mRegionSearchResult;
}
