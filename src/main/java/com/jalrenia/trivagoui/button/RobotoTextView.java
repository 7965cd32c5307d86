package com.jalrenia.trivagoui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalrenia.trivagoui.R;
import com.jalrenia.trivagoui.utils.RobotoTypeface;

/**
 * TextView that applies a Roboto typeface chosen by the font attribute. Without that attribute it
 * uses "normal".
 */
public class RobotoTextView extends TextView {

    private String mFont;

    public RobotoTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Read the styleable values or assign default.
        readAttributes(context, attrs);

        // Init defaults
        setFont();
    }

    /**
     * Only attributes actually set in XML are visited. With null attrs the loop runs zero times
     * and mFont stays null.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TextView);

        int totalAttrCount = attributes.getIndexCount();
        for (int i = 0; i < totalAttrCount; ++i) {

            int attr = attributes.getIndex(i);

            if (attr == R.styleable.TextView_font) {
                this.mFont = attributes.getString(attr);
            }
        }

        // The TypedArray must be recycled exactly once and not read after this.
        attributes.recycle();
    }

    private void setFont() {

        // Null here means no font attribute was given.
        if (mFont == null) {
            mFont = "normal";
        }

        Typeface typeface = RobotoTypeface.getRobotoTypeface(getContext(),
                mFont);
        setTypeface(typeface);
    }

    /**
     * Explicitly set the font style of the TextView.
     * Valid values for font are: "thin", "light", "normal", "bold", "regular", condensed_regular and condensed_bold"
     * @param font the font style; null is ignored
     */
    public void setFont(final String font) {
        // Null keeps the current font. Unknown names fall back to "normal" inside RobotoTypeface.
        if (font != null) {
            this.mFont = font;
            setFont();
        }
    }
}
