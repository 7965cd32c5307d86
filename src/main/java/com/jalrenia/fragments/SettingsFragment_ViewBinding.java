/*
 * Wires a settings fragment's views and clicks. The constructor looks up each view by id in the
 * source, stores the typed views in the target's fields, and attaches debounced click listeners
 * that call the target's handlers. The four clicked views are also kept in this binding so that
 * unbind can detach their listeners. unbind then clears the target fields, and it can run only
 * once per binding.
 */
package com.jalrenia.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here marks the binding as already
   * cleared.
   */
  protected T target;

  private View versionTextView;

  private View languageContainer;

  private View currencyContainer;

  private View licenseTextView;

  public SettingsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field or method if the id is
    // absent from the layout, so the layout ids and handler names must match the fragment.
    target.mSelectedCurrencyTextView = finder.findRequiredViewAsType(source, R.id.settingsSelectedCurrency, "field 'mSelectedCurrencyTextView'", TrivagoTextView.class);
    target.mSelectedLanguageTextView = finder.findRequiredViewAsType(source, R.id.settingsSelectedLanguage, "field 'mSelectedLanguageTextView'", TrivagoTextView.class);
    view = finder.findRequiredView(source, R.id.settingsVersionTextView, "field 'mVersionTextView' and method 'onVersionTextClick'");
    target.mVersionTextView = finder.castView(view, R.id.settingsVersionTextView, "field 'mVersionTextView'", TrivagoTextView.class);
    versionTextView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it after
    // a click, so a quick double tap runs onVersionTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
     public void doClick(View p0) {
        target.onVersionTextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.settingsLanguageContainer, "field 'mLanguageContainer' and method 'languageClick'");
    target.mLanguageContainer = finder.castView(view, R.id.settingsLanguageContainer, "field 'mLanguageContainer'", LinearLayout.class);
    languageContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
     public void doClick(View p0) {
        target.languageClick();
      }
    });
    // The currency container and license view get click handlers only; the target has no field for
    // them, so this binding holds the only references it needs for unbind.
    view = finder.findRequiredView(source, R.id.settingsCurrencyContainer, "method 'currencyClick'");
    currencyContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
     public void doClick(View p0) {
        target.currencyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.settingsThirdPartyLicencesTextView, "method 'onLicenseClick'");
    licenseTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
     public void doClick(View p0) {
        target.onLicenseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectedCurrencyTextView = null;
    target.mSelectedLanguageTextView = null;
    target.mVersionTextView = null;
    target.mLanguageContainer = null;

    // Listeners are removed before the references are dropped, so these views stop calling
    // handlers on a fragment whose bindings are gone.
    versionTextView.setOnClickListener(null);
    versionTextView = null;
    languageContainer.setOnClickListener(null);
    languageContainer = null;
    currencyContainer.setOnClickListener(null);
    currencyContainer = null;
    licenseTextView.setOnClickListener(null);
    licenseTextView = null;

    this.target = null;
  }
}
