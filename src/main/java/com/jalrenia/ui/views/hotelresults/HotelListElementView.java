package com.jalrenia.ui.views.hotelresults;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.youzhan.R;

/**
 * This class handles the view content displayed per hotel in the result list, the list's
 * counterpart of HotelMapElementView
 */
public class HotelListElementView extends LinearLayout {

    @BindView(R.id.image_hotel_container)
    RelativeLayout mImageHotelContainer;

    @BindView(R.id.best_deal_button_text)
    TextView mBestDealButtonText;

    public HotelListElementView(Context context) {
        this(context, null);
    }

    public HotelListElementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelListElementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflates into this LinearLayout first, so both bound views exist when binding looks them
        // up.
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.region_search_result_list_item_card, this);
        ButterKnife.bind(this);
    }
}
