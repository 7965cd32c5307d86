package com.jalrenia.ui.views.photopager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.youzhan.R;

/**
 * Footer of the full-screen gallery: arrows to the previous and next photo around a "3 / 12"
 * counter. It follows the pager given to setViewPager.
 */
public class HotelGalleryFooter extends LinearLayout {

    @BindView(R.id.arrowStart)
    Button mArrowStart;
    @BindView(R.id.arrowEnd)
    Button mArrowEnd;
    @BindView(R.id.counter)
    TextView mCounter;

    private ViewPager viewPager;

    public HotelGalleryFooter(Context context) {
        this(context, null);
    }

    public HotelGalleryFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.hotel_gallery_footer, this);
        ButterKnife.bind(this);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        update();
    }

    /**
     * Shows the counter for the pager's current page and hides an arrow that has no photo to go
     * to.
     */
    public void update() {
        int count = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        int position = viewPager.getCurrentItem();
        mCounter.setText(count == 0 ? "" : (position + 1) + " / " + count);
        mArrowStart.setVisibility(position > 0 ? VISIBLE : INVISIBLE);
        mArrowEnd.setVisibility(position < count - 1 ? VISIBLE : INVISIBLE);
    }

    void onarrowStart() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    void onarrowEnd() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }
}
