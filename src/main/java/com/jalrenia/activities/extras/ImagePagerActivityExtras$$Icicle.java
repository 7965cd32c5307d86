/*
 * Copies imageIndex of ImagePagerActivityExtras into and out of a Bundle under one fixed key. The
 * no-op parent is called before the write on save and after the read on restore.
 */
package com.jalrenia.activities.extras;

import android.os.Bundle;

import icepick.StateHelper;

public class ImagePagerActivityExtras$$Icicle implements StateHelper<Bundle>
{
  private static final String BASE_KEY = "com.jalrenia.activities.extras.ImagePagerActivityExtras$$Icicle.";
  private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;
  
  @Override
  public Bundle restoreInstanceState(Object object, Bundle bundle)
  {
    ImagePagerActivityExtras target = (ImagePagerActivityExtras)object;
    // With no bundle the field keeps its default. A bundle without the key gives 0, which matches
    // that default.
    if (bundle == null) {
      return null;
    }
    target.imageIndex = bundle.getInt("com.jalrenia.activities.extras.ImagePagerActivityExtras$$Icicle.imageIndex");
    return this.parent.restoreInstanceState(target, bundle);
  }
  
  @Override
  public Bundle saveInstanceState(Object object, Bundle bundle)
  {
    ImagePagerActivityExtras target = (ImagePagerActivityExtras)object;
    this.parent.saveInstanceState(target, bundle);
    bundle.putInt("com.jalrenia.activities.extras.ImagePagerActivityExtras$$Icicle.imageIndex", target.imageIndex);
    return bundle;
  }
}
