/*
 * Shows a screen filled by a WebView that loads one fixed page with JavaScript enabled. Pressing
 * the up arrow simply ends the activity.
 */
package com.jalrenia.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SpiderDetectionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar may be absent under some themes, so it is only configured when present.
        // Its up arrow is drawn as a close icon and the title is left empty.
        ActionBar actionbar = getSupportActionBar();

        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);
            actionbar.setTitle("");
        }

        WebView webView = new WebView(this);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.hotelsearch.example/mobileresult");
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
