/*
 * Copies url and title of WebBrowserActivityExtras into and out of a Bundle under fixed keys. The
 * no-op parent is called before the writes and after the reads.
 */
package com.jalrenia.activities.extras;

import android.os.Bundle;

import icepick.StateHelper;

public class WebBrowserActivityExtras$$Icicle implements StateHelper<Bundle>
{
  private static final String BASE_KEY = "com.jalrenia.activities.extras.WebBrowserActivityExtras$$Icicle.";
  private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;
  
  @Override
  public Bundle restoreInstanceState(Object object, Bundle bundle)
  {
    WebBrowserActivityExtras target = (WebBrowserActivityExtras)object;
    // A null bundle keeps the empty-string defaults. A bundle that lacks a key sets that field to
    // null, so code reading url or title has to allow for null.
    if (bundle == null) {
      return null;
    }
    target.url = bundle.getString("com.jalrenia.activities.extras.WebBrowserActivityExtras$$Icicle.url");
    target.title = bundle.getString("com.jalrenia.activities.extras.WebBrowserActivityExtras$$Icicle.title");
    return this.parent.restoreInstanceState(target, bundle);
  }
  
  @Override
  public Bundle saveInstanceState(Object object, Bundle bundle)
  {
    WebBrowserActivityExtras target = (WebBrowserActivityExtras)object;
    this.parent.saveInstanceState(target, bundle);
    bundle.putString("com.jalrenia.activities.extras.WebBrowserActivityExtras$$Icicle.url", target.url);
    bundle.putString("com.jalrenia.activities.extras.WebBrowserActivityExtras$$Icicle.title", target.title);
    return bundle;
  }
}
