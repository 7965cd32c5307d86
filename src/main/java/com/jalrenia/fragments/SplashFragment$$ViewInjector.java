/*
 * Binds the splash fragment's views from a layout source into its fields and forwards taps on four
 * of them to the fragment's handlers. inject looks each view up by id through the finder, which
 * requires the view to exist, and casts it where the field has a narrower type. reset nulls the
 * same sixteen fields afterwards, so the fragment stops holding references to views of a layout
 * that has gone away.
 */
package com.jalrenia.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrenia.R;
import com.jalrenia.ui.views.RobotoButton;
import com.jalrenia.trivagoui.button.RobotoTextView;

public class SplashFragment$$ViewInjector {
  /**
   * Each lookup passes a description naming the field, and the method where one is bound, so a
   * missing id can be reported against it. A typed field such as mLogo gets a cast, which throws
   * ClassCastException if the layout uses a different widget class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final SplashFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splashScreenContainer, "field 'mSplashScreenContainer'");
    target.mSplashScreenContainer = view;
    view = finder.findRequiredView(source, R.id.splashErrorContainer, "field 'mErrorContainer' and method 'errorContainerClicked'");
    target.mErrorContainer = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap does
    // not run errorContainerClicked twice. Only this handler receives the clicked view, which it
    // fades out.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.errorContainerClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.splashLogoContainer, "field 'mLogoContainer'");
    target.mLogoContainer = view;
    view = finder.findRequiredView(source, R.id.splashLogo, "field 'mLogo'");
    target.mLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.splashLogoClaimContainer, "field 'mClaimContainer'");
    target.mClaimContainer = view;
    view = finder.findRequiredView(source, R.id.splashLogoClaim, "field 'mClaim'");
    target.mClaim = (RobotoTextView) view;
    view = finder.findRequiredView(source, R.id.splashViews, "field 'mSplashViews'");
    target.mSplashViews = view;
    view = finder.findRequiredView(source, R.id.splashSearchFieldContainer, "field 'mSearchFieldContainer'");
    target.mSearchFieldContainer = view;
    view = finder.findRequiredView(source, R.id.splashSearchFieldBackground, "field 'mSearchFieldBackground'");
    target.mSearchFieldBackground = view;
    view = finder.findRequiredView(source, R.id.splashSearchText, "field 'mSearchText' and method 'onSearchFieldClicked'");
    target.mSearchText = (RobotoTextView) view;
    // The same view is stored as mSearchText and made clickable; the handler takes no arguments,
    // so the clicked view is discarded.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSearchFieldClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.splashMicrophone, "field 'mSearchMicrophone' and method 'onMicrophoneClicked'");
    target.mSearchMicrophone = view;
    // Taps on the microphone start the search transition with voice input, through
    // onMicrophoneClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onMicrophoneClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.splashSearchIcon, "field 'mSearchIcon'");
    target.mSearchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.splashSearchButton, "field 'mSearchButton' and method 'searchButtonClicked'");
    target.mSearchButton = (RobotoButton) view;
    // The search button's handler decides whether to animate at once or wait for the app-start
    // data.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.searchButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.splashProgressWheel, "field 'mProgressWheel'");
    target.mProgressWheel = view;
    view = finder.findRequiredView(source, R.id.splashLoadingViews, "field 'mLoadingViews'");
    target.mLoadingViews = view;
    view = finder.findRequiredView(source, R.id.selectEndpointButton, "field 'mSelectEndpointButton'");
    target.mSelectEndpointButton = (Button) view;
  }

  /**
   * Clears exactly the fields inject assigned; the click listeners set there stay on the views
   * themselves.
   */
  public static void reset(SplashFragment target) {
    target.mSplashScreenContainer = null;
    target.mErrorContainer = null;
    target.mLogoContainer = null;
    target.mLogo = null;
    target.mClaimContainer = null;
    target.mClaim = null;
    target.mSplashViews = null;
    target.mSearchFieldContainer = null;
    target.mSearchFieldBackground = null;
    target.mSearchText = null;
    target.mSearchMicrophone = null;
    target.mSearchIcon = null;
    target.mSearchButton = null;
    target.mProgressWheel = null;
    target.mLoadingViews = null;
    target.mSelectEndpointButton = null;
  }
}
