package com.jalrenia.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

public class TouchInterceptingDrawerLayout extends DrawerLayout {

    /**
     * Coordinates of the last event passed to onInterceptTouchEvent, relative to this layout.
     */
    private float touchX;
    private float touchY;
    /**
     * Set once the listener vetoes interception for the current gesture. ACTION_DOWN, ACTION_UP or ACTION_CANCEL clears it.
     */
    private boolean interceptionDisallowed;
    private DisallowTouchInterceptionListener touchInterceptionListener;

    public TouchInterceptingDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getTouchPositionX() {
        return touchX;
    }

    public float getTouchPositionY() {
        return touchY;
    }

    public void setDisallowTouchInterceptionListener(DisallowTouchInterceptionListener touchInterceptionListener) {
        this.touchInterceptionListener = touchInterceptionListener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Stores the drawer lock modes together with the super state
        Bundle bundle = new Bundle();
        // The lock modes are stored beside the super state under the keys that
        // onRestoreInstanceState reads back.
        bundle.putParcelable("superstate", super.onSaveInstanceState());
        bundle.putInt("leftLockMode", getDrawerLockMode(Gravity.LEFT));
        bundle.putInt("rightLockMode", getDrawerLockMode(Gravity.RIGHT));
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Restores the drawer lock modes saved in onSaveInstanceState
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superstate"));
        setDrawerLockMode(bundle.getInt("leftLockMode"), Gravity.LEFT);
        setDrawerLockMode(bundle.getInt("rightLockMode"), Gravity.RIGHT);
    }

    /**
     * Overrides {@link DrawerLayout#onInterceptTouchEvent(android.view.MotionEvent)} and checks {@link TouchInterceptingDrawerLayout#touchInterceptionListener}
     * whether the touch event should be intercepted.
     * @see DisallowTouchInterceptionListener
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recorded before any early return, so the getters reflect every event, even without a
        // listener.
        touchX = ev.getX();
        touchY = ev.getY();

        if (touchInterceptionListener == null) {
            return super.onInterceptTouchEvent(ev);
        }

        // ACTION_DOWN starts a new gesture: a child that claimed the last one kept its end from here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            interceptionDisallowed = false;
        }

        // ACTION_UP or ACTION_CANCEL ends the gesture and re-arms the listener check for the next one.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            interceptionDisallowed = false;
            return super.onInterceptTouchEvent(ev);
        }

        // The listener is asked on each event until it disallows. From then until ACTION_UP or ACTION_CANCEL,
        // events go to the children and the drawer never sees them.
        if (!interceptionDisallowed) {
            interceptionDisallowed = touchInterceptionListener.shouldDisallowIntercept(touchX, touchY);

            return !interceptionDisallowed && super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    public interface DisallowTouchInterceptionListener {
        /**
         * Decides from the touch x and y positions whether the DrawerLayout must not intercept the touches
         * @param touchX Touch event x position
         * @param touchY Touch event y position
         * @return <code>true</code> if the DrawerLayout should not intercept the touches, <code>false</code> otherwise
         * @see DrawerLayout#onInterceptTouchEvent(android.view.MotionEvent)
         */
        boolean shouldDisallowIntercept(float touchX, float touchY);
    }

}
