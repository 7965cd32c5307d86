package com.jalrenia.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.jalrenia.activities.extras.ImagePagerActivityExtras;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.interfaces.IImage;
import com.jalrenia.ui.views.hoteldetails.HotelDetailFragmentToolbar;
import com.jalrenia.ui.views.photopager.HotelGalleryClickoutFooter;
import com.jalrenia.ui.views.photopager.HotelGalleryFooter;
import com.jalrenia.ui.views.photopager.HotelGalleryPhotoViewAttacher;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen gallery of the loaded hotel's photos, opened at the photo of the extras. A photo can
 * be zoomed, or dragged up or down to close the gallery. Below the photos the best deal leads to
 * the partner.
 */
public class ImagePagerActivity extends RxAppCompatActivity implements HotelGalleryPhotoViewAttacher.OnSwipeToDismissListener {

    @BindView(R.id.toolbar)
    HotelDetailFragmentToolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.footer)
    HotelGalleryFooter mFooter;
    @BindView(R.id.image_pager_clickout_footer)
    FrameLayout mClickoutFooter;
    @BindView(R.id.noImagesContainer)
    ImageView mNoImageContainer;
    @BindView(R.id.imagePagerBackground)
    View mImagePagerBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ButterKnife.bind(this);

        HotelDetails hotelDetails = ApiDependencyConfiguration.getInstance(getApplicationContext()).getSearchManager().getHotelDetails();
        List<IImage> images = hotelDetails != null && hotelDetails.getImages() != null ? hotelDetails.getImages() : new ArrayList<>();

        if (hotelDetails != null) {
            mToolbar.setHotelData(hotelDetails.getName(), hotelDetails.getCategory(), hotelDetails.getSuperior());
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_lightest);
        mToolbar.setNavigationOnClickListener(view -> finish());

        mViewPager.setAdapter(new ImagePagerAdapter(images));
        mViewPager.setCurrentItem(ImagePagerActivityExtras.from(this).imageIndex);
        mFooter.setViewPager(mViewPager);

        if (images.isEmpty()) {
            mNoImageContainer.setImageResource(R.drawable.ic_no_images);
            mNoImageContainer.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.GONE);
        } else {
            mNoImageContainer.setVisibility(View.GONE);
        }

        HotelGalleryClickoutFooter clickoutFooter = new HotelGalleryClickoutFooter(this);
        mClickoutFooter.addView(clickoutFooter);
        if (clickoutFooter.isHidden()) {
            mClickoutFooter.setVisibility(View.GONE);
        }
        clickoutFooter.getViewModel().getClickoutIntents().compose(bindToLifecycle()).subscribe(intent -> startActivity(intent));
    }

    @Override
    public void onDismiss() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The background and the bars fade out while a photo is dragged away.
     */
    @Override
    public void onSwipeProgress(float alpha) {
        mImagePagerBackground.setAlpha(alpha);
        mToolbar.setAlpha(alpha);
        mFooter.setAlpha(alpha);
        mClickoutFooter.setAlpha(alpha);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private final List<IImage> images;
        /**
         * Glide keeps its request in the view's tag, so the attachers are kept here.
         */
        private final Map<View, HotelGalleryPhotoViewAttacher> attachers = new HashMap<>();

        ImagePagerAdapter(List<IImage> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            final HotelGalleryPhotoViewAttacher attacher = new HotelGalleryPhotoViewAttacher(imageView);
            attacher.setSwipeToDismissListener(ImagePagerActivity.this);
            attachers.put(imageView, attacher);

            Glide.with(ImagePagerActivity.this)
                    .load(images.get(position).getImageUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The zoom bounds follow the drawable once it is set.
                            imageView.post(attacher::update);
                            return false;
                        }
                    })
                    .into(imageView);

            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            attachers.remove(imageView).cleanup();
            container.removeView(imageView);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
