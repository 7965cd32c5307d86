/*
 * Content shown for one hotel node on the map: construction inflates the map element layout into
 * this view and binds its best-deal text field. Both shorter constructors pass through to the
 * three-argument one.
 */
package com.jalrenia.ui.views.hotelresults;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.youzhan.R;

/**
 * This class handles the view content displayed per hotel node on the map view
 */
public class HotelMapElementView extends LinearLayout {

    @BindView(R.id.best_deal_button_text)
    TextView mBestDealButtonText;

    public HotelMapElementView(Context context) {
        this(context, null);
    }

    public HotelMapElementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelMapElementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.map_item_element, this);
        // Binding must follow inflation, since the text view exists only once the layout is added.
        ButterKnife.bind(this);
    }
}
