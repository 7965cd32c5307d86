/*
 * Looks up the image pager's toolbar, view pager, gallery footer, clickout footer, no-images image
 * and background view by resource id and stores them in the activity's fields; unbind sets them
 * back to null.
 */
package com.jalrenia.activities;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.hoteldetails.HotelDetailFragmentToolbar;
import com.jalrenia.ui.views.photopager.HotelGalleryFooter;
import com.jalrenia.youzhan.R;

public class ImagePagerActivity_ViewBinding<T extends ImagePagerActivity> implements Unbinder {
  protected T target;

  public ImagePagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and type-checked; the string names the field in the error raised
    // when the view is missing or has another type.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HotelDetailFragmentToolbar.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mFooter = finder.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", HotelGalleryFooter.class);
    target.mClickoutFooter = finder.findRequiredViewAsType(source, R.id.image_pager_clickout_footer, "field 'mClickoutFooter'", FrameLayout.class);
    target.mNoImageContainer = finder.findRequiredViewAsType(source, R.id.noImagesContainer, "field 'mNoImageContainer'", ImageView.class);
    // This view is fetched without a type check, through findRequiredView.
    target.mImagePagerBackground = finder.findRequiredView(source, R.id.imagePagerBackground, "field 'mImagePagerBackground'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Returning on a null target makes a second unbind call do nothing.
    if (target == null) {
      return;
    }

    target.mToolbar = null;
    target.mViewPager = null;
    target.mFooter = null;
    target.mClickoutFooter = null;
    target.mNoImageContainer = null;
    target.mImagePagerBackground = null;

    // Dropping the reference marks this binding as unbound and stops it from holding the activity.
    this.target = null;
  }
}
