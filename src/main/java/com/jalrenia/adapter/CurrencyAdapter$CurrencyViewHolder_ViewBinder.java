/*
 * Gives ButterKnife a way to bind a CurrencyAdapter.CurrencyViewHolder: bind builds the binding
 * object that fills the holder's views and can later clear them.
 */
package com.jalrenia.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CurrencyAdapter$CurrencyViewHolder_ViewBinder
  implements ViewBinder<CurrencyAdapter.CurrencyViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, CurrencyAdapter.CurrencyViewHolder target, Object source)
  {
    return new CurrencyAdapter$CurrencyViewHolder_ViewBinding<>(target, finder, source);
  }
}
