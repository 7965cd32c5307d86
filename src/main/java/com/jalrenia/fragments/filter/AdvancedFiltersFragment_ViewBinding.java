/*
 * Binds a fragment's filter group container, scroll view and reset button from a view source into
 * the target's fields, and sends reset clicks to resetButtonClicked. All lookups run in the
 * constructor, so a missing or wrongly typed required view fails at bind time. Unbind clears the
 * fields, then the listener, then the target, so a second unbind throws.
 */
package com.jalrenia.fragments.filter;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.ui.views.filter.advanced.AdvancedFilterGroupContainer;
import com.jalrenia.youzhan.R;

public class AdvancedFiltersFragment_ViewBinding<T extends AdvancedFiltersFragment> implements Unbinder {
  protected T target;

  private View resetButtonView;

  public AdvancedFiltersFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAdvancedFilterGroupContent = finder.findRequiredViewAsType(source, R.id.advancedFilterGroupContent, "field 'mAdvancedFilterGroupContent'", AdvancedFilterGroupContainer.class);
    target.mAdvancedFilterScrollView = finder.findRequiredViewAsType(source, R.id.advancedFilterScrollView, "field 'mAdvancedFilterScrollView'", ScrollView.class);
    // The view is looked up once as a plain View so the same instance can fill the cast field and
    // also carry the listener that unbind later removes.
    view = finder.findRequiredView(source, R.id.resetButton, "field 'mResetButton' and method 'resetButtonClicked'");
    target.mResetButton = finder.castView(view, R.id.resetButton, "field 'mResetButton'", TrivagoButton.class);
    resetButtonView = view;
    resetButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resetButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdvancedFilterGroupContent = null;
    target.mAdvancedFilterScrollView = null;
    target.mResetButton = null;

    resetButtonView.setOnClickListener(null);
    resetButtonView = null;

    this.target = null;
  }
}
