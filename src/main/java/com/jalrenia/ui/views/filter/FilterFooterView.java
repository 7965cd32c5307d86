package com.jalrenia.ui.views.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.adapter.ABCTestingListAdapter;
import com.jalrenia.youzhan.R;

/**
 * Footer of the filters with a link to the list of A/B tests.
 */
public class FilterFooterView extends LinearLayout {

    @BindView(R.id.abTestingLayout)
    protected LinearLayout mABTestingLayout;

    public FilterFooterView(Context context) {
        this(context, null);
    }

    public FilterFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.filter_footer_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Lists the A/B tests with a switch each; the switches can be used in debug mode only.
     */
    void abcTestingTextViewClicked() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.filter_footer_ab_tests)
                .setAdapter(new ABCTestingListAdapter(getContext()), null)
                .show();
    }
}
