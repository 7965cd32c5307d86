package com.jalrenia.ui.views.hoteldetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalrenia.util.events.OverScrollEvent;

import de.greenrobot.event.EventBus;

/**
 * List of a hotel details tab. Pulled down while at its top, it passes the pull on as an
 * OverScrollEvent, so the details pane moves down instead.
 */
public class HotelDetailsTabRecyclerView extends RecyclerView {

    private float lastRawY;

    public HotelDetailsTabRecyclerView(Context context) {
        this(context, null);
    }

    public HotelDetailsTabRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelDetailsTabRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The scroll amount is negative while the finger moves down.
                int scrollAmount = (int) (lastRawY - event.getRawY());
                lastRawY = event.getRawY();
                if (scrollAmount < 0 && !canScrollVertically(-1)) {
                    EventBus.getDefault().post(new OverScrollEvent(scrollAmount));
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
