/*
 * Overlays a progress indicator on a Roboto button inside a FrameLayout and swaps between the two
 * states. The constructor reads the label, font and text size from XML and keeps the label as the
 * text to restore. showIndicator(true) saves the current label, then clears it, disables the
 * button and shows the indicator. showIndicator(false) puts the saved label back and re-enables
 * the button.
 */
package com.jalrenia.memberarea.ui.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.R;
import com.jalrenia.ui.views.RobotoButton;
import com.jalrenia.trivagoui.utils.RobotoTypeface;

public class IndicatorButtonGroup extends FrameLayout {
    @BindView(R.id.indicator_button_button)
    protected RobotoButton mButton;
    @BindView(R.id.indicator_button_indicator)
    protected ProgressBar mIndicator;

    /**
     * Label to restore when the indicator is hidden. It is set from XML and refreshed on each
     * first showIndicator(true).
     */
    private String mCurrentButtonText;

    /**
     * Whether the indicator is currently shown through showIndicator.
     */
    private boolean mIndicatorShown;

    public IndicatorButtonGroup(Context context) {
        this(context, null);
    }

    public IndicatorButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.indicator_button, this);
        ButterKnife.bind(this);

        setLayoutTransition(new LayoutTransition());

        // Created from code: there are no XML attributes to apply
        if (attrs == null) {
            return;
        }

        // 0 means no resource reference. The code then falls back to the literal attribute text,
        // which is null when the attribute is absent.
        int textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        mCurrentButtonText = textRes != 0 ? getContext().getString(textRes)
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        mButton.setText(mCurrentButtonText);

        // Read from the app's own namespace rather than android:, and passed to RobotoTypeface as
        // is, including null when absent.
        String font = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "font");
        mButton.setTypeface(RobotoTypeface.getRobotoTypeface(getContext(), font));

        int textSize = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textSize", -1);
        if (textSize!=-1){
            mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(textSize));
        }
    }

    public void showIndicator(boolean showIndicator){
        if (showIndicator){
            // Saves the label only on the first show. Example: with the label "Save", the first
            // showIndicator(true) stores "Save" and clears the text. A second call would otherwise
            // store "" and showIndicator(false) would leave the button blank.
            if (!mIndicatorShown) {
                mCurrentButtonText = mButton.getText().toString();
            }
            mIndicatorShown = true;
            mButton.setText(null);
            mButton.setEnabled(false);
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicatorShown = false;
            mButton.setText(mCurrentButtonText);
            mButton.setEnabled(true);
            // INVISIBLE keeps the indicator's place in the layout, unlike GONE.
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public RobotoButton getButton(){
        return mButton;
    }

    public ProgressBar getIndicator(){
        return mIndicator;
    }
}
