/*
 * A horizontal footer bar that inflates its own layout, binds its child views and creates its own
 * HotelGalleryClickoutViewModel. It then drives those views from the model's streams: partner
 * name, price text, best-deal button visibility and a hide event. Every constructor leads into the
 * three-argument one, so setup runs exactly once per instance. How the price is shown depends on
 * whether the model reports a strike-through price. If it does, the big text shows the struck
 * price and the small text the current one; if not, only the big text shows the price, in green.
 */
package com.jalrenia.ui.views.photopager;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.viewmodel.hotelgallery.HotelGalleryClickoutViewModel;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HotelGalleryClickoutFooter extends LinearLayout {
    @BindView(R.id.price_big)
    protected TextView mPriceBig;
    @BindView(R.id.price_small)
    protected TextView mPriceSmall;
    @BindView(R.id.partner_name)
    protected TextView mPartnerNameTextView;

    @BindView(R.id.best_deal_button)
    protected View mBestDealButton;

    HotelGalleryClickoutViewModel viewModel;
    /**
     * Set to true, together with GONE visibility, when the model emits a hide event, and read
     * through isHidden; nothing here sets it back to false.
     */
    boolean hidden = false;

    //region Constructors

    public HotelGalleryClickoutFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    public HotelGalleryClickoutFooter(Context context) {
        this(context, null);
    }

    public HotelGalleryClickoutFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //endregion

    private void setup(Context context) {
        // Inflation has to come before ButterKnife.bind, because binding looks up the child views
        // by id in this layout and a required view that is missing makes the lookup fail.
        inflate(getContext(), R.layout.image_pager_clickout_footer, this);

        ButterKnife.bind(this);

        // Built from the constructor's context, so each footer owns its own model rather than
        // sharing one.
        viewModel = new HotelGalleryClickoutViewModel(context);

        viewModel.hideFooterEvents().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                setVisibility(GONE);
                hidden = true;
            }
        });

        viewModel.partnerName().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                setPartnerName(s);
            }
        });

        // The price subscriptions are only chosen inside this callback, so the price views stay
        // untouched until hasStrikeThroughPrice emits, and each emission adds a further pair of
        // subscriptions.
        viewModel.hasStrikeThroughPrice().subscribe(new Action1<Boolean>() {
            @Override
            public void call(final Boolean hasStrikeThroughPrice) {
                if(hasStrikeThroughPrice) {
                    viewModel.strikeThroughPrice().subscribe(new Action1<String>() {
                        @Override
                        public void call(String strikeThroughPrice) {
                            setStrikeThroughPrice(strikeThroughPrice);
                        }
                    });
                    viewModel.price().subscribe(new Action1<String>() {
                        @Override
                        public void call(String smallPrice) {
                            setSmallPrice(smallPrice);
                        }
                    });
                } else {
                    viewModel.price().subscribe(new Action1<String>() {
                        @Override
                        public void call(String noStrikeThroughPrice) {
                            setNoStrikeThroughPrice(noStrikeThroughPrice);
                        }
                    });
                }
            }
        });

        mBestDealButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is forwarded to the model's action with a null value, so the view
                // passes no data of its own.
                viewModel.bestDealClickAction.call(null);
            }
        });

        // Only this stream is moved to the main thread before the view is touched. INVISIBLE
        // rather than GONE keeps the button's space in the row, so the layout does not shift.
        viewModel.bestDealButtonVisibility().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean shouldShow) {
                mBestDealButton.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
            }
        });

        styleFooter();
    }

    private void styleFooter() {
        setBackgroundColor(getResources().getColor(R.color.trv_juri_dark));
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.spacing_16dp);
        setPadding(padding, 0, padding, 0);
        setOrientation(HORIZONTAL);
    }

    final void setPartnerName(String partnerName) {
        mPartnerNameTextView.setText(partnerName);
    }

    final void setStrikeThroughPrice(String price) {
        // The strike-through flag is ORed into the existing paint flags, so flags already set on
        // the text are kept.
        mPriceBig.setPaintFlags(mPriceBig.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mPriceBig.setText(price);
    }

    final void setSmallPrice(String price) {
        mPriceSmall.setText(price);
    }

    final void setNoStrikeThroughPrice(String price) {
        // Hides the small price, which leaves a single green price in the big text view.
        mPriceBig.setTextColor(getResources().getColor(R.color.trv_green));
        mPriceSmall.setVisibility(GONE);
        mPriceBig.setGravity(Gravity.CENTER_VERTICAL);
        mPriceBig.setText(price);
    }

    public HotelGalleryClickoutViewModel getViewModel() {
        return viewModel;
    }

    public boolean isHidden() {
        return hidden;
    }
}
