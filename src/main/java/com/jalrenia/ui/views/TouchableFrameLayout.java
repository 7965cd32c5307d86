package com.jalrenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame that tells its listener when a touch starts anywhere inside it, before its children get the
 * touch. The touch itself still goes on to the children.
 */
public class TouchableFrameLayout extends FrameLayout {

    private TouchableFrameLayoutListener listener;

    public TouchableFrameLayout(Context context) {
        super(context);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchableFrameLayoutListener(TouchableFrameLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTouched();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface TouchableFrameLayoutListener {
        void onTouched();
    }
}
