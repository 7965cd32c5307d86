/*
 * Shows one settings page chosen by the launching intent. onCreate sets the layout, then
 * setUpScreen applies the locale, fetches the tracking and device helpers, locks phones to
 * portrait, binds the views and puts the chosen fragment into the settings_content container. Back
 * and home-up each send a tracking event before leaving, and the result of request 4 is handed
 * back as this activity's own result.
 */
package com.jalrenia.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.fragments.CurrencyFragment;
import com.jalrenia.fragments.LocaleFragment;
import com.jalrenia.fragments.SettingsFragment;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.youzhan.R;

public class SettingsActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) protected Toolbar mToolbar;
    @BindView(R.id.settings_content) protected FrameLayout content;

    private TrackingClient trackingClient;
    private DeviceUtils deviceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setUpScreen();
    }

    private void setUpScreen() {
        LocaleUtils.applyLocale(this);
        // Must run before the tablet check, which reads deviceUtils, and before any back or home
        // press, which use trackingClient; both fields are null until here.
        initDependencies();

        if (!deviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Binding follows setContentView so the views exist, and must precede setSupportActionBar,
        // since mToolbar is null until bound.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The intent must carry the tag extra, because createFragment calls equals on it; the
        // splash flag defaults to false when absent.
        Fragment fragment = createFragment(getIntent().getStringExtra("fragment_tag_extra"),
                getIntent().getBooleanExtra("activity_from_splash", false));

        fragmentManager.beginTransaction()
                .replace(R.id.settings_content, fragment)
                .commit();
    }

    private void initDependencies() {
        trackingClient = ApiDependencyConfiguration.getInstance(this).getTrackingClient();
        deviceUtils = InternalDependencyConfiguration.getInstance(this).getDeviceUtils();
    }

    private Fragment createFragment(String tag, boolean openedFromSplash) {
        // Any tag that is neither the currency nor the locale tag, such as an empty string, falls
        // through to the general settings fragment; only the locale fragment receives the splash
        // flag.
        if (tag.equals(CurrencyFragment.TAG)) {
            return CurrencyFragment.newInstance();
        } else if (tag.equals(LocaleFragment.TAG)) {
            return LocaleFragment.newInstance(openedFromSplash);
        }
        return SettingsFragment.newInstance();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home-up records the secondary event and finishes, yet still returns whatever the
            // superclass reports for the item.
            trackingClient.trackSecondaryEvent();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The primary event is recorded before the default back handling closes the screen.
        trackingClient.trackPrimaryEvent();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the result of request 4 on to the calling activity
        if (requestCode == 4) {
            // setResult only stores the code and data; the caller receives them once this activity
            // finishes.
            setResult(resultCode, data);
        }
    }

}
