/*
 * Gives ButterKnife a way to bind a TrivagoLocaleFragmentAdapter.LocaleViewHolder: bind returns
 * the binding object that fills the holder's views and can later clear them.
 */
package com.jalrenia.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrivagoLocaleFragmentAdapter$LocaleViewHolder_ViewBinder
  implements ViewBinder<TrivagoLocaleFragmentAdapter.LocaleViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, TrivagoLocaleFragmentAdapter.LocaleViewHolder target, Object source)
  {
    return new TrivagoLocaleFragmentAdapter$LocaleViewHolder_ViewBinding<>(target, finder, source);
  }
}
