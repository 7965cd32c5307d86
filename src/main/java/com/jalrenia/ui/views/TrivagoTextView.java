/*
 * A TextView that applies a named typeface and optional locale-based text size scaling from XML
 * attributes. It also rewrites text for right-to-left locales whenever text is set. Every
 * constructor chains to the three-argument one with the platform textViewStyle, so init runs on
 * each path. parseAttributes must precede applyTypeface, because the former sets typefaceName,
 * which the latter reads and defaults.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.jalrenia.R;
import com.jalrenia.trivagoui.typeface.TrivagoTypeface;
import com.jalrenia.util.LocaleUtils;

public class TrivagoTextView extends TextView {

    private String typefaceName;

    public TrivagoTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public TrivagoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TrivagoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        parseAttributes(context, attrs);
        applyTypeface();

    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // Only attributes with a value are returned by getIndex, so unset ones keep typefaceName
        // null and scaling on.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextView);

        boolean applyScaledTextSize = true;

        int indexCount = styledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = styledAttributes.getIndex(i);
            // Position 0 in the styleable is the typeface name and position 1 the scaling flag;
            // all other indices are ignored.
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

        // Scales the size the TextView constructor already applied from XML or textViewStyle, once
        // per construction.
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
            // Set in pixels because getTextSize returns pixels; the default sp unit would apply
            // density scaling a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (LocaleUtils.isRtl(getTextLocale())) {
            text = LocaleUtils.toRtlText(text);
            setTextDirection(TEXT_DIRECTION_RTL);
        }
        super.setText(text, type);
    }

}
