/*
 * A FrameLayout that moves itself vertically by setting its own Y, clamped to minY..maxY, both
 * when dragged and when flung. dragBy shifts Y by an offset at once, while fling starts an
 * OverScroller and computeScroll then steps it on each redraw, applies the new Y and calls
 * invalidate to request the next step. Both paths report every new Y to the position listener, so
 * that listener has to be set before either is used. When a fling's Y stops changing between two
 * steps, the over-fling listener is told once per fling with the remaining velocity.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.jalrenia.util.PrecisionUtils;

/**
 * Frame layout that can be dragged and flung vertically between a minimum and a maximum Y position.
 */
public class HotelDetailsFrameLayout extends FrameLayout
{
    private OverScroller scroller;

    private float minY;
    private float maxY;
    /**
     * Y seen at the previous step of the current fling; computeScroll compares it with the new Y
     * to notice that movement has stopped.
     */
    private float flingStartY;

    /**
     * Keeps the over-fling callback to at most one call per fling; fling resets it.
     */
    private boolean overFlingNotified = false;

    /**
     * -1 for a positive fling velocity and 1 otherwise, so an over-fling after a positive velocity
     * is reported with a negative value.
     */
    private int flingDirection = 1;

    private OnOverFlingListener overFlingListener;
    private OnVerticalPositionChangedListener verticalPositionChangedListener;

    public HotelDetailsFrameLayout(Context context)
    {
        super(context);
        init();
    }

    public HotelDetailsFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public HotelDetailsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init()
    {
        scroller = new OverScroller(getContext());
    }

    public OnOverFlingListener getOverFlingListener()
    {
        return overFlingListener;
    }

    public void setOverFlingListener(OnOverFlingListener overFlingStartListener)
    {
        this.overFlingListener = overFlingStartListener;
    }

    public OnVerticalPositionChangedListener getOnVerticalPositionChangedListener()
    {
        return verticalPositionChangedListener;
    }

    public void setOnVerticalPositionChangedListener(OnVerticalPositionChangedListener listener)
    {
        this.verticalPositionChangedListener = listener;
    }

    public float getMaxY()
    {
        return maxY;
    }

    public void setMaxY(float maxY)
    {
        this.maxY = maxY;
    }

    public float getMinY()
    {
        return minY;
    }

    public void setMinY(float minY)
    {
        this.minY = minY;
    }

    public void dragBy(float targetY)
    {
        // targetY is used as an offset from the current Y, clamped to minY - Y .. maxY - Y and
        // then added back. With Y = 100, minY = 0, maxY = 300 and targetY = -150, the clamp gives
        // -100 and the view lands at 0; targetY = 50 moves it to 150.
        setY(Math.min(Math.max(-getY() + minY, targetY), maxY - getY()) + getY());
        verticalPositionChangedListener.onVerticalPositionChanged(getY());
    }

    public void fling(int velocityY)
    {
        this.flingStartY = getY();
        this.overFlingNotified = false;
        this.flingDirection = velocityY > 0 ? -1 : 1;

        // Stops any fling still running so the new one starts cleanly from the current Y.
        scroller.forceFinished(true);
        // X stays at 0 with zero bounds; Y starts from the current position, truncated to int, and
        // is limited to minY..maxY.
        scroller.fling(0, (int) getY(), 0, velocityY, 0, 0, (int) minY, (int) maxY);
        // The redraw this requests is what calls computeScroll for the first fling step.
        invalidate();
    }

    @Override
    public void computeScroll()
    {
        super.computeScroll();

        // Returns false once the fling has finished; invalidate is then not called, so the
        // stepping stops.
        if (scroller.computeScrollOffset())
        {
            int currY = scroller.getCurrY();

            // Returning here also skips invalidate, so no further steps are requested for this
            // fling.
            if (currY > maxY)
            {
                // End reached.
                return;
            }
            setY(currY);
            verticalPositionChangedListener.onVerticalPositionChanged(getY());

            // Y that is almost unchanged since the previous step means the fling is no longer
            // moving, so the remaining velocity is handed to the listener.
            if (PrecisionUtils.almostEqual(flingStartY, currY) && !overFlingNotified)
            {
                if (overFlingListener != null)
                {
                    // The velocity is cast to int before applying flingDirection.
                    overFlingListener.onOverFling((int) scroller.getCurrVelocity() * flingDirection);
                }
                overFlingNotified = true;
            }

            // Saved for the comparison on the next step.
            flingStartY = currY;
            invalidate();
        }
    }

    /**
     * Receives the leftover velocity when a fling stops moving.
     */
    public interface OnOverFlingListener
    {
        void onOverFling(int velocityY);
    }

    /**
     * Receives the new Y after each drag and each fling step.
     */
    public interface OnVerticalPositionChangedListener
    {
        void onVerticalPositionChanged(float y);
    }
}
