/*
 * Lists each ABCTest as a row with a title, description and switch, and lets the user flip a test
 * when the preferences report debug mode. getView inflates or reuses a row and bindItem fills it
 * from ABCTestingPreferences. A tap on the switch or the row goes to toggleTest, which writes the
 * new state back to the same preferences. toggleTest then calls notifyDataSetChanged so every row
 * is bound again from stored values.
 */
package com.jalrenia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.jalrenia.models.ABCTest;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.util.InflaterUtils;
import com.jalrenia.youzhan.R;

import java.util.Collections;
import java.util.List;

public class ABCTestingListAdapter extends BaseAdapter {
    private final Context context;
    private final ABCTestingPreferences preferences;
    private final List<ABCTest> tests;

    public ABCTestingListAdapter(Context context) {
        this.context = context;
        preferences = new ABCTestingPreferences(context);
        // Rows appear in the reverse of the order allTests returns, so its last entry becomes row
        // 0.
        tests = ABCTest.allTests();
        Collections.reverse(tests);
    }

    @Override
    public int getCount() {
        return tests.size();
    }

    @Override
    public Object getItem(int position) {
        return tests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row can be reused, so a new one is inflated; a recycled row
        // keeps its old listeners until bindItem replaces them.
        if (convertView == null) {
            convertView = InflaterUtils.inflateView(context, R.layout.abc_test_item, parent);
        }

        final ABCTest test =  (ABCTest) getItem(position);
        bindItem(test, convertView);

        return convertView;
    }

    @SuppressLint("SetTextI18n")
    private void bindItem(final ABCTest test, View convertView) {
        TextView title = (TextView)convertView.findViewById(R.id.titleTextView);
        title.setText("RHF-" + test.getIdentifier());
        TextView description = (TextView) convertView.findViewById(R.id.descriptionTextView);
        description.setText(test.getDescription());

        final Switch s = (Switch) convertView.findViewById(R.id.toggleButton);
        // Outside debug mode the switch is disabled and only shows state.
        s.setEnabled(preferences.isDebugMode());

        // API_V2's checked state comes from the stored API version instead of the per-test flag
        // used for every other test.
        if (test == ABCTest.API_V2) {
            s.setChecked(preferences.getApiVersion() == ABCTestingPreferences.API_VERSION.API_V2);
        } else {
            s.setChecked(preferences.isTestEnabled(test));
        }

        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTest(s, test);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row stays tappable in every mode, so this check is what keeps row taps from
                // changing preferences outside debug mode.
                if (!preferences.isDebugMode()) {
                    return;
                }
                toggleTest(s, test);
            }
        });
    }

    private void toggleTest(Switch s, ABCTest test) {
        s.toggle();
        if (preferences.isTestEnabled(test)) {
            preferences.disableTest(test);
        } else {
            preferences.enableTest(test);
        }
        // Rebinding all rows makes each switch show the stored preferences after the change.
        notifyDataSetChanged();
    }
}
