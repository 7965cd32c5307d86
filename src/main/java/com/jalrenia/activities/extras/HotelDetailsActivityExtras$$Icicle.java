/*
 * Copies the two fields of HotelDetailsActivityExtras into and out of a Bundle for Icepick, using
 * fixed keys that all start with the BASE_KEY prefix. Saving calls the no-op parent before its
 * writes, and restoring calls it after its reads.
 */
package com.jalrenia.activities.extras;

import android.os.Bundle;

import icepick.StateHelper;

public class HotelDetailsActivityExtras$$Icicle implements StateHelper<Bundle>
{
  private static final String BASE_KEY = "com.jalrenia.activities.extras.HotelDetailsActivityExtras$$Icicle.";
  private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;
  
  @Override
  public Bundle restoreInstanceState(Object object, Bundle bundle)
  {
    HotelDetailsActivityExtras target = (HotelDetailsActivityExtras)object;
    // A null bundle leaves the target's defaults untouched. A bundle that lacks a key instead
    // yields null for viewToActivate and 0 for hotelId.
    if (bundle == null) {
      return null;
    }
    target.viewToActivate = bundle.getString("com.jalrenia.activities.extras.HotelDetailsActivityExtras$$Icicle.viewToActivate");
    target.hotelId = bundle.getInt("com.jalrenia.activities.extras.HotelDetailsActivityExtras$$Icicle.hotelId");
    return this.parent.restoreInstanceState(target, bundle);
  }
  
  @Override
  public Bundle saveInstanceState(Object object, Bundle bundle)
  {
    HotelDetailsActivityExtras target = (HotelDetailsActivityExtras)object;
    this.parent.saveInstanceState(target, bundle);
    bundle.putString("com.jalrenia.activities.extras.HotelDetailsActivityExtras$$Icicle.viewToActivate", target.viewToActivate);
    bundle.putInt("com.jalrenia.activities.extras.HotelDetailsActivityExtras$$Icicle.hotelId", target.hotelId);
    return bundle;
  }
}
