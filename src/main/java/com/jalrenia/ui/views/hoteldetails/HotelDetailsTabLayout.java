package com.jalrenia.ui.views.hoteldetails;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrenia.youzhan.R;

/**
 * The tab strip of the hotel details. Each child is a tab, in pager order, and a line under the
 * tabs follows the pager as it scrolls from the current page towards the next one.
 */
public class HotelDetailsTabLayout extends LinearLayout {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    private int currentPage = 0;
    private float offset = 0f;

    public HotelDetailsTabLayout(Context context) {
        this(context, null);
    }

    public HotelDetailsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.trv_blue));
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.spacing_4dp);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    /**
     * The part of the way to the next page, from 0 to 1.
     */
    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        View current = getChildAt(currentPage);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = getChildAt(currentPage + 1);
        if (next != null) {
            left += (next.getLeft() - current.getLeft()) * offset;
            right += (next.getRight() - current.getRight()) * offset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
