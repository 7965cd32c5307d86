/*
 * Connects the dashboard fragment's view fields to views in an inflated layout and disconnects
 * them again. The constructor looks up each view by resource id in the source through the finder
 * and assigns it to the matching field on the target. The quoted field name is used in the
 * finder's error when a required view is missing. unbind nulls the same fields and then drops the
 * target, so a binding can be cleared only once.
 */
package com.jalrenia.memberarea.fragments;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class DashboardFragment_ViewBinding<T extends DashboardFragment> implements Unbinder {
  protected T target;

  public DashboardFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mContentLayout = finder.findRequiredViewAsType(source, R.id.member_area_fragment_layout, "field 'mContentLayout'", FrameLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.member_area_fragment_toolbar, "field 'mToolbar'", Toolbar.class);
    // The toolbar shadow is found without a type argument, so it is assigned as a plain View
    // rather than cast to a widget class.
    target.mToolbarShadow = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'mToolbarShadow'");
    target.mBackgroundImage = finder.findRequiredViewAsType(source, R.id.dashboard_fragment_background_image, "field 'mBackgroundImage'", ImageView.class);
    target.mHotelListLayout = finder.findRequiredViewAsType(source, R.id.dashboard_fragment_hotel_lists_layout, "field 'mHotelListLayout'", LinearLayout.class);
    target.mUserNameTextView = finder.findRequiredViewAsType(source, R.id.dashboard_fragment_username_textview, "field 'mUserNameTextView'", TextView.class);
    target.mWelcomeMessageTextView = finder.findRequiredViewAsType(source, R.id.dashboard_fragment_welcome_message, "field 'mWelcomeMessageTextView'", TextView.class);
    target.mUserImageShadow = finder.findRequiredViewAsType(source, R.id.dashboard_fragment_profile_picture_shadow_imageview, "field 'mUserImageShadow'", ImageView.class);
    target.mUserImage = finder.findRequiredViewAsType(source, R.id.dashboard_fragment_profile_picture_imageview, "field 'mUserImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentLayout = null;
    target.mToolbar = null;
    target.mToolbarShadow = null;
    target.mBackgroundImage = null;
    target.mHotelListLayout = null;
    target.mUserNameTextView = null;
    target.mWelcomeMessageTextView = null;
    target.mUserImageShadow = null;
    target.mUserImage = null;

    // Clearing the reference releases the fragment and arms the guard above for any later unbind
    // call.
    this.target = null;
  }
}
