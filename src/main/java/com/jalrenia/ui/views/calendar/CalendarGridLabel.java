package com.jalrenia.ui.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

/**
 * Day label of the calendar grid. A selected label (arrival or departure) is drawn on a filled
 * circle, an activated one (a night of the stay) on a light band.
 */
public class CalendarGridLabel extends TrivagoTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mArrivalMode;

    public CalendarGridLabel(Context context) {
        super(context);
    }

    public CalendarGridLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarGridLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True while the departure is picked, that is once the arrival is fixed: the selected days then
     * take the departure colour instead of the arrival one.
     */
    public void setArrivalMode(boolean arrivalMode) {
        mArrivalMode = arrivalMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isActivated()) {
            mPaint.setColor(getResources().getColor(R.color.trv_blue_lightest));
            canvas.drawRect(0, getHeight() / 4f, getWidth(), getHeight() * 3 / 4f, mPaint);
        }
        if (isSelected()) {
            mPaint.setColor(getResources().getColor(mArrivalMode ? R.color.trv_orange : R.color.trv_blue));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) * 0.4f, mPaint);
        }
        super.onDraw(canvas);
    }
}
