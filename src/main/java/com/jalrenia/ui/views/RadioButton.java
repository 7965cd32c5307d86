package com.jalrenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.youzhan.R;

/**
 * This is a very simple view that allows the user to make a binary selection.
 */
public class RadioButton extends LinearLayout
{
    private OnCheckedChangeListener checkedChangeListener;

    @BindView(R.id.radioButtonImage)
    public ImageView radioButtonImage;
    @BindView(R.id.radioButtonText)
    public TextView radioButtonText;

    protected RadioButton()
    {
        super(null);
    }

    public RadioButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The image and the text are the button's children in its layout; they are bound once inflated.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public interface OnCheckedChangeListener
    {
        public void onCheckedChanged(RadioButton button);
    }

    @Override
    public void setSelected(boolean newState)
    {
        // This always allows the listener to fire. Use updateSelection(state, false) to change the
        // state silently.
        updateSelection(newState, true);
    }

    @Override
    public void setPressed(boolean newState)
    {
        super.setPressed(newState);
        radioButtonImage.setPressed(newState);
        radioButtonText.setPressed(newState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // Any touch-up selects the button. A touch never deselects it.
                setSelected(true);
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // All touch events are consumed here.
        return true;
    }

    /**
     * Sets the enabled state of the button and its children.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        radioButtonImage.setEnabled(enabled);
        radioButtonText.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Registers a listener on the button state change.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener)
    {
        checkedChangeListener = listener;
    }

    /**
     * Helper function to handle selection changes.
     * The listener is only notified when fireListener is set and the button gets selected.
     */
    public void updateSelection(boolean newState, boolean fireListener)
    {
        // While disabled, all selection changes are ignored, programmatic ones included.
        if (isEnabled())
        {
            super.setSelected(newState);
            radioButtonImage.setSelected(newState);
            radioButtonText.setSelected(newState);

            if (fireListener && checkedChangeListener != null)
            {
                // Deselection never notifies the listener.
                if (newState)
                {
                    checkedChangeListener.onCheckedChanged(this);
                }
            }

            requestLayout();
        }
    }
}
