package com.jalrenia.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.youzhan.R;

/**
 * Shows the licence of one library, given by LicenseListActivity: its name as the title and its
 * licence as the text.
 */
public class LicenseDetailsActivity extends AppCompatActivity {

    public static final String EXTRA_LICENSE_NAME = "license_name";
    public static final String EXTRA_LICENSE_TEXT = "license_text";

    @BindView(R.id.toolbar) protected Toolbar mToolbar;
    @BindView(R.id.licenseContentTextView) protected TrivagoTextView mLicenseContentTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.applyLocale(this);
        setContentView(R.layout.activity_license_details);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(EXTRA_LICENSE_NAME));

        mLicenseContentTextView.setText(getIntent().getStringExtra(EXTRA_LICENSE_TEXT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
