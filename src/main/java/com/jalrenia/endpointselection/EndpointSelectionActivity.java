/*
 * Screen that shows the selectable API endpoints in a vertical list under a toolbar and closes
 * when the toolbar's home button is pressed.
 */
package com.jalrenia.endpointselection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.endpointselection.adapter.EndpointListAdapter;
import com.jalrenia.youzhan.R;

public class EndpointSelectionActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.endpointRecyclerView)
    RecyclerView endpointRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endpoint_selection);

        // Views are bound only after setContentView, because the binding looks them up in the
        // inflated layout.
        initViews();


    }

    private void initViews() {
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Endpoint Selection");

        // The adapter builds its endpoint list and selection from preferences in its constructor,
        // so the list reflects the stored values each time this screen is created.
        endpointRecyclerView.setAdapter(new EndpointListAdapter(getApplicationContext()));
        endpointRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The event still goes to super, and its return value is passed back.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
