/*
 * Copies style, closeOnceLoggedIn and scope of MemberAreaActivityExtras into and out of a Bundle
 * under fixed keys. Both enums are stored as Serializable values. The no-op parent is saved first
 * and restored last.
 */
package com.jalrenia.memberarea.activities.extras;

import android.os.Bundle;

import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.utils.screeny.ScreenStacksProvider;

import icepick.StateHelper;

public class MemberAreaActivityExtras$$Icicle implements StateHelper<Bundle>
{
  private static final String BASE_KEY = "com.jalrenia.memberarea.activities.extras.MemberAreaActivityExtras$$Icicle.";
  private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;
  
  @Override
  public Bundle restoreInstanceState(Object object, Bundle bundle)
  {
    MemberAreaActivityExtras target = (MemberAreaActivityExtras)object;
    // Without a bundle, the enum and boolean defaults stay as they are.
    if (bundle == null) {
      return null;
    }
    // Casting back needs the same enum type; a value of another type under this key would throw
    // ClassCastException. A missing key yields null, which passes the cast and replaces the
    // default.
    target.style = ((MemberAreaActivity.Style)bundle.getSerializable("com.jalrenia.memberarea.activities.extras.MemberAreaActivityExtras$$Icicle.style"));
    // A missing boolean key reads as false, the same as the field's default.
    target.closeOnceLoggedIn = bundle.getBoolean("com.jalrenia.memberarea.activities.extras.MemberAreaActivityExtras$$Icicle.closeOnceLoggedIn");
    target.scope = ((ScreenStacksProvider.Scope)bundle.getSerializable("com.jalrenia.memberarea.activities.extras.MemberAreaActivityExtras$$Icicle.scope"));
    return this.parent.restoreInstanceState(target, bundle);
  }
  
  @Override
  public Bundle saveInstanceState(Object object, Bundle bundle)
  {
    MemberAreaActivityExtras target = (MemberAreaActivityExtras)object;
    this.parent.saveInstanceState(target, bundle);
    bundle.putSerializable("com.jalrenia.memberarea.activities.extras.MemberAreaActivityExtras$$Icicle.style", target.style);
    bundle.putBoolean("com.jalrenia.memberarea.activities.extras.MemberAreaActivityExtras$$Icicle.closeOnceLoggedIn", target.closeOnceLoggedIn);
    bundle.putSerializable("com.jalrenia.memberarea.activities.extras.MemberAreaActivityExtras$$Icicle.scope", target.scope);
    return bundle;
  }
}
