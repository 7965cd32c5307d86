/*
 * A vertical, horizontally centred item that inflates a headline and a content text view and reads
 * its accent colour and both texts from styled attributes. On API 21 and up it gives itself a
 * ripple background in that accent colour. Selecting or deselecting it animates two things
 * together: the headline text colour moves to the accent colour or a fixed theme colour, and the
 * content fades to full or half opacity.
 */
package com.jalrenia.ui.views.dealform;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class DealFormBarItemView extends LinearLayout {

    private final Integer accentColor;
    @BindView(R.id.headline) protected TrivagoTextView mHeadline;
    @BindView(R.id.content) protected TrivagoTextView mContent;

    public DealFormBarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated and bound before the styled attributes are applied, because
        // the headline and content fields are null until ButterKnife.bind runs.
        inflate(getContext(), R.layout.deal_form_bar_item_view, this);

        ButterKnife.bind(this);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.jalrenia.R.styleable.DealFormBarItemView, defStyleAttr, 0);
        // Indexes 0, 1 and 2 are positions in the DealFormBarItemView styleable array: accent
        // colour, headline text and content text.
        accentColor = typedArray.getColor(0, defStyleAttr);
        mHeadline.setText(typedArray.getString(1));
        mContent.setText(typedArray.getString(2));
        // The TypedArray is returned to its pool here, so it must not be read after this line.
        typedArray.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // add background ripple effect
            final ColorStateList rippleColorStates = new ColorStateList(new int[][]{new int[0]}, new int[]{accentColor});
            // With no content and no mask layer, the RippleDrawable draws an unbounded ripple.
            setBackground(new RippleDrawable(rippleColorStates, null, null));
        }

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public DealFormBarItemView(Context context) {
        this(context, null);
    }

    public DealFormBarItemView(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    public Integer getAccentColor() {
        return accentColor;
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public String getContent() {
        return mContent.getText().toString();
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass is called first so that state-dependent drawables update before the
        // animations start.
        super.setSelected(selected);

        Integer backgroundColor;
        float secondAlphaValue;
        if (selected) {
            backgroundColor = accentColor;
            secondAlphaValue = 1.0f;
        } else {
            backgroundColor = getContext().getResources().getColor(R.color.trv_juri);
            secondAlphaValue = 0.5f;
        }

        // The "textColor" property resolves to setTextColor(int), and ArgbEvaluator blends per
        // channel. Starting from the current colour lets a selection change that interrupts a
        // running animation continue without a jump.
        ObjectAnimator colorAnimator = ObjectAnimator.ofObject(mHeadline, "textColor", new ArgbEvaluator(), mHeadline.getCurrentTextColor(), backgroundColor);

        // The fade also starts from the current alpha, so toggling quickly keeps it continuous.
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(mContent, "alpha", mContent.getAlpha(), secondAlphaValue);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(colorAnimator, fadeAnimator);
        animatorSet.start();
    }
}
