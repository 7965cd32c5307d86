/*
 * Lets Butter Knife bind a TestActivity by creating its TestActivity_ViewBinding, whose Unbinder
 * later clears the fields.
 */
package com.jalrenia.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestActivity_ViewBinder implements ViewBinder<TestActivity> {
  @Override
  public Unbinder bind(Finder finder, TestActivity target, Object source) {
    return new TestActivity_ViewBinding<>(target, finder, source);
  }
}
