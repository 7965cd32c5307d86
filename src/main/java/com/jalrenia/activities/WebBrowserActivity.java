/*
 * Shows a web page inside the app, with the page title and URL taken from the extras that launched
 * it. The WebView is built in code and placed in the layout's container. A WebViewClient resets
 * the progress bar on each page start and hands that URL to UrlTracking, then refreshes the
 * navigation buttons when the page finishes. A WebChromeClient feeds load progress to the bar.
 * After recreation the WebView history comes back from the saved Bundle instead of reloading the
 * URL, and on destroy the view is detached before it is destroyed.
 */
package com.jalrenia.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.activities.extras.WebBrowserActivityExtras;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.ui.views.SmoothProgressBar;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.UrlTracking;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

/**
 * In-app browser for a partner's page, with back and forward buttons. Every page it loads is
 * checked against the known booking confirmation pages, which are tracked.
 */
public class WebBrowserActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.actionbarTitle)
    TrivagoTextView mActionBarTitle;
    @BindView(R.id.inAppBrowserNavigationButtons)
    View mNavigationButtons;
    @BindView(R.id.inAppBrowserBackButton)
    View mBackButton;
    @BindView(R.id.inAppBrowserForwardButton)
    View mForwardButton;
    @BindView(R.id.webViewContainer)
    FrameLayout mWebViewContainer;
    @BindView(R.id.progressBar)
    SmoothProgressBar mProgressBar;

    private WebView webView;
    private TrackingClient trackingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        ButterKnife.bind(this);
        trackingClient = ApiDependencyConfiguration.getInstance(getApplicationContext()).getTrackingClient();

        WebBrowserActivityExtras extras = WebBrowserActivityExtras.from(this);
        mActionBarTitle.setText(extras.title);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_lightest);
        mToolbar.setNavigationOnClickListener(view -> finish());

        // The bar hides itself only when its animation reaches the maximum, so it stays visible
        // while a page is still loading.
        mProgressBar.setOnAnimationAtMaxProgressListener(() -> mProgressBar.setVisibility(View.GONE));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }
        });
        // The WebView fills its container in both directions.
        mWebViewContainer.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Only a fresh start loads the URL from the extras. After recreation, restoreState brings
        // back the history that onSaveInstanceState stored, which may lead to a page other than
        // the first one.
        if (savedInstanceState == null) {
            webView.loadUrl(extras.url);
        } else {
            webView.restoreState(savedInstanceState);
        }
        // Called here so a restored history shows its buttons at once; onPageFinished calls it
        // again as pages load.
        updateNavigationButtons();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back and forward history in the same Bundle that onCreate passes to
        // restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of the view tree before destroy is called on it.
        mWebViewContainer.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Back goes back in the page history first, and leaves the browser from its first page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing when there is no earlier page, the same case in which the back button is
     * disabled.
     */
    void onClickBackBrowser() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    void onClickForwardBrowser() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * The buttons show once there is a page to go back or forward to, each enabled when it can go.
     */
    final void updateNavigationButtons() {
        mBackButton.setEnabled(webView.canGoBack());
        mForwardButton.setEnabled(webView.canGoForward());
        mNavigationButtons.setVisibility(webView.canGoBack() || webView.canGoForward() ? View.VISIBLE : View.GONE);
    }

    private class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Resetting before showing the bar keeps it from starting at the previous page's
            // progress.
            mProgressBar.resetProgress();
            mProgressBar.setVisibility(View.VISIBLE);
            // Each URL is handed to tracking as soon as its page starts loading, without waiting
            // for it to finish.
            UrlTracking.trackSuccessUrl(trackingClient, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The history has changed once a page finishes, so the buttons are recomputed here.
            updateNavigationButtons();
        }
    }
}
