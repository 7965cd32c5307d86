/*
 * Shows a hotel's images in a swipeable pager with a "current | total" counter, loads each page's
 * image with Glide, and can advance pages automatically. Auto-scroll ticks come from the view
 * model's observable, subscribed while the view is attached; a tick moves one page forward only
 * when the current and next images have finished loading, and scrolling stops on reaching the last
 * page. Touching the pager stops auto-scroll and marks the gallery as touched, after which page
 * selections are sent to the tracking client as swipe events. setImages swaps in a new adapter,
 * and the page-change listener keeps the counter in step with the drag.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.booking.rtlviewpager.RtlViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.interfaces.IImage;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.InflaterUtils;
import com.jalrenia.util.PrecisionUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.listener.OnClickStartImagePager;
import com.jalrenia.viewmodel.hoteldetails.HotelDetailsPreviewGalleryViewModel;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class HotelDetailsGalleryPagerLayout extends FrameLayout {

    private HotelDetailsPreviewGalleryViewModel viewModel;

    @BindView(R.id.HotelDetailsGalleryViewPager)
    RtlViewPager mViewPager;

    @BindView(R.id.HotelDetailsImageNumbers)
    TextView mImageNumber;

    /**
     * Total shown in the counter, set by the adapter's setImages; while it is zero, onPageScrolled
     * does nothing.
     */
    private Integer imageCount = 0;

    @SuppressWarnings("FieldCanBeLocal")
    private TrackingClient trackingClient;

    @SuppressWarnings("FieldCanBeLocal")
    private Integer hotelId;

    @SuppressWarnings("FieldCanBeLocal")
    private Integer searchId;

    /**
     * Positions whose image Glide reported ready, checked by isNextImageLoaded; a recreated page
     * adds its position again, which is harmless because the list is only queried with contains.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private List<Integer> loadedPositions;

    /**
     * Becomes true on the first touch of the pager; until then page selections are not tracked.
     */
    boolean userTouched = false;

    /**
     * Page that setImages jumps to; the counter starts at this value plus one.
     */
    private int positionToRestore = 0;

    private boolean autoScrolling = false;

    public HotelDetailsGalleryPagerLayout(Context context)
    {
        this(context, null);
    }

    public HotelDetailsGalleryPagerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Ticks are handled on the main thread because they change the pager, and any tick that
        // arrives before the current and next images are loaded is dropped rather than queued.
        viewModel
            .getAutoScrollObservable()
            .compose(RxLifecycle.bindView(this))//will be unsubscribed when the view is detached
            .observeOn(AndroidSchedulers.mainThread())
            .filter(__ -> isNextImageLoaded())
            .subscribe( __ -> {

                // scroll
                int nextPosition = mViewPager.getCurrentItem() + 1;
                // With 5 pages and current item 3, nextPosition is 4: the pager slides to 4, and
                // since 4 equals count - 1 the check below stops auto-scroll.
                if ( nextPosition < mViewPager.getAdapter().getCount() )
                {
                    mViewPager.setCurrentItem(nextPosition, true);//do the smooth scroll to the next position
                }

                //finalize auto scrolling
                if ( nextPosition == mViewPager.getAdapter().getCount() -1 )
                {
                    stopAutoScroll();
                }
            });

        // Returning false leaves the event to the pager so the swipe itself still happens.
        mViewPager.setOnTouchListener(( v,  motionEvent) -> {
            stopAutoScroll();
            userTouched = true;
            return false;
        });
    }

    /**
     * The layout must be inflated and bound before mViewPager is used, and the view model is
     * created here so onAttachedToWindow has one to subscribe to.
     */
    private void initView() {
        inflate(getContext(), R.layout.hotel_details_gallery_viewpager, this);
        ButterKnife.bind(this);
        loadedPositions = new ArrayList<>();
        // An empty adapter is set up front so getAdapter returns one before any images arrive.
        mViewPager.setAdapter(new DetailsGalleryPagerAdapter());
        mViewPager.addOnPageChangeListener(new DetailsGalleryPageChangeListener());
        viewModel = new HotelDetailsPreviewGalleryViewModel(getContext());
        trackingClient = ApiDependencyConfiguration.getInstance(getContext()).getTrackingClient();
    }

    /**
     * True only when Glide has reported both the current page and the following page as loaded.
     */
    final boolean isNextImageLoaded()
    {
        int currentPosition = getViewPager().getCurrentItem();
        return loadedPositions.contains(currentPosition) && loadedPositions.contains( currentPosition + 1 );
    }

    /**
     * Callers pass a 1-based number; 3 with 10 images shows "3 | 10".
     */
    private void setImageNumber(int number) {
        mImageNumber.setText(number + " | " + imageCount);
    }

    public HotelDetailsPreviewGalleryViewModel getViewModel()
    {
        return viewModel;
    }

    /**
     * Passing null makes setImages install an empty adapter.
     */
    public void clearImages() {
        setImages(null, 0, 0);
    }

    /**
     * The adapter is rebuilt only when clearing or when the new list is longer than the current
     * page count. With 4 pages shown, a list of 4 images does nothing, while a list of 6 rebuilds
     * the adapter, stores the ids and jumps to positionToRestore.
     */
    public void setImages(List<IImage> images, Integer hotelId, Integer searchId) {
        if (images == null || mViewPager.getAdapter().getCount() < images.size()) {
            DetailsGalleryPagerAdapter adapter;

            if (images != null) {
                // This uses the old imageCount; the new adapter's setImages then rewrites the
                // counter with positionToRestore + 1 when the list is not empty.
                setImageNumber(mViewPager.getCurrentItem() + 1); // Item numbering start at 0
                adapter = new DetailsGalleryPagerAdapter();
                adapter.setImages(images);
                mViewPager.setAdapter(adapter);
            } else {
                // An empty adapter has count 0, so startAutoScroll does nothing until images
                // arrive.
                adapter = new DetailsGalleryPagerAdapter();
                mViewPager.setAdapter(adapter);
            }

            this.hotelId = hotelId;
            this.searchId = searchId;

            // Jumps without animation to the saved page.
            mViewPager.setCurrentItem(positionToRestore);
        }
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Drag direction within one page transition, inferred from how positionOffset changes.
     */
    private enum Direction {
        UNKNOWN, RIGHT, LEFT
    }

    /**
     * Read by setImages and the adapter's setImages, so it takes effect only if set before images
     * are supplied.
     */
    public void setPositionToRestore(int positionToRestore) {
        this.positionToRestore = positionToRestore;
    }

    /**
     * Updates the counter once a drag passes the middle of a page and reports touched page changes
     * to tracking.
     */
    private class DetailsGalleryPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Last page selected after a touch, used to tell a forward swipe from a backward one.
         */
        private int lastPosition = 0;
        /**
         * Starting from 0.5 lets the first move past the midpoint in either direction count as a
         * crossing.
         */
        private float lastOffset = 0.5f;

        private Direction direction = Direction.UNKNOWN;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (imageCount == 0) return;

            // Direction is fixed by the first change in offset and kept until the offset returns
            // to a page boundary.
            if (direction == Direction.UNKNOWN) {
                if (lastOffset < positionOffset) {
                    direction = Direction.RIGHT;
                } else if (lastOffset > positionOffset) {
                    direction = Direction.LEFT;
                }
            }

            if (PrecisionUtils.almostEqual(positionOffset, 0.0f)) {
                // back at a page boundary, reset
                direction = Direction.UNKNOWN;
                lastOffset = 0.5f;
            }

            switch (direction) {
                case RIGHT:
                    // Dragging right from position 2, an offset going 0.4 to 0.6 shows 4, the next
                    // page in 1-based terms; going back 0.6 to 0.4 shows 3 again.
                    if (lastOffset <= 0.5 && positionOffset > 0.5) {
                        setImageNumber(position + 2);
                    } else if (lastOffset >= 0.5 && positionOffset < 0.5) {
                        setImageNumber(position + 1);
                    }
                    break;
                case LEFT:
                    // Dragging left, position is the page on the left, so dropping below 0.5 shows
                    // that page (position + 1) and rising back above shows the right-hand page.
                    if (lastOffset >= 0.5 && positionOffset < 0.5) {
                        setImageNumber(position + 1);
                    } else if (lastOffset <= 0.5 && positionOffset > 0.5) {
                        setImageNumber(position + 2);
                    }
                default:
                    break;
            }
            lastOffset = positionOffset;
        }

        @Override
        public void onPageSelected(int position) {
            // Nothing is tracked until the pager has been touched.
            if (userTouched) {
                Map<Integer, Integer[]> extraKeyValues = new HashMap<>();
                // The direction goes under key 300; when position equals lastPosition no direction
                // is added, yet the event is still sent.
                if (position < lastPosition) {
                    extraKeyValues.put(300, new Integer[]{TrackingParameter.GALLERY_SWIPE_PREVIOUS});
                } else if (position > lastPosition) {
                    extraKeyValues.put(300, new Integer[]{TrackingParameter.GALLERY_SWIPE_NEXT});
                }
                trackingClient.trackEventWithCounts(hotelId, searchId, TrackingParameter.GALLERY_SWIPE_EVENT, hotelId.toString(), extraKeyValues);
                // lastPosition advances only on tracked selections.
                lastPosition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) { }
    }

    /**
     * Each page is a single ImageView made per position; the list changes only by building a new
     * adapter in setImages.
     */
    private class DetailsGalleryPagerAdapter extends PagerAdapter
    {
        private List<IImage> images = new ArrayList<>();

        /**
         * Also shows the counter and updates imageCount; for an empty list the counter text is
         * left unchanged.
         */
        public void setImages(List<IImage> images) {
            this.images = images;
            mImageNumber.setVisibility(VISIBLE);
            imageCount = images.size();

            if (imageCount == 0) return;

            setImageNumber(positionToRestore + 1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent because instantiateItem has to add the page to the container
            // itself, which happens below.
            ImageView imageView = (ImageView) InflaterUtils.inflateView(getContext(), R.layout.details_gallery_item, null);
            Glide.with(getContext())
                    .load(images.get(position).getImageUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // A failed load never marks the position, so auto-scroll ticks keep
                            // being dropped while that page is next.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Marks the page as loaded so auto-scroll may move onto it; returning
                            // false lets Glide set the image as usual.
                            loadedPositions.add( position );
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .animate(R.anim.fade_in)
                    .into(imageView);
            imageView.setOnClickListener(new OnClickStartImagePager(position, getContext()));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            // Returns 0 when the list is null.
            return images != null ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Starts auto scrolling if there is more than one image.
     */
    public void startAutoScroll()
    {
        if ( mViewPager.getAdapter().getCount() > 1 )
        {
            // Asks the view model to start emitting ticks, which the subscription made on attach
            // turns into page moves.
            viewModel.startAutoScrollCommand.onNext((Void) null);
            autoScrolling = true;
        }
    }

    public void stopAutoScroll()
    {
        // Signals the view model even when no auto-scroll is running.
        viewModel.stopAutoScrollCommand.onNext((Void) null);
        autoScrolling = false;
    }

    public boolean isAutoScrolling()
    {
        return autoScrolling;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view model is created only in initView, so a later attach subscribes to this same,
        // already released instance.
        viewModel.release();
        super.onDetachedFromWindow();
    }
}
