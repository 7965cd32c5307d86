/*
 * Drives the endpoint-selection screen, the A/B test dialog of the filter footer and the API
 * configuration provider under Robolectric, checking what each writes to or reads from
 * ABCTestingPreferences. The first test clicks rows of the endpoint list and reads the stored
 * endpoint back. The second toggles a test through the footer's dialog, before and after debug
 * mode is set. The third builds providers for a release and a debug build type over the same
 * preferences. The helpers lay out the RecyclerView so its view holders exist before they are
 * looked up by position.
 */
package com.jalrenia.endpointselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jalrenia.models.ABCTest;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.network.ApiClientConfigurationProvider;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.ui.views.filter.FilterFooterView;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.youzhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Endpoint selection and the A/B test toggles. */
@RunWith(RobolectricTestRunner.class)
public class EndpointSelectionJobTest {

    /**
     * Robolectric's application, shared by the preferences, the string lookups and the providers
     * built below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickedEndpointsAreStoredAndMarked() {
        // setup() takes the activity through create, start and resume, so its list is inflated
        // before it is searched for.
        EndpointSelectionActivity activity = Robolectric.buildActivity(EndpointSelectionActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.endpointRecyclerView);
        layout(list);
        // Four rows are expected: row 1 must show the next-trunk endpoint, and row 3 is the row
        // whose edit text takes a user name.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.next_trunk_api_endpoint), rowText(list, 1, R.id.endpointUrlTextView));

        // Rows are clicked only after layout, since findViewHolderForAdapterPosition gives null
        // for a position that is not laid out; the layout after the click rebinds the rows so the
        // radio buttons show the new choice.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(list);
        ABCTestingPreferences preferences = new ABCTestingPreferences(app);
        assertEquals(app.getString(R.string.next_trunk_api_endpoint), preferences.getApiEndpoint(""));
        assertTrue(radio(list, 1).isChecked());
        assertFalse(radio(list, 0).isChecked());

        ((EditText) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.endpointEditText)).setText(" anna ");
        // The radio button is clicked here, not the row. The assertions that follow expect the
        // padding spaces to be dropped, both in the stored user and in the endpoint built from it,
        // and only row 3's radio to stay checked.
        radio(list, 3).performClick();
        layout(list);
        assertEquals("https://api-anna.qa.youzhan.example", preferences.getApiEndpoint(""));
        assertEquals("anna", preferences.getQaApiUser(""));
        assertTrue(radio(list, 3).isChecked());
        assertFalse(radio(list, 1).isChecked());
    }

    @Test
    public void abTestDialogOfTheFilterFooterTogglesATest() {
        Activity filters = Robolectric.buildActivity(Activity.class).setup().get();
        FilterFooterView footer = new FilterFooterView(filters);
        filters.setContentView(footer);
        footer.findViewById(R.id.abTestingLayout).performClick();
        // The dialog is shown through the main looper, so the looper is drained before
        // ShadowDialog.getLatestDialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView tests = dialog.getListView();
        // getView with a null convertView inflates a fresh row each time, so the row reflects the
        // preferences as they stand at that call.
        View row = tests.getAdapter().getView(0, null, tests);
        assertEquals("RHF-" + ABCTest.SMILEY_COLOR_WEB_VERSION.getIdentifier(), ((TextView) row.findViewById(R.id.titleTextView)).getText().toString());
        // With debug mode off, the row's switch is disabled, and the click below is expected to
        // leave the test off.
        assertFalse(row.findViewById(R.id.toggleButton).isEnabled());

        row.performClick();
        assertFalse(new ABCTestingPreferences(app).isTestEnabled(ABCTest.SMILEY_COLOR_WEB_VERSION));

        new ABCTestingPreferences(app).setDebugMode(true);
        // The row is built again after setDebugMode(true), because the earlier row was bound while
        // debug mode was off.
        row = tests.getAdapter().getView(0, null, tests);
        row.performClick();
        assertTrue(new ABCTestingPreferences(app).isTestEnabled(ABCTest.SMILEY_COLOR_WEB_VERSION));
        assertTrue(((Switch) row.findViewById(R.id.toggleButton)).isChecked());
    }

    @Test
    public void onlyNonReleaseBuildsUseTheChosenEndpoint() {
        ABCTestingPreferences abc = new ABCTestingPreferences(app);
        AppSessionPreferences session = new AppSessionPreferences(app);
        abc.setApiEndpoint("https://api-anna.qa.youzhan.example");
        session.setUserLocale(TrivagoLocale.CHINA);

        // With the same stored endpoint, the release build type must give the locale's live host,
        // while the debug build type gives the stored endpoint back.
        assertEquals("https://api.travel-brand.example", provider(abc, session, VersionProvider.VersionProviderBuildType.RELEASE_YOUZHAN).getApiEndpoint());
        ApiClientConfigurationProvider debug = provider(abc, session, VersionProvider.VersionProviderBuildType.DEBUG_YOUZHAN);
        assertEquals("https://api-anna.qa.youzhan.example", debug.getApiEndpoint());

        // Live is swapped for the locale's host, the alternate one while its test is on.
        abc.setApiEndpoint(app.getString(R.string.live_api_endpoint));
        assertEquals("https://api.travel-brand.example", debug.getApiEndpoint());
        // The same provider object answers differently once the test is enabled, so it reads the
        // preferences on each getApiEndpoint call rather than once at construction.
        abc.enableTest(ABCTest.CHANGE_HOSTNAME_FOR_YOUZHAN);
        assertEquals("https://api-ctest.travel-brand.example", debug.getApiEndpoint());
    }

    /**
     * Builds a provider whose VersionProvider reports the given build type; every other
     * constructor argument is the same for both build types.
     */
    private ApiClientConfigurationProvider provider(ABCTestingPreferences abc, AppSessionPreferences session,
                                                    VersionProvider.VersionProviderBuildType buildType) {
        VersionProvider versionProvider = new VersionProvider(app) {
            @Override
            public VersionProviderBuildType getBuildType() {
                return buildType;
            }
        };
        return new ApiClientConfigurationProvider(app, null, abc, versionProvider, session, new DeviceUtils(app));
    }

    /**
     * Measures, lays out the list in a 480 by 800 box and drains the main looper, so pending
     * adapter updates are bound before holders are looked up.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Expects the position to be laid out; otherwise findViewHolderForAdapterPosition gives null
     * and the chained itemView access throws.
     */
    private static RadioButton radio(RecyclerView list, int position) {
        return (RadioButton) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.endpointRadioButton);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
