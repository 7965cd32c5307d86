/*
 * Turns horizontal flings into next and previous callbacks. onInterceptTouchEvent records the down
 * point, and on each move it takes the gesture from the children once horizontal travel is larger
 * than both vertical travel and the touch slop. The taken events then reach onTouchEvent, which
 * feeds them to a gesture detector. The detector's fling callback picks the direction from the
 * sign of the X velocity.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jalrenia.ui.views.calendar.OnFlingListener;

public class FlingableFramelayout extends FrameLayout {

    private class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A leftward fling (negative velocity) means next, and any other velocity, including
            // 0, means previous. Returns false when no listener is set.
            boolean flinged = true;
            if (flingListener == null) {
                flinged = false;
            } else if (velocityX < 0) {
                flingListener.onFlingToNext();
            } else {
                flingListener.onFlingToPrevious();
            }
            return flinged;
        }
    }

    private GestureDetectorCompat gestureDetector;

    private OnFlingListener flingListener;

    private int touchSlop;

    /**
     * Written on touch-down in onInterceptTouchEvent and read by isHorizontalFling.
     */
    private final Point touchStart = new Point();

    public FlingableFramelayout(Context context) {
        super(context);
        init();
    }

    public FlingableFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlingableFramelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Needed to use flinging listener
        gestureDetector = new GestureDetectorCompat(getContext(), new FlingGestureListener());
        // The touch slop is scaled to the screen density.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private boolean isHorizontalFling(MotionEvent event) {
        final int diffX = (int) Math.abs(touchStart.x - event.getX());
        final int diffY = (int) Math.abs(touchStart.y - event.getY());
        // Start (100,100) and a current point of (130,110) give diffX 30 and diffY 10, which is a
        // horizontal move when the slop is below 30.
        return diffX > diffY && diffX > touchSlop;
    }

    public void setOnFlingListener(OnFlingListener onFlingListener) {
        this.flingListener = onFlingListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStart.set((int) event.getX(), (int) event.getY());
        }
        // Non-move events use FrameLayout's default interception, so children still receive the
        // down event.
        return event.getAction() == MotionEvent.ACTION_MOVE ?
                isHorizontalFling(event) : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored; touch-down is always consumed so the rest of the
        // gesture reaches the detector, otherwise the frame layout's own handling decides.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
