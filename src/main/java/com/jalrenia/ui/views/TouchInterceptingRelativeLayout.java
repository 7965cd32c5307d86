package com.jalrenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A relative layout that, while allowed, takes vertical drags over from its children, so that its
 * touch listener can move the content with them. Taps and horizontal drags (e.g. on a seek bar)
 * stay with the children.
 */
public class TouchInterceptingRelativeLayout extends RelativeLayout {

    /**
     * Set when a drag has been taken over from a child. The touch listener missed the start of that
     * drag, so it skips the first move and clears the flag.
     */
    public boolean wasIntercepted;

    private final int mTouchSlop;
    private boolean mAllowedInterceptTouchEvents;
    private float mDownX;
    private float mDownY;

    public TouchInterceptingRelativeLayout(Context context) {
        this(context, null);
    }

    public TouchInterceptingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAllowedInterceptTouchEvents(boolean allowedInterceptTouchEvents) {
        mAllowedInterceptTouchEvents = allowedInterceptTouchEvents;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mAllowedInterceptTouchEvents) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceY = Math.abs(event.getY() - mDownY);
                if (distanceY > mTouchSlop && distanceY > Math.abs(event.getX() - mDownX)) {
                    wasIntercepted = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
