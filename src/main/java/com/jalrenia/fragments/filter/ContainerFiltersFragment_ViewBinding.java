/*
 * Binds a container filters fragment's view pager, tab layout and close-panel button, and sends
 * close clicks to closeButtonClicked. Binding happens wholly in the constructor. Unbind nulls the
 * fields, detaches the listener and clears the target, so calling it twice throws.
 */
package com.jalrenia.fragments.filter;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.SwipeDisableViewPager;
import com.jalrenia.youzhan.R;

public class ContainerFiltersFragment_ViewBinding<T extends ContainerFiltersFragment> implements Unbinder {
  protected T target;

  private View closeButtonView;

  public ContainerFiltersFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.filter_viewpager, "field 'mViewPager'", SwipeDisableViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The button is assigned without a cast, so its field accepts a plain View. The local
    // reference is kept so unbind can remove the listener.
    view = finder.findRequiredView(source, R.id.searchClosePanelButton, "field 'mSearchClosePanelButton' and method 'closeButtonClicked'");
    target.mSearchClosePanelButton = view;
    closeButtonView = view;
    closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mSearchClosePanelButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
