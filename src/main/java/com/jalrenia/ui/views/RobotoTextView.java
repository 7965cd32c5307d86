/*
 * Text view that applies a typeface from com.jalrenia.util.RobotoTypeface, using the style name
 * from the font attribute or "normal" by default. The shorter constructors delegate to the
 * three-argument one with the platform text view style, so theme text styling still applies before
 * the font is set.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalrenia.R;
import com.jalrenia.util.RobotoTypeface;

public class RobotoTextView extends TextView {

    private String mFont;

    public RobotoTextView(Context context) {
        // Passing textViewStyle rather than 0 keeps the default look a platform TextView would get
        // from the theme.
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

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TextView);

        int totalAttrCount = attributes.getIndexCount();
        for (int i = 0; i < totalAttrCount; ++i) {

            int attr = attributes.getIndex(i);

            switch (attr) {
                // font attribute
                case 0: {
                    mFont = attributes.getString(attr);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        attributes.recycle();
    }

    private void setFont() {

        if (mFont == null) {
            mFont = "normal";
        }

        // Setting a typeface replaces the one the style supplied, so the attribute or "normal"
        // takes precedence over any font from the theme.
        Typeface typeface = RobotoTypeface.getRobotoTypeface(getContext(), mFont);
        setTypeface(typeface);
    }
}
