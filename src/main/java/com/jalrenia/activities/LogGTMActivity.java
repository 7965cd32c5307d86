/*
 * Debug screen that shows the full Google Tag Manager log from GoogleTagManagerLogger, formatted
 * as JSON, in a single text view.
 */
package com.jalrenia.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.GoogleTagManagerLogger;
import com.jalrenia.util.StringUtils;
import com.jalrenia.youzhan.R;

/**
 * Simple activity which shows all logged GTM tracking events
 */
public class LogGTMActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gtm_log);

        // Must run after setContentView, since the text view is looked up in that layout, and
        // before the field is used below.
        ButterKnife.bind(this);
        // Format log as json
        mLogGTMTextView.setText(StringUtils.formatJson(GoogleTagManagerLogger.getFullLog()));
    }

    // ========================================
    // UI Elements
    // ========================================

    @BindView(R.id.logGTMTextView)
    TrivagoTextView mLogGTMTextView;
}
