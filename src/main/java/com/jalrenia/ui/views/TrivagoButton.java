/*
 * Sets a named typeface and an optionally locale-scaled text size on a Button from its XML
 * attributes. Only the constructor taking an AttributeSet runs init. A Button built from a Context
 * alone keeps the platform typeface and unscaled text. Within init, parseAttributes must run
 * first, because it sets typefaceName, which applyTypeface reads.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.jalrenia.R;
import com.jalrenia.trivagoui.typeface.TrivagoTypeface;
import com.jalrenia.util.LocaleUtils;

public class TrivagoButton extends Button {

    private String typefaceName;

    public TrivagoButton(Context context) {
        super(context);
    }

    public TrivagoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        parseAttributes(context, attrs);
        applyTypeface();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // Only attributes with a value appear in the index loop, so absent ones leave typefaceName
        // null and scaling on.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextView);

        boolean applyScaledTextSize = true;

        int indexCount = styledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = styledAttributes.getIndex(i);
            // Position 0 in the styleable holds the typeface name and position 1 the scaling flag;
            // any other index is skipped.
            switch (index) {
                case 0:
                    typefaceName = styledAttributes.getString(index);
                    break;
                case 1:
                    applyScaledTextSize = styledAttributes.getBoolean(index, true);
                    break;
            }
        }
        styledAttributes.recycle();

        // Scales the size the Button constructor already applied, so the factor from scaleTextSize
        // lands once on the XML size.
        applyScaledTextSize(context, applyScaledTextSize);
    }

    private void applyTypeface() {
        if (typefaceName == null) {
            typefaceName = "normal";
        }
        Typeface typeface = TrivagoTypeface.getTypeface(getContext(), typefaceName);
        setTypeface(typeface);
    }

    private void applyScaledTextSize(Context context, boolean applyScaledTextSize) {
        if (applyScaledTextSize) {
            float scaledTextSize = LocaleUtils.scaleTextSize(context, getTextSize());
            // Pixel units match getTextSize; passing sp here would convert the pixel value a
            // second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
        }
    }
}
