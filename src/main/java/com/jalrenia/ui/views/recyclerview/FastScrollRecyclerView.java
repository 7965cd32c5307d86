/*
 * A RecyclerView that passes drawing and touches to a FastScroller created in its constructor. The
 * thumb is drawn after the list. In both interception and handling, touches reach the scroller
 * first, so a drag on the thumb takes the gesture before the list can scroll.
 */
package com.jalrenia.ui.views.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView with a FastScroller thumb drawn over its right edge.
 */
public class FastScrollRecyclerView extends RecyclerView {

    private final FastScroller fastScroller;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fastScroller = new FastScroller(this);
    }

    public void setFastScrollingListener(FastScroller.FastScrollingListener listener) {
        fastScroller.setFastScrollingListener(listener);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super.draw puts the thumb on top of the children.
        super.draw(canvas);
        fastScroller.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true here sends the rest of the gesture to onTouchEvent, where the scroller
        // keeps handling it.
        return fastScroller.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the scroller doesn't take, such as ones away from the thumb, go on to normal
        // list scrolling.
        return fastScroller.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
