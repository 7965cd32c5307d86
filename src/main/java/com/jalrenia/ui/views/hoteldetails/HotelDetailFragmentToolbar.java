/*
 * The toolbar inflates its own layout into itself and binds the hotel-name text and the star row.
 * Each setHotelInfo call fills them again. setHotelData only turns nullable boxed input into plain
 * values before it calls setHotelInfo.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.youzhan.R;

/**
 * Toolbar of the hotel screens that shows the hotel name with its stars.
 */
public class HotelDetailFragmentToolbar extends Toolbar {

    @BindView(R.id.toolbarStarContainer)
    LinearLayout mToolbarStarContainer;

    @BindView(R.id.toolbarHotelName)
    TextView mToolbarHotelName;

    public HotelDetailFragmentToolbar(Context context) {
        this(context, null);
    }

    public HotelDetailFragmentToolbar(Context context, AttributeSet attrs) {
        // Passes the toolbarStyle theme attribute as the default style, so the shorter
        // constructors pick up the theme's toolbar look.
        this(context, attrs, R.attr.toolbarStyle);
    }

    public HotelDetailFragmentToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before binding so that the bound ids exist among this view's
        // children.
        inflate(getContext(), R.layout.hotel_detail_fragment_toolbar, this);
        ButterKnife.bind(this);
    }

    /**
     * A null category shows no stars, a null superior flag counts as false.
     */
    public void setHotelData(String name, Integer category, Boolean superior) {
        setHotelInfo(name, category, superior != null && superior);
    }

    /**
     * Shows one star per category step, followed by an "S" for superior hotels.
     */
    public void setHotelInfo(String name, Integer category, boolean superior) {
        mToolbarHotelName.setText(name);

        // Clearing first stops repeated calls from adding up: category 3 and then 2 leaves two
        // stars, not five.
        mToolbarStarContainer.removeAllViews();
        // A zero or negative category adds no stars because the loop never runs.
        int stars = category == null ? 0 : category;
        for (int i = 0; i < stars; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(R.drawable.ic_star_rating);
            mToolbarStarContainer.addView(star);
        }
        if (superior) {
            TextView superiorView = new TextView(getContext());
            superiorView.setText("S");
            // The "S" takes the name's current colour so that it matches the title.
            superiorView.setTextColor(mToolbarHotelName.getCurrentTextColor());
            mToolbarStarContainer.addView(superiorView);
        }
    }
}
