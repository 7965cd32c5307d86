/*
 * The button shows the best deal's partner name and price, plus an optional struck-through price.
 * Its data comes from a StickyClickoutButtonViewModel that the button creates itself. Each time
 * the view is attached, it subscribes to the view model's deal and strike-through streams on the
 * main thread. RxLifecycle's bindView ends these subscriptions when the view is detached. A click
 * is passed on to the view model's clickAction, and the getters and setters give the host access
 * to the shown texts.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.viewmodel.hoteldetails.StickyClickoutButtonViewModel;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Button at the bottom of the hotel details with the partner and price of the best deal. It stays
 * hidden until its host shows it.
 */
public class StickyClickoutButton extends LinearLayout {

    @BindView(R.id.sticky_clickout_button_ota_name)
    TrivagoTextView mOtaNameTextView;
    @BindView(R.id.sticky_clickout_button_deal_price)
    TrivagoTextView mPriceTextView;
    @BindView(R.id.sticky_clickout_button_strike_through_price)
    TrivagoTextView mStrikeThroughPrice;

    private final StickyClickoutButtonViewModel viewModel;

    public StickyClickoutButton(Context context) {
        this(context, null);
    }

    public StickyClickoutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.sticky_clickout_button, this);
        ButterKnife.bind(this);
        // One view model per view, built after binding and kept for the view's whole life; the
        // host reaches it through getViewModel.
        viewModel = new StickyClickoutButtonViewModel(context);

        // OR-ing in the flag keeps the text view's existing paint flags and adds the strike line.
        mStrikeThroughPrice.setPaintFlags(mStrikeThroughPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setVisibility(GONE);
        // The click action gets null, since a click carries no data.
        setOnClickListener(view -> viewModel.clickAction.call(null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach rather than in the constructor means a view that is detached and
        // attached again subscribes again; bindView ends each subscription on detach.
        viewModel.getBestDeals().compose(RxLifecycle.bindView(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(deal -> {
            setOtaNameText(deal.getPartnerName());
            setPriceText(deal.getPriceText(getContext()));
        });
        viewModel.getStrikeThroughPrices().compose(RxLifecycle.bindView(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(price -> {
            setStrikeThroughPriceText(price);
            // A null price hides the old-price field, so no empty struck line is shown.
            setStrikeThroughPriceVisible(price != null);
        });
    }

    public StickyClickoutButtonViewModel getViewModel() {
        return viewModel;
    }

    public String getOtaNameText() {
        return mOtaNameTextView.getText().toString();
    }

    public void setOtaNameText(String otaName) {
        mOtaNameTextView.setText(otaName);
    }

    public String getPriceText() {
        return mPriceTextView.getText().toString();
    }

    public void setPriceText(String price) {
        mPriceTextView.setText(price);
    }

    public String getStrikeThroughPrice() {
        return mStrikeThroughPrice.getText().toString();
    }

    public void setStrikeThroughPriceText(String price) {
        mStrikeThroughPrice.setText(price);
    }

    public boolean getStrikeThroughPriceVisible() {
        return mStrikeThroughPrice.getVisibility() == VISIBLE;
    }

    public void setStrikeThroughPriceVisible(boolean visible) {
        mStrikeThroughPrice.setVisibility(visible ? VISIBLE : GONE);
    }
}
