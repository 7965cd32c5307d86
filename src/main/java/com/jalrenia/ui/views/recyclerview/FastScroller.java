/*
 * Draws and drives a fast-scroll thumb for the RecyclerView it is given; that view must call draw
 * and onTouchEvent from its own draw and touch methods. Any vertical scroll shows the thumb and
 * schedules hideRunnable. The visible and dragging flags are shared by drawing, touch handling and
 * the runnable, and they keep the thumb shown while it is dragged. The thumb's place comes from
 * the list's scroll offset. A drag turns the finger's y back into an adapter position, scrolls
 * there, and tells the listener when it starts and ends.
 */
package com.jalrenia.ui.views.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.jalrenia.youzhan.R;

/**
 * Thumb at the right edge of a list. It shows while the list scrolls and for a moment after, and
 * can be dragged to jump through the list: its position along the track is the position in the
 * list.
 */
public class FastScroller {

    /**
     * Delay after the last show before the thumb hides; each show starts it again.
     */
    private static final int HIDE_DELAY_MILLIS = 1500;

    private final RecyclerView recyclerView;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumbRect = new RectF();
    private final int thumbWidth;
    private final int thumbHeight;
    /**
     * Touches this far left of the thumb still grab it.
     */
    private final int touchWidth;
    /**
     * Hiding is skipped during a drag; the end of the drag calls show, which schedules the hide
     * again.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!dragging) {
                visible = false;
                recyclerView.invalidate();
            }
        }
    };
    private FastScrollingListener listener;
    private boolean visible;
    private boolean dragging;

    public FastScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        float density = recyclerView.getResources().getDisplayMetrics().density;
        // Sizes are in dp, turned into pixels with the screen density: at density 2 the thumb is
        // 12 by 96 px and the grab zone is 64 px wide.
        thumbWidth = Math.round(6 * density);
        thumbHeight = Math.round(48 * density);
        touchWidth = Math.round(32 * density);
        thumbPaint.setColor(ContextCompat.getColor(recyclerView.getContext(), R.color.trv_juri_light));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only vertical movement shows the thumb; horizontal-only scrolls don't.
                if (dy != 0) {
                    show();
                }
            }
        });
    }

    public void setFastScrollingListener(FastScrollingListener listener) {
        this.listener = listener;
    }

    public void draw(Canvas canvas) {
        // Nothing is drawn when the content fits in the view.
        if (!visible || !canScroll()) {
            return;
        }
        // Example: with height 1000, no padding and a 96 px thumb, the track is 904 px, so at
        // half-scroll the thumb's top is at 452.
        float top = recyclerView.getPaddingTop() + getScrollFraction() * getTrackLength();
        float right = recyclerView.getWidth();
        thumbRect.set(right - thumbWidth, top, right, top + thumbHeight);
        canvas.drawRoundRect(thumbRect, thumbWidth / 2f, thumbWidth / 2f, thumbPaint);
    }

    /**
     * Takes the touches that grab or drag the thumb; returns whether it did.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down taken in onInterceptTouchEvent comes again to onTouchEvent.
                if (dragging) {
                    return true;
                }
                // A grab needs a drawn thumb and a touch within touchWidth of the right edge and
                // inside the thumb's vertical span.
                if (visible && canScroll() && isOnThumb(event.getX(), event.getY())) {
                    dragging = true;
                    recyclerView.stopScroll();
                    // Stops any fling and keeps parent views from taking over the drag.
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    if (listener != null) {
                        listener.onFastScrollStarted();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollTo(event.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Restarts the hide delay so the thumb stays shown for HIDE_DELAY_MILLIS after
                    // release.
                    show();
                    if (listener != null) {
                        listener.onFastScrollStopped();
                    }
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are taken only while dragging.
                return dragging;
        }
    }

    private void show() {
        visible = true;
        recyclerView.removeCallbacks(hideRunnable);
        // Removing the pending runnable first leaves only the latest hide scheduled.
        recyclerView.postDelayed(hideRunnable, HIDE_DELAY_MILLIS);
        recyclerView.invalidate();
    }

    private boolean canScroll() {
        return recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    private boolean isOnThumb(float x, float y) {
        float top = recyclerView.getPaddingTop() + getScrollFraction() * getTrackLength();
        return x >= recyclerView.getWidth() - touchWidth && y >= top && y <= top + thumbHeight;
    }

    private float getTrackLength() {
        return recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom() - thumbHeight;
    }

    /**
     * How far the list is scrolled, from 0 at the top to 1 at the bottom.
     */
    private float getScrollFraction() {
        int scrollable = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        // Avoids dividing by zero when the content fits.
        if (scrollable <= 0) {
            return 0;
        }
        return Math.min(1f, Math.max(0f, recyclerView.computeVerticalScrollOffset() / (float) scrollable));
    }

    /**
     * Puts the item at the thumb's new position at the top of the list.
     */
    private void scrollTo(float y) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // The finger is treated as the middle of the thumb. Example: with a 904 px track and a 96
        // px thumb, y 500 gives (500 - 48) / 904 = 0.5; with 101 items that is position round(0.5
        // * 100) = 50.
        float fraction = (y - recyclerView.getPaddingTop() - thumbHeight / 2f) / getTrackLength();
        fraction = Math.min(1f, Math.max(0f, fraction));
        int position = Math.round(fraction * (adapter.getItemCount() - 1));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // LinearLayoutManager can place the item exactly at the top; other layout managers only
        // scroll it into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        recyclerView.invalidate();
    }

    /**
     * Told when the user starts and stops dragging the thumb.
     */
    public interface FastScrollingListener {
        void onFastScrollStarted();

        void onFastScrollStopped();
    }
}
