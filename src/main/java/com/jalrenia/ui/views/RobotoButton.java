/*
 * Button that applies a Roboto typeface by the same attribute reading as the edit text. Its
 * one-argument constructor skips attribute reading and goes straight to "normal".
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.jalrenia.R;
import com.jalrenia.trivagoui.utils.RobotoTypeface;

public class RobotoButton extends Button {

    private String font;

    public RobotoButton(Context context) {
        super(context);
        setFont();
    }

    public RobotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Read the styleable values or assign default.
        readAttributes(context, attrs);

        // Init defaults
        setFont();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Only the value at index 0 of the TextView styleable is kept, as the style name later
        // passed to RobotoTypeface.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TextView);

        int totalAttrCount = attributes.getIndexCount();
        for (int i = 0; i < totalAttrCount; ++i) {

            int attr = attributes.getIndex(i);

            switch (attr) {
                // font attribute
                case 0: {
                    font = attributes.getString(attr);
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

        // A null font means no attribute supplied one, so the "normal" entry is used.
        if (font == null) {
            font = "normal";
        }

        Typeface typeface = RobotoTypeface.getRobotoTypeface(getContext(), font);
        setTypeface(typeface);
    }
}
