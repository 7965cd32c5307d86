/*
 * Shows a row of star buttons inflated from a layout. Tapping the n-th child sets the rating to n,
 * checks the first n stars and notifies the listener. Each child's tag holds its 1-based position,
 * which the click handler reads back.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalrenia.youzhan.R;

public class FiveStarRatingView extends LinearLayout {

    public interface OnStarValueChangeListener {
        void onStarValueChange(int maxStars);
    }

    /**
     * -1 means no rating has been set yet.
     */
    private int rating = -1;

    private OnStarValueChangeListener valueChangeListener;

    public FiveStarRatingView(Context context) {
        super(context);
        initViews();
    }

    public FiveStarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FiveStarRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.fivestar_ratingview_content, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.LEFT);

        for (int index = 0; index < getChildCount(); index++) {
            // The tag is stored as a boxed Integer and unboxed by the cast in the click lambda.
            getChildAt(index).setTag(index + 1);
            getChildAt(index).setOnClickListener((v) -> setRating((int)v.getTag()));
        }
    }

    /**
     * Every child must be a StarButton, or the cast throws. The stored rating is not reset here.
     */
    public void clearStars() {
        for (int index = 0; index < getChildCount(); index++) {
            ((StarButton)getChildAt(index)).setChecked(false);
        }
    }
    /**
     *
     * @param numberOfStars number of stars to enable starting from left
     */
    public void setRating(int numberOfStars) {
        // Clearing first unchecks stars above the new value, so going from 4 to 2 unchecks stars 3
        // and 4.
        clearStars();
        rating = numberOfStars;

        // numberOfStars must not exceed the child count, since getChildAt returns null past the
        // end.
        for (int index = 0; index < numberOfStars; index++) {
            ((StarButton)getChildAt(index)).setChecked(true);
        }

        // Fires on every call, including programmatic calls and repeats of the same value.
        if (valueChangeListener != null) {
            valueChangeListener.onStarValueChange(numberOfStars);
        }
    }

    public int getRating() {
        return rating;
    }

    public void setOnStarValueChangeListener(OnStarValueChangeListener onStarValueChangeListener) {
        this.valueChangeListener = onStarValueChangeListener;
    }
}
