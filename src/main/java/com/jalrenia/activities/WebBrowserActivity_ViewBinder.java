/*
 * Lets Butter Knife bind a WebBrowserActivity by creating its WebBrowserActivity_ViewBinding,
 * whose Unbinder later clears the bindings.
 */
package com.jalrenia.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebBrowserActivity_ViewBinder implements ViewBinder<WebBrowserActivity> {
  @Override
  public Unbinder bind(Finder finder, WebBrowserActivity target, Object source) {
    return new WebBrowserActivity_ViewBinding<>(target, finder, source);
  }
}
