/*
 * Connects the splash layout's views to SplashActivity's fields and click handlers, and
 * disconnects them in unbind. Most views are required. The background image, the sign-in views and
 * the locale widget with its flag and text are optional; when the layout lacks them, the matching
 * fields stay null. Up to six views get debouncing click listeners, and this object keeps its own
 * reference to each so unbind can detach them after the activity's fields are cleared. unbind may
 * run only once.
 */
package com.jalrenia.activities;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.MALoginStateView;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  /**
   * The activity being bound. It is nulled at the end of unbind, which makes a second unbind
   * throw.
   */
  protected T target;

  private View errorContainer;

  private View searchMicrophone;

  private View maLoginStateView;

  /**
   * Stays null when the layout has no locale widget; unbind checks for that before detaching.
   */
  private View localeWidget;

  /**
   * searchFieldContainer and searchFab have no activity field, so these are the only references
   * unbind has to them.
   */
  private View searchFieldContainer;

  private View searchFab;

  /**
   * A required lookup fails at once if its view is missing and names the field or method from its
   * description string. An optional lookup returns null instead, and nothing is attached to it.
   */
  public SplashActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSplashBaseView = finder.findRequiredView(source, R.id.splashBaseView, "field 'mSplashBaseView'");
    // Optional lookup: a layout without the background image leaves mBackgroundImage null, so
    // activity code reading it has to allow for that.
    target.mBackgroundImage = finder.findOptionalViewAsType(source, R.id.activity_splash_background_image, "field 'mBackgroundImage'", ImageView.class);
    // One untyped view serves as the activity field, the unbind reference and the owner of the
    // listener.
    view = finder.findRequiredView(source, R.id.splashErrorContainer, "field 'mErrorContainer' and method 'errorContainerClicked'");
    target.mErrorContainer = view;
    errorContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.errorContainerClicked(p0);
      }
    });
    target.mLogo = finder.findRequiredViewAsType(source, R.id.splashLogo, "field 'mLogo'", ImageView.class);
    target.mClaim = finder.findRequiredViewAsType(source, R.id.splashLogoClaim, "field 'mClaim'", TrivagoTextView.class);
    target.mSplashViews = finder.findRequiredView(source, R.id.splashViews, "field 'mSplashViews'");
    target.mSearchText = finder.findRequiredViewAsType(source, R.id.splashSearchText, "field 'mSearchText'", TrivagoTextView.class);
    view = finder.findRequiredView(source, R.id.splashMicrophone, "field 'mSearchMicrophone' and method 'onMicrophoneClicked'");
    target.mSearchMicrophone = view;
    searchMicrophone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicrophoneClicked();
      }
    });
    target.mSearchIcon = finder.findRequiredViewAsType(source, R.id.splashPositionIcon, "field 'mSearchIcon'", ImageView.class);
    target.mProgressWheel = finder.findRequiredView(source, R.id.splashProgressWheel, "field 'mProgressWheel'");
    target.mSelectEndpointButton = finder.findRequiredViewAsType(source, R.id.selectEndpointButton, "field 'mSelectEndpointButton'", Button.class);
    // castView checks the view is a MALoginStateView before it is stored. The untyped reference is
    // the one that gets the listener.
    view = finder.findRequiredView(source, R.id.simplifiedHomepageMALoginStateView, "field 'mMALoginStateView' and method 'openMemberArea'");
    target.mMALoginStateView = finder.castView(view, R.id.simplifiedHomepageMALoginStateView, "field 'mMALoginStateView'", MALoginStateView.class);
    maLoginStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMemberArea();
      }
    });
    target.mImageViewSignIn = finder.findOptionalViewAsType(source, R.id.imageViewSplashSignIn, "field 'mImageViewSignIn'", FloatingActionButton.class);
    target.mTextViewSignIn = finder.findOptionalViewAsType(source, R.id.textViewSplashSignIn, "field 'mTextViewSignIn'", TextView.class);
    // The locale widget is optional, so the listener is attached only inside the null check below.
    // Without that check, a layout lacking the widget would throw NullPointerException at
    // setOnClickListener.
    view = finder.findOptionalView(source, R.id.activity_splash_locale_widget);
    target.mLocaleWidget = finder.castView(view, R.id.activity_splash_locale_widget, "field 'mLocaleWidget'", LinearLayout.class);
    if (view != null) {
      localeWidget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLocaleWidgetClicked();
        }
      });
    }
    target.mLocaleWidgetFlag = finder.findOptionalViewAsType(source, R.id.activity_splash_locale_widget_flag, "field 'mLocaleWidgetFlag'", ImageView.class);
    target.mLocaleWidgetText = finder.findOptionalViewAsType(source, R.id.activity_splash_locale_widget_text, "field 'mLocaleWidgetText'", TextView.class);
    // Both search entry points bind only a handler and have no activity field, so their
    // descriptions mention the method alone.
    view = finder.findRequiredView(source, R.id.splashSearchFieldContainer, "method 'onSearchFieldClicked'");
    searchFieldContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchFieldClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.splashFab, "method 'searchButtonClicked'");
    searchFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind before any null listener reference below is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSplashBaseView = null;
    target.mBackgroundImage = null;
    target.mErrorContainer = null;
    target.mLogo = null;
    target.mClaim = null;
    target.mSplashViews = null;
    target.mSearchText = null;
    target.mSearchMicrophone = null;
    target.mSearchIcon = null;
    target.mProgressWheel = null;
    target.mSelectEndpointButton = null;
    target.mMALoginStateView = null;
    target.mImageViewSignIn = null;
    target.mTextViewSignIn = null;
    target.mLocaleWidget = null;
    target.mLocaleWidgetFlag = null;
    target.mLocaleWidgetText = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable and stops clicks reaching it after unbind.
    errorContainer.setOnClickListener(null);
    errorContainer = null;
    searchMicrophone.setOnClickListener(null);
    searchMicrophone = null;
    maLoginStateView.setOnClickListener(null);
    maLoginStateView = null;
    // Mirrors the optional lookup: when the layout had no locale widget, this reference was never
    // set and there is nothing to detach.
    if (localeWidget != null) {
      localeWidget.setOnClickListener(null);
      localeWidget = null;
    }
    searchFieldContainer.setOnClickListener(null);
    searchFieldContainer = null;
    searchFab.setOnClickListener(null);
    searchFab = null;

    this.target = null;
  }
}
