/*
 * Fills a LocaleViewHolder's radio button, domain and country texts and flag image from a row
 * view, and clears them again on unbind.
 */
package com.jalrenia.adapter;

import android.support.v7.widget.AppCompatRadioButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class TrivagoLocaleFragmentAdapter$LocaleViewHolder_ViewBinding<T extends TrivagoLocaleFragmentAdapter.LocaleViewHolder>
  implements Unbinder
{
  protected T target;
  
  public TrivagoLocaleFragmentAdapter$LocaleViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each required lookup throws if the id is absent from source or the view has another type;
    // the quoted field name is used in that error.
    target.radioButton = finder.findRequiredViewAsType(source, R.id.localeRadioButton, "field 'radioButton'", AppCompatRadioButton.class);
    target.domainTextView = finder.findRequiredViewAsType(source, R.id.localeDomainTextView, "field 'domainTextView'", TrivagoTextView.class);
    target.countryTextView = finder.findRequiredViewAsType(source, R.id.localeCountryTextView, "field 'countryTextView'", TrivagoTextView.class);
    target.flagImageView = finder.findRequiredViewAsType(source, R.id.localeFlagImageView, "field 'flagImageView'", ImageView.class);
  }
  
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the fields drops the holder's references to the row's views.
    target.radioButton = null;
    target.domainTextView = null;
    target.countryTextView = null;
    target.flagImageView = null;
    // Once target is null, any further unbind call throws the exception above.
    this.target = null;
  }
}
