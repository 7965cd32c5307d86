/*
 * AppCompat edit text that applies a Roboto typeface from the shared RobotoTypeface table. It
 * reads the font style name from the TextView styleable attributes during construction and uses
 * "normal" when none is set.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.jalrenia.R;
import com.jalrenia.trivagoui.utils.RobotoTypeface;

public class RobotoAppCompatEditText extends AppCompatEditText {

    private String mFont;

    public RobotoAppCompatEditText(Context context) {
        super(context);
        init(context, null);
    }

    public RobotoAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RobotoAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Read the styleable values or assign default.
        readAttributes(context, attrs);

        // Init defaults
        setFont();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are matched by their index in the TextView styleable: index 0 is read as the
        // font name, and every other index is ignored.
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

        // Recycling hands the array back, so it must not be read after this.
        attributes.recycle();
    }

    private void setFont() {

        if (mFont == null) {
            // A missing font falls back to "normal" here, and a name RobotoTypeface does not know
            // also ends up on "normal" there.
            mFont = "normal";
        }

        Typeface typeface = RobotoTypeface.getRobotoTypeface(getContext(), mFont);
        setTypeface(typeface);
    }
}
