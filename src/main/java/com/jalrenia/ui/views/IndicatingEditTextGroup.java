package com.jalrenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.youzhan.R;

/**
 * An edit text with a progress indicator, shown while its input is processed (e.g. an address
 * geocoded), and an error text below it.
 */
public class IndicatingEditTextGroup extends LinearLayout {

    @BindView(R.id.indicator)
    public ProgressBar indicator;
    @BindView(R.id.editText)
    public TrivagoAppCompatEditText editText;
    @BindView(R.id.errorTextView)
    protected TrivagoTextView mErrorTextView;

    public IndicatingEditTextGroup(Context context) {
        this(context, null);
    }

    public IndicatingEditTextGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.indicating_edit_text_group, this);
        ButterKnife.bind(this);
    }

    /**
     * Shows the indicator and hides an error shown before.
     */
    public void showIndicator() {
        mErrorTextView.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        indicator.setVisibility(View.GONE);
    }

    public void setIndicating(boolean indicating) {
        if (indicating) {
            showIndicator();
        } else {
            hideProgress();
        }
    }

    public void setErrorVisible(boolean errorVisible) {
        mErrorTextView.setVisibility(errorVisible ? View.VISIBLE : View.GONE);
    }
}
