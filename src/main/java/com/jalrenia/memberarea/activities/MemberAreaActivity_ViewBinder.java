/*
 * Links ButterKnife to MemberAreaActivity: bind creates the view binding that fills the activity's
 * view fields and returns it as the Unbinder.
 */
package com.jalrenia.memberarea.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberAreaActivity_ViewBinder implements ViewBinder<MemberAreaActivity> {
  @Override public Unbinder bind(Finder finder, MemberAreaActivity target, Object source) {
    return new MemberAreaActivity_ViewBinding<>(target, finder, source);
  }
}
