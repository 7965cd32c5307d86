/*
 * Lets a caller turn on a mode in which this frame takes all touches from its children and hands
 * them to a supplied listener. While intercept is false, touches reach the children, and this view
 * consumes none itself.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TouchInterceptingFrameLayout extends FrameLayout {

    private boolean intercept = false;
    private View.OnTouchListener interceptingTouchListener;

    public TouchInterceptingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener's return value is ignored, so the event is always reported as consumed.
        // With intercept on and no listener, children still receive nothing.
        if (intercept && interceptingTouchListener != null) {
            interceptingTouchListener.onTouch(this, event);
            return true;
        }

        return false;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setInterceptingTouchListener(View.OnTouchListener listener) {
        this.interceptingTouchListener = listener;
    }
}
