/*
 * Attaches the in-app browser layout's toolbar, title, navigation buttons, web view container and
 * progress bar to WebBrowserActivity. The back and forward buttons are wired to its browser
 * navigation handlers through debouncing listeners. Those two buttons are also held in this
 * object's own fields, so unbind can detach their listeners after clearing the activity's fields.
 * Every lookup is required, and unbind may run only once.
 */
package com.jalrenia.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.SmoothProgressBar;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class WebBrowserActivity_ViewBinding<T extends WebBrowserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mBackButton, which unbind nulls before it removes the listeners.
   */
  private View backButton;

  private View forwardButton;

  public WebBrowserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mActionBarTitle = finder.findRequiredViewAsType(source, R.id.actionbarTitle, "field 'mActionBarTitle'", TrivagoTextView.class);
    target.mNavigationButtons = finder.findRequiredView(source, R.id.inAppBrowserNavigationButtons, "field 'mNavigationButtons'");
    // One view instance becomes the activity field, the unbind reference and the click target. The
    // description names both uses so a missing id reports each of them.
    view = finder.findRequiredView(source, R.id.inAppBrowserBackButton, "field 'mBackButton' and method 'onClickBackBrowser'");
    target.mBackButton = view;
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackBrowser();
      }
    });
    view = finder.findRequiredView(source, R.id.inAppBrowserForwardButton, "field 'mForwardButton' and method 'onClickForwardBrowser'");
    target.mForwardButton = view;
    forwardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForwardBrowser();
      }
    });
    target.mWebViewContainer = finder.findRequiredViewAsType(source, R.id.webViewContainer, "field 'mWebViewContainer'", FrameLayout.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", SmoothProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mActionBarTitle = null;
    target.mNavigationButtons = null;
    target.mBackButton = null;
    target.mForwardButton = null;
    target.mWebViewContainer = null;
    target.mProgressBar = null;

    // The listeners capture target, so they are removed to stop the views from holding the
    // activity or reaching it after unbind.
    backButton.setOnClickListener(null);
    backButton = null;
    forwardButton.setOnClickListener(null);
    forwardButton = null;

    this.target = null;
  }
}
