/*
 * Callback taking a selected point of interest and an accompanying integer count.
 */
package com.jalrenia.util.listener;

import com.jalrenia.models.interfaces.IPointOfInterest;

public interface OnPOISelectedListener
{
    void onPoiSelected(IPointOfInterest poi, int nearPoiCount);
}
