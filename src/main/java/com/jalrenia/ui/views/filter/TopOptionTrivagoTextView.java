/*
 * A text view that limits its line count to the number of space-separated words in its text and
 * ellipsizes at the end. It also switches between a light and a very light text colour as it is
 * enabled or disabled.
 */
package com.jalrenia.ui.views.filter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class TopOptionTrivagoTextView extends TrivagoTextView {
    public TopOptionTrivagoTextView(Context context) {
        super(context);
    }

    public TopOptionTrivagoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopOptionTrivagoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Example: "Free parking" splits into two parts, so at most two lines; text without
        // spaces, including empty text, gets one line.
        setMaxLines(text.toString().split(" ").length);
        setEllipsize(TextUtils.TruncateAt.END);

        super.setText(text, type);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The colour is set after super.setEnabled on every call, even when the enabled state does
        // not change.
        int textColor = enabled ? R.color.trv_juri_light : R.color.trv_juri_very_light;
        setTextColor(ContextCompat.getColor(getContext(), textColor));
    }
}
