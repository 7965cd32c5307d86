/*
 * Sets a named typeface and, unless an attribute turns it off, a locale-scaled text size on an
 * AppCompat EditText at construction. init must run parseAttributes before applyTypeface, because
 * the first fills typefaceName and the second reads and defaults it. All three constructors run
 * init.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.jalrenia.R;
import com.jalrenia.trivagoui.typeface.TrivagoTypeface;
import com.jalrenia.util.LocaleUtils;

public class TrivagoAppCompatEditText extends AppCompatEditText {

    private String typefaceName;

    public TrivagoAppCompatEditText(Context context) {
        super(context);
        init(context, null);
    }

    public TrivagoAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TrivagoAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        parseAttributes(context, attrs);
        applyTypeface();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // getIndexCount and getIndex list only attributes that carry a value, so unset ones keep
        // the defaults: a null typeface name and scaling on.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextView);

        boolean applyScaledTextSize = true;

        int indexCount = styledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = styledAttributes.getIndex(i);
            // Index 0 is the typeface name and index 1 the scaling switch, by their position in
            // the styleable; other indices are ignored.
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

        // Scaling starts from getTextSize, the size the superclass constructor already applied
        // from XML or style. For example, 14px is passed to scaleTextSize and its result is set
        // back once per construction.
        applyScaledTextSize(context, applyScaledTextSize);
    }

    private void applyTypeface() {
        if (typefaceName == null) {
            // After this default, typefaceName is never null for the rest of the view's life.
            typefaceName = "normal";
        }
        Typeface typeface = TrivagoTypeface.getTypeface(getContext(), typefaceName);
        setTypeface(typeface);
    }

    private void applyScaledTextSize(Context context, boolean applyScaledTextSize) {
        if (applyScaledTextSize) {
            float scaledTextSize = LocaleUtils.scaleTextSize(context, getTextSize());
            // The scaled value is in pixels, like getTextSize, so it is set with COMPLEX_UNIT_PX
            // rather than the default sp unit, which would scale it again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
        }
    }
}
