/*
 * Robolectric tests of the settings screens, the locale list and the licence pages. Most tests run
 * SplashActivity first, then build SettingsActivity (or the licence activities) from an
 * IntentFactory intent or from the intent the previous screen started. Results and started intents
 * are read from Robolectric's shadows, and one screen's result is passed on by hand. Preferences
 * are read through new AppSessionPreferences objects on the same application, so a value one
 * screen writes is seen by the next. One test clears RegionSearchParameter's default currency,
 * because that value outlives the test within the JVM.
 */
package com.jalrenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrenia.fragments.CurrencyFragment;
import com.jalrenia.fragments.SettingsFragment;
import com.jalrenia.models.Currency;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.youzhan.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Settings (currency, version, the locale forced by this build) and licences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /**
     * The one application all activities and preference objects of a test share.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsShowChinaVersionAndStoreThePickedCurrency() throws Exception {
        // The splash runs first so that the session state exists when the settings are read,
        // including the CHINA locale it forces.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The list the app session call stores; that call needs the backend.
        new AppSessionPreferences(app).setDefaultCurrencies(Arrays.<ICurrency>asList(
                new Currency(new JSONObject(app.getString(R.string.default_currency))),
                new Currency(new JSONObject("{\"id\":\"CNY\",\"symbol\":\"¥\",\"euroConversionRate\":7.5,"
                        + "\"priceSliderMin\":\"0\",\"priceSliderMax\":\"3000\",\"priceSliderBreaking\":\"2000\"}"))));

        // A for-result intent carrying SettingsFragment's tag, so SettingsActivity opens on the
        // main settings page.
        Intent intent = IntentFactory.createForResultIntent(app, SettingsFragment.TAG);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        SettingsActivity settings = controller.get();
        // Runs the fragment transactions and posted work of setup before any view is looked up.
        ShadowLooper.idleMainLooper();

        // With the locale forced, the language row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.settingsLanguageContainer).getVisibility());
        assertEquals(TrivagoLocale.CHINA, new AppSessionPreferences(app).getUserLocale());
        assertEquals("Version 3.8.2 (2017011701)", text(settings, R.id.settingsVersionTextView));
        // The looper is idled after each tap so that the work each tap posts runs before the next
        // one.
        for (int i = 0; i < 10; i++) {
            settings.findViewById(R.id.settingsVersionTextView).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, settings.findViewById(R.id.imageViewDroidHand).getVisibility());

        settings.findViewById(R.id.settingsCurrencyContainer).performClick();
        ShadowLooper.idleMainLooper();
        // The currency row opens another SettingsActivity for a result; its intent is taken from
        // the shadow instead of being started.
        Intent currencyIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(CurrencyFragment.TAG, currencyIntent.getStringExtra("fragment_tag_extra"));

        // The currency page is built from the captured intent, as the platform would start it.
        SettingsActivity currencies = Robolectric.buildActivity(SettingsActivity.class, currencyIntent).setup().get();
        RecyclerView list = (RecyclerView) currencies.findViewById(R.id.recyclerView);
        // measure(0, 0) measures with UNSPECIFIED specs, and the layout to 480×800 makes the
        // RecyclerView bind rows; without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Position 1 is the CNY entry, second of the two currencies stored above.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The pick finishes the page at once, before the looper runs.
        assertTrue(currencies.isFinishing());
        // the row checked before is unchecked
        ShadowLooper.idleMainLooper();
        assertFalse(((CompoundButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.currencyRadioButton)).isChecked());
        assertEquals(Activity.RESULT_OK, shadowOf(currencies).getResultCode());

        // The pick is stored as the preferred currency.
        assertEquals("CNY", new AppSessionPreferences(app).getPreferredCurrency().getId());
        // the next search's parameters take it over; later tests of this JVM start without it
        assertEquals("CNY", new RegionSearchParameter(RegionSearchParameter.DEFAULT).getCurrency().getId());
        RegionSearchParameter.setDefaultCurrency(null);
        // Pausing and resuming the settings screen runs its resume path, which shows the newly
        // stored currency in its row.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // The row shows the symbol, " - " and the id.
        assertEquals("¥ - CNY", text(settings, R.id.settingsSelectedCurrency));
    }

    @Test
    public void aPickedLocaleRestartsTheAppWhoseSplashForcesChinaAgain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = IntentFactory.createLocaleSelectionIntent(app);
        SettingsActivity locales = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) locales.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // A layout 4000 px tall binds enough rows for the GERMANY entry to have a view holder
        // wherever it falls.
        list.layout(0, 0, 480, 4000);
        // The index comes from the same list the adapter shows, so it equals the row's adapter
        // position.
        int germany = TrivagoLocale.getAllTrivagoLocales(app).indexOf(TrivagoLocale.GERMANY);
        list.findViewHolderForAdapterPosition(germany).itemView.performClick();
        ShadowLooper.idleMainLooper();

        AppSessionPreferences preferences = new AppSessionPreferences(app);
        // The picked locale is stored before the restart.
        assertEquals(TrivagoLocale.GERMANY, preferences.getUserLocale());
        assertTrue(locales.isFinishing());
        // The restart intent is read from the application's shadow, not from the locale screen's.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Running the splash from the restart intent writes CHINA over GERMANY; the same
        // preferences object then reads the new value.
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        assertEquals(TrivagoLocale.CHINA, preferences.getUserLocale());
    }

    @Test
    public void licenceRowOpensTheListAndAnEntryItsText() {
        Intent intent = IntentFactory.createSettingsIntent(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings.findViewById(R.id.settingsThirdPartyLicencesTextView).performClick();
        ShadowLooper.idleMainLooper();
        Intent listIntent = shadowOf(settings).getNextStartedActivity();

        LicenseListActivity list = Robolectric.buildActivity(LicenseListActivity.class, listIntent).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.licenseList);
        // The two arrays are parallel: entry i of the names goes with entry i of the texts.
        String[] names = app.getResources().getStringArray(R.array.license_names);
        String[] texts = app.getResources().getStringArray(R.array.license_texts);
        assertEquals(names.length, listView.getAdapter().getCount());
        // The item at position 1, id 1, is clicked with no row view.
        listView.performItemClick(null, 1, 1);
        // The list starts the details page; its intent is captured from the shadow.
        Intent detailsIntent = shadowOf(list).getNextStartedActivity();

        LicenseDetailsActivity details = Robolectric.buildActivity(LicenseDetailsActivity.class, detailsIntent).setup().get();
        // The details page takes its title from names[1] and its body from texts[1].
        assertEquals(names[1], details.getTitle().toString());
        assertEquals(texts[1], text(details, R.id.licenseContentTextView));
    }

    /**
     * Text of the TextView with this id. It throws a NullPointerException if the id is not in the
     * activity's views.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
