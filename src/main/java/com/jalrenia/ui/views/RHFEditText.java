package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.jalrenia.R;
import com.jalrenia.trivagoui.typeface.TrivagoTypeface;
import com.jalrenia.util.LocaleUtils;

import java.util.ArrayList;

/**
 * An EditText component that handles the trivago specific setup like setting the right typeface and text size.
 */
public class RHFEditText extends EditText
{
    private String fontName;
    
    /**
     * Mirrors the watchers registered on the base class, so they can be detached and reattached
     * around programmatic text changes.
     */
    private final ArrayList<TextWatcher> watchers = new ArrayList<TextWatcher>();

    public RHFEditText(Context context)
    {
        // This constructor skips init, so neither the typeface nor text scaling is applied.
        super(context);
    }

    public RHFEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public RHFEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher)
    {
        // Every watcher must be added and removed through these overrides to keep the list in step
        // with the base class.
        super.addTextChangedListener(watcher);
        watchers.add(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher)
    {
        super.removeTextChangedListener(watcher);
        watchers.remove(watcher);
    }

    /**
     * Clears the text
     */
    public void clearText()
    {
        setTextWithoutCallingWatchers("");
    }

    /**
     * Sets the text but prevents the registered text watchers to fire
     *
     * @param text the text to be set as the content of this field
     */
    public void setTextWithoutCallingWatchers(String text)
    {
        // Unchanged text is not set again. Null text always passes to setText.
        if(text == null || !text.equals(this.getText().toString()))
        {
            // Watchers are removed through super only, so the list keeps them for reattaching.
            detachWatchers();
            this.setText(text);
            reattachWatchers();
        }
    }

    private void reattachWatchers()
    {
        for(TextWatcher watcher : watchers)
        {
            super.addTextChangedListener(watcher);
        }
    }

    private void detachWatchers()
    {
        for(TextWatcher watcher : watchers)
        {
            super.removeTextChangedListener(watcher);
        }
    }

    /**
     * Sets the setup for this instance
     * @param context The context that is used to set up the view
     * @param attrs The Attributes Set for the XML setup of this view
     */
    private void init(Context context, AttributeSet attrs)
    {
        // Get properties defined in xml for view
        readAttributes(context, attrs);
        
        applyTypeface();
    }

    /**
     * Takes the provided attributes for setup
     * @param context  The context provided for setup
     * @param attrs The Attributes Set for the XML setup of this view
     */
    private void readAttributes(Context context, AttributeSet attrs)
    {
        boolean shouldScaleTextSize = true;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextView);

        // Only attributes actually declared are listed, so undeclared ones keep their defaults.
        for(int i = 0, count = array.getIndexCount(); i < count; ++i)
        {
            int attr = array.getIndex(i);

            switch(attr)
            {
                // typeface name
                case 0:
                    fontName = array.getString(attr);
                    break;
                // whether the text size should be scaled
                case 1:
                    shouldScaleTextSize = array.getBoolean(attr, true);
                    break;
            }
        }

        array.recycle();

        // Scales the size already resolved by the base constructor, once per instance.
        scaleTextSize(context, shouldScaleTextSize);
    }


    /**
     * Applies a typeface to a TextView by the name that is provided in this view.
     * This call gets the typeface from our {@link TrivagoTypeface} class.
     */
    private void applyTypeface()
    {
        if(fontName == null)
        {
            this.fontName = "normal";
        }

        this.setTypeface(TrivagoTypeface.getTypeface(getContext(), this.fontName));
    }

    private void scaleTextSize(Context context, boolean shouldScaleTextSize)
    {
        if(shouldScaleTextSize)
        {
            // getTextSize returns pixels, so COMPLEX_UNIT_PX avoids converting the unit a second
            // time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, LocaleUtils.scaleTextSize(context, getTextSize()));
        }
    }
}
