/*
 * Fills a CurrencyViewHolder's radio button, text view and root layout from a row view, and clears
 * them again on unbind.
 */
package com.jalrenia.adapter;

import android.support.v7.widget.AppCompatRadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class CurrencyAdapter$CurrencyViewHolder_ViewBinding<T extends CurrencyAdapter.CurrencyViewHolder>
  implements Unbinder
{
  protected T target;
  
  public CurrencyAdapter$CurrencyViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name goes into that error message.
    target.radioButton = finder.findRequiredViewAsType(source, R.id.currencyRadioButton, "field 'radioButton'", AppCompatRadioButton.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.currencyTextView, "field 'textView'", TrivagoTextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.currencyRoot, "field 'root'", RelativeLayout.class);
  }
  
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.radioButton = null;
    target.textView = null;
    target.root = null;
    // With target now null, a second unbind call hits the exception above.
    this.target = null;
  }
}
