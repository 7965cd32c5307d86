/*
 * Sets a named typeface and an optionally locale-scaled text size on a CheckBox. init reads the
 * two custom attributes first, then applies the typeface, since parseAttributes fills typefaceName
 * for applyTypeface. The three constructors taking an AttributeSet run init. The Context-only
 * constructor does not, so such a CheckBox keeps the platform typeface and its text size unscaled.
 */
package com.jalrenia.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;

import com.jalrenia.R;
import com.jalrenia.trivagoui.typeface.TrivagoTypeface;
import com.jalrenia.util.LocaleUtils;

public class TrivagoCheckBox extends CheckBox {

    private String typefaceName;

    public TrivagoCheckBox(Context context) {
        super(context);
    }

    public TrivagoCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TrivagoCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Callable only on API 21 and above, where the four-argument CheckBox constructor exists.
     */
    @TargetApi(21)
    public TrivagoCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        parseAttributes(context, attrs);
        applyTypeface();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // getIndex lists only attributes that have a value, so when neither is set, typefaceName
        // stays null and scaling stays on.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextView);

        boolean applyScaledTextSize = true;

        int indexCount = styledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = styledAttributes.getIndex(i);
            // Index 0 is the typeface name and index 1 the scaling flag, by order in the
            // styleable; unknown indices fall through.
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

        // The base size comes from getTextSize after the CheckBox constructor has applied XML and
        // style. So a 16px size is replaced by scaleTextSize's result for 16, set once.
        applyScaledTextSize(context, applyScaledTextSize);
    }

    private void applyTypeface() {
        if (typefaceName == null) {
            // A CheckBox without a typeface attribute gets "normal", so getTypeface always
            // receives a non-null name.
            typefaceName = "normal";
        }
        Typeface typeface = TrivagoTypeface.getTypeface(getContext(), typefaceName);
        setTypeface(typeface);
    }

    private void applyScaledTextSize(Context context, boolean applyScaledTextSize) {
        if (applyScaledTextSize) {
            float scaledTextSize = LocaleUtils.scaleTextSize(context, getTextSize());
            // getTextSize returns pixels, so the result is set in COMPLEX_UNIT_PX to avoid scaling
            // by density again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
        }
    }
}
