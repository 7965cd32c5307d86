package com.jalrenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.util.LocaleUtils;
import com.jalrenia.youzhan.R;

/**
 * Lists the third-party libraries the app uses; a tap opens the licence of that library.
 */
public class LicenseListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) protected Toolbar mToolbar;
    @BindView(R.id.licenseList) protected ListView mLicenceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.applyLocale(this);
        setContentView(R.layout.activity_license_list);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.third_party_licenses);

        // The two arrays are parallel: the name and the licence of each library.
        final String[] names = getResources().getStringArray(R.array.license_names);
        final String[] texts = getResources().getStringArray(R.array.license_texts);
        mLicenceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        mLicenceList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, LicenseDetailsActivity.class);
            intent.putExtra(LicenseDetailsActivity.EXTRA_LICENSE_NAME, names[position]);
            intent.putExtra(LicenseDetailsActivity.EXTRA_LICENSE_TEXT, texts[position]);
            startActivity(intent);
        });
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
