/*
 * Persists app-session state in the "PersistencePrefs" file: currencies, identifiers, locale,
 * session timing, one-shot flags and cached JSON objects. Each getter reads one key with a fixed
 * default, and each setter writes that key. Writes that go through the inherited edit() use
 * apply() unless they are made inside runCommitting(). Setters that call preferences.edit()
 * directly pick apply() or commit() themselves and ignore that mode. Objects are stored as JSON
 * strings, and a parse failure on reading becomes null. A static map caches currency id-to-symbol
 * pairs, and checkVersionChanged() also resets two other preference stores when the installed
 * version code differs from the stored one.
 */
package com.jalrenia.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrenia.models.APIPollingInformation;
import com.jalrenia.models.Currency;
import com.jalrenia.models.DistanceUnit;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.CurrencySerializer;
import com.jalrenia.util.FirebaseUserGroup;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The superclass constructor opens the file through the two overrides below before this
 * constructor's body runs, so they must return constants and must not rely on fields set here.
 */
public class AppSessionPreferences extends AbstractPreferences {

    /**
     * File name passed to getSharedPreferences; every instance built with this name reads and
     * writes the same stored values.
     */
    private static final String PREFERENCES_NAME = "PersistencePrefs";
    /**
     * Each constant's string is the actual key on disk; changing a string leaves values saved
     * under the old key unreachable through this class.
     */
    private static final String PREFERENCES_DEFAULT_CURRENCIES_KEY = "defaultCurrencies";
    private static final String PREFERENCES_TRIVAGO_ID_KEY = "trivagoId";
    private static final String PREFERENCES_PREFERRED_CURRENCY_KEY = "preferredCurrency";
    private static final String PREFERENCES_COUNTRY_DEFAULT_SUGGESTION_KEY = "countryDefaultSuggestion";
    private static final String PREFERENCES_DEFAULT_DISTANCE_UNIT_STRING_KEY = "defaultDistanceUnitString";
    private static final String PREFERENCES_START_APP_SESSION_CALL_SUCCESSFUL_KEY = "startAppSessionCallSuccessful";
    private static final String PREFERENCES_POLLING_INFORMATION_KEY = "pollingInformation";
    private static final String PREFERENCES_USER_LOCALE_KEY = "userLocale";
    private static final String PREFERENCES_APPSFLYER_TRACKED_TID_SUCESSFULLY_KEY = "appsflyerTrackedTIDSuccessfully";
    private static final String PREFERENCES_LAST_KNOWN_VERSION_CODE = "lastKnownVersionCode";
    private static final String PREFERENCES_LOCALE_DIALOG_HAS_BEEN_SHOWN_KEY = "localeDialogHasBeenShown";
    private static final String PREFERENCES_LOCALE_CHANGED_KEY = "localeChanged";
    private static final String PREFERENCES_STANDARD_DATE_ARRIVAL_CALENDAR_KEY = "standardDateArrivalCalendar";
    private static final String PREFERENCES_SESSION_ID_KEY = "sessionIDKey";
    private static final String PREFERENCES_SESSION_START_TIME_KEY = "sessionStartTimeMillis";
    private static final String PREFERENCES_TOP_DESTINATIONS_FOR_CURRENT_LOCALE_KEY = "topDestinationsForCurrentLocale";
    private static final String PREFERENCES_OPEN_CONCEPT_SEARCH_ACTIVITY_AFTER_SPLASH_ACTIVITY = "openConceptSearchActivityAfterSplashActivity";
    private static final String PREFERENCES_SHOULD_EXPAND_TOOLBAR_KEY = "shouldExpandToolbar";
    private static final String PREFERENCES_FIREBASE_USER_GROUP_KEY = "firebaseUserGroupKey";
    private static final String PREFERENCES_APPS_FLYER_ID_KEY = "appsFlyerIdKey";
    private static final String PREFERENCES_TRACK_RETRIGGER_SEARCH_KEY = "trackRetriggerSearch";
    private static final String PREFERENCES_CHANGE_LOCALE_SPLASH_MESSAGE_KEY = "CHANGE_LOCALE_SPLASH_MESSAGE";
    private static final String PREFERENCES_CHANGE_LOCALE_SPLASH_BUTTON_KEY = "CHANGE_LOCALE_SPLASH_BUTTON";
    private static final String PREFERENCES_CHANGE_LOCALE_SPLASH_OLD_LOCALE_KEY = "CHANGE_LOCALE_SPLASH_OLD_LOCALE";
    private static final String PREFERENCES_CHANGE_LOCALE_SPLASH_HAPPENED = "CHANGE_LOCALE_SPLASH_HAPPENED";
    private static final String PREFERENCES_CURRENCY_UPDATE_AVAILABLE = "CURRENCY_UPDATE_AVAILABLE";

    private static final String PREFERENCES_ITEM_SEARCH_FROM_MA_TRIGGERED = "ITEM_SEARCH_FROM_MA_TRIGGERED";
    private static final String PREFERENCES_SHOULD_TRIGGER_SEARCH_FROM_MA = "SHOULD_TRIGGER_SEARCH_FROM_MA";
    private static final String PREFERENCES_MA_INTENT_SOURCE = "MA_INTENT_SOURCE";

    /**
     * Kept as the application context, so this object does not hold on to the caller's possibly
     * shorter-lived context; it is used only for the package lookup and the two stores reset in
     * checkVersionChanged().
     */
    private final Context appContext;

    /**
     * Static, so it is shared by every instance for the life of the process; it is null until the
     * first setDefaultCurrencies() call and maps each currency id to its symbol.
     */
    private static Map<String, String> currencyNameCache = null;

    public AppSessionPreferences(Context context) {
        super(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public String getPreferencesName() {
        return PREFERENCES_NAME;
    }

    @Override
    public int getPreferencesMode() {
        // 0 is the value of Context.MODE_PRIVATE, so the file is private to this app.
        return 0;
    }

    /**
     * The cache is replaced with a new map before the null check, so a null list leaves an empty
     * map rather than a stale or null one, and the stored list is then left unchanged. Duplicate
     * ids keep the symbol of the last occurrence.
     */
    public void setDefaultCurrencies(List<ICurrency> defaultCurrencies) {
        currencyNameCache = new HashMap<>();
        if (defaultCurrencies != null) {
            for (ICurrency currency: defaultCurrencies) {
                currencyNameCache.put(currency.getId(), currency.getSymbol());
            }

            // Goes through edit(), so it is written with apply() unless the call happens inside
            // runCommitting().
            edit(editor -> editor.putString(PREFERENCES_DEFAULT_CURRENCIES_KEY, CurrencySerializer.serialize(defaultCurrencies)));
        }
    }

    /**
     * Deserializes the stored string, or an empty string when nothing was saved, and passes the
     * result to setDefaultCurrencies(). That call refills the shared cache and also rewrites the
     * same list to storage each time this getter runs.
     */
    public List<ICurrency> getDefaultCurrencies() {
        List<ICurrency> defaultCurrencies = CurrencySerializer.deserialize(preferences.getString(PREFERENCES_DEFAULT_CURRENCIES_KEY, ""));
        setDefaultCurrencies(defaultCurrencies);
        return defaultCurrencies;
    }

    /**
     * Returns the symbol cached for the given id, not a separate name. An absent or empty cache
     * forces a reload from storage first; if storage yields no currencies, the cache stays empty,
     * every later call reads storage again, and the result is null.
     */
    public String getCurrencyNameByCode(final String currencyCode) {
        if (currencyNameCache == null || currencyNameCache.isEmpty()) {
            getDefaultCurrencies();
        }

        return currencyNameCache.get(currencyCode);
    }

    /**
     * Returns null when the key is missing or empty, or when it holds text matching no constant
     * name. valueOf throws IllegalArgumentException for such text and the catch swallows it.
     * setUserLocale() stores name(), which valueOf reads back.
     */
    public TrivagoLocale getUserLocale() {
        String userLocale = preferences.getString(PREFERENCES_USER_LOCALE_KEY, null);
        TrivagoLocale localeResult = null;
        if (userLocale != null && !userLocale.isEmpty()) {
            try {
                localeResult = TrivagoLocale.valueOf(userLocale);
            } catch (IllegalArgumentException e) {
                //NOOP
            }
        }
        return localeResult;
    }

    /**
     * The literal "NEW" serves as the absent marker, so callers get "NEW" rather than null before
     * an id is saved.
     */
    public String getTrivagoId() {
        return preferences.getString(PREFERENCES_TRIVAGO_ID_KEY, "NEW");
    }

    /**
     * True only when something other than "NEW" is stored; a stored "NEW" counts as no id, the
     * same as a missing key.
     */
    public boolean hasTrivagoId() {
        return !preferences.getString(PREFERENCES_TRIVAGO_ID_KEY, "NEW").equals("NEW");
    }

    public void setTrivagoId(String trivagoId) {
        edit(editor -> editor.putString(PREFERENCES_TRIVAGO_ID_KEY, trivagoId));
    }


    /**
     * A null currency still runs edit(), but the writer makes no change, so the previously stored
     * currency stays in place; clearPreferredCurrency() is the way to drop it.
     */
    public void setPreferredCurrency(final ICurrency currency) {
        edit(editor -> {
            if (currency != null) {
                editor.putString(PREFERENCES_PREFERRED_CURRENCY_KEY, currency.toJsonString());
            }
        });
    }

    /**
     * Goes through edit(), so the removal honours runCommitting() like the other edit()-based
     * writers.
     */
    public void clearPreferredCurrency() {
        edit(editor -> editor.remove(PREFERENCES_PREFERRED_CURRENCY_KEY));
    }

    /**
     * Returns null when nothing is stored or when the stored text is not valid JSON; otherwise the
     * result is whatever Currency.fromJson builds from the parsed object.
     */
    public Currency getPreferredCurrency() {
        String preferredCurrencyString = preferences.getString(PREFERENCES_PREFERRED_CURRENCY_KEY, null);

        Currency preferredCurrency = null;

        if (preferredCurrencyString != null) {
            try {
                JSONObject preferredCurrencyJson = new JSONObject(preferredCurrencyString);

                preferredCurrency = Currency.fromJson(preferredCurrencyJson);
            } catch (JSONException e) {
                // NOOP
            }
        }

        return preferredCurrency;
    }

    /**
     * Writes with apply() directly, so runCommitting() has no effect here. The argument must be
     * non-null because its toJsonString() is called.
     */
    public void setCountryDefaultSuggestion(ISuggestion countryDefaultSuggestion) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PREFERENCES_COUNTRY_DEFAULT_SUGGESTION_KEY, countryDefaultSuggestion.toJsonString());

        editor.apply();
    }

    /**
     * A missing key defaults to "{}", so an empty JSON object reaches Suggestion.fromJson instead
     * of failing to parse. Any exception while parsing or building is swallowed and yields null.
     */
    public ISuggestion getCountryDefaultSuggestion() {
        String suggestion = preferences.getString(PREFERENCES_COUNTRY_DEFAULT_SUGGESTION_KEY, "{}");

        ISuggestion apiResultSuggestion = null;

        try {
            JSONObject suggestionJson = new JSONObject(suggestion);
            apiResultSuggestion = Suggestion.fromJson(suggestionJson);
        } catch (Exception e) {
            // NOOP
        }

        return apiResultSuggestion;
    }

    public void clearCountryDefaultSuggestion() {
        edit(editor -> editor.remove(PREFERENCES_COUNTRY_DEFAULT_SUGGESTION_KEY));
    }

    /**
     * Passes an empty string to parseDistanceUnit when the key was never set.
     * setDefaultDistanceUnit() stores toString(), so that parser has to accept that form for a
     * value to round-trip.
     */
    public DistanceUnit getDefaultDistanceUnit() {
        DistanceUnit distanceUnit = DistanceUnit.parseDistanceUnit(preferences.getString(PREFERENCES_DEFAULT_DISTANCE_UNIT_STRING_KEY, ""));

        return distanceUnit;
    }

    public void setDefaultDistanceUnit(final DistanceUnit distanceUnit) {
        edit(editor -> editor.putString(PREFERENCES_DEFAULT_DISTANCE_UNIT_STRING_KEY, distanceUnit.toString()));
    }

    public boolean isStartAppSessionCallSuccessful() {
        return preferences.getBoolean(PREFERENCES_START_APP_SESSION_CALL_SUCCESSFUL_KEY, false);
    }

    public void setStartAppSessionCallSuccessful(final boolean successful) {
        edit(editor -> editor.putBoolean(PREFERENCES_START_APP_SESSION_CALL_SUCCESSFUL_KEY, successful));
    }

    /**
     * The argument must be non-null, since its toJsonString() is called inside the writer.
     */
    public void setPollingInformation(APIPollingInformation pollingInformation) {
        edit(editor -> editor.putString(PREFERENCES_POLLING_INFORMATION_KEY, pollingInformation.toJsonString()));
    }

    /**
     * Method to load the locally persisted {@link APIPollingInformation}
     *
     * @return {@link APIPollingInformation}
     */
    public APIPollingInformation getPollingInformation() {
        APIPollingInformation pollingInformation = null;

        // A missing key gives an empty string, which JSONObject rejects with JSONException, so
        // absent and malformed data both yield null.
        try {
            JSONObject json = new JSONObject(preferences.getString(PREFERENCES_POLLING_INFORMATION_KEY, ""));
            pollingInformation = new APIPollingInformation(json);
        } catch (JSONException e) {
            // NOOP
        }

        return pollingInformation;
    }

    /**
     * Written with commit(), so the value is on disk before this returns, regardless of
     * runCommitting(). The locale must be non-null because name() is called on it.
     */
    public void setUserLocale(TrivagoLocale locale) {
        preferences
                .edit()
                .putString(PREFERENCES_USER_LOCALE_KEY, locale.name())
                .commit();
    }

    public boolean isAppsflyerTrackedTIDSuccessfully() {
        return preferences.getBoolean(PREFERENCES_APPSFLYER_TRACKED_TID_SUCESSFULLY_KEY, false);
    }

    public void setAppsflyerTrackedTIDSuccessfully(final boolean successful) {
        edit(editor -> editor.putBoolean(PREFERENCES_APPSFLYER_TRACKED_TID_SUCESSFULLY_KEY, successful));
    }

    public void setLastKnownVersionCode (int versionCode) {
        preferences.edit().putInt(PREFERENCES_LAST_KNOWN_VERSION_CODE, versionCode).apply();
    }

    /**
     * Returns 0 when nothing is stored, so on an install whose version code is non-zero the first
     * checkVersionChanged() reports a change.
     */
    public int getLastKnownVersionCode () {
        return preferences.getInt(PREFERENCES_LAST_KNOWN_VERSION_CODE, 0);
    }

    public boolean isLocaleDialogHasBeenShown () {
        return preferences.getBoolean(PREFERENCES_LOCALE_DIALOG_HAS_BEEN_SHOWN_KEY, false);
    }

    public boolean isLocaleChanged() {
        return preferences.getBoolean(PREFERENCES_LOCALE_CHANGED_KEY, false);
    }

    /**
     * The cached top destinations are removed before the flag is set, so the list saved for the
     * previous locale is already gone once the flag reads true.
     */
    public void setLocaleChanged() {
        clearTopDestinations();

        edit(editor -> editor.putBoolean(PREFERENCES_LOCALE_CHANGED_KEY,true));
    }

    @SuppressLint("ApplySharedPref")
    private void clearTopDestinations() {
        // commit() puts the removal on disk before setLocaleChanged() queues its flag write.
        preferences.edit().remove(PREFERENCES_TOP_DESTINATIONS_FOR_CURRENT_LOCALE_KEY).commit();

    }

    public void resetLocaleChanged() {
        edit(editor -> editor.putBoolean(PREFERENCES_LOCALE_CHANGED_KEY,false));
    }

    public void setLocaleDialogShown() {
        edit(editor -> editor.putBoolean(PREFERENCES_LOCALE_DIALOG_HAS_BEEN_SHOWN_KEY, true));
    }

    public void clearLocaleDialogShown() {
        preferences.edit().remove(PREFERENCES_LOCALE_DIALOG_HAS_BEEN_SHOWN_KEY).apply();
    }

    public void setStandardDateArrivalCalendarNow() {
        // Stores System.currentTimeMillis(), so the value read back is epoch milliseconds; the
        // getter's 0 means it was never set.
        Long millis = System.currentTimeMillis();
        preferences.edit().putLong(PREFERENCES_STANDARD_DATE_ARRIVAL_CALENDAR_KEY, millis).apply();
    }

    public long getStandardDateArrivalCalendar() {
        // 0 will be returned if the standardDateArrivalCalendar has not been set.
        return preferences.getLong(PREFERENCES_STANDARD_DATE_ARRIVAL_CALENDAR_KEY, 0L);
    }

    /**
     * Returns null until setSessionId() is called, while the start time below defaults to 0
     * instead.
     */
    public String getSessionId() {
        return preferences.getString(PREFERENCES_SESSION_ID_KEY, null);
    }

    public void setSessionId (String sessionId) {
        preferences.edit().putString(PREFERENCES_SESSION_ID_KEY, sessionId).apply();
    }

    public long getSessionStartTimeMillis() {
        return preferences.getLong(PREFERENCES_SESSION_START_TIME_KEY, 0L);
    }

    public void setSessionStartTimeMillis (long sessionStartTimeMillis) {
        preferences.edit().putLong(PREFERENCES_SESSION_START_TIME_KEY, sessionStartTimeMillis).apply();
    }

    /**
     * Compares the installed package's versionCode with the stored one. It returns true only on
     * the first call after they differ, because the new code is saved straight away. Example: with
     * 0 stored and 57 installed, it returns true and stores 57; the next call compares 57 with 57
     * and returns false.
     */
    public boolean checkVersionChanged() {
        int versionCode;

        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);

            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, no state changes and no update is reported.
            return false;
        }

        boolean hasAppVersionChanged = getLastKnownVersionCode() != versionCode;

        if (hasAppVersionChanged) {
            // The other two stores are reset only on a change, so repeated calls on the same
            // version leave the NPSPreferences flag and the RRPreferences data as they are.
            setLastKnownVersionCode(versionCode);
            new NPSPreferences(appContext).markAppUpdated();
            new RRPreferences(appContext).clearAll();
        }

        return hasAppVersionChanged;
    }

    /**
     * Deserializes into a list of the concrete Suggestion class, since Gson needs a concrete type
     * to build elements. A missing key passes null to Gson, which returns null, and any parse
     * error also yields null.
     */
    public List<ISuggestion> getTopDestinationsForCurrentLocale() {
        try {
            Type suggestionType = new TypeToken<List<Suggestion>>() {}.getType();

            String topDestinations = preferences.getString(PREFERENCES_TOP_DESTINATIONS_FOR_CURRENT_LOCALE_KEY, null);

            return new Gson().fromJson(topDestinations, suggestionType);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gson serializes each element's runtime fields. A null list is stored as the text "null",
     * which the getter reads back as null.
     */
    public void setTopDestinationsForCurrentLocale(List<ISuggestion> destinations) {
        String desListString = new Gson().toJson(destinations);

        preferences.edit().putString(PREFERENCES_TOP_DESTINATIONS_FOR_CURRENT_LOCALE_KEY, desListString).apply();
    }

    public boolean isOpenConceptSearchActivityAfterSplashActivity() {
        return preferences.getBoolean(PREFERENCES_OPEN_CONCEPT_SEARCH_ACTIVITY_AFTER_SPLASH_ACTIVITY, false);
    }

    /**
     * Only ever stores true; the clear method removes the key, so the getter falls back to false.
     */
    public void setOpenConceptSearchActivityAfterSplashActivity() {
        preferences.edit().putBoolean(PREFERENCES_OPEN_CONCEPT_SEARCH_ACTIVITY_AFTER_SPLASH_ACTIVITY, true).apply();
    }

    public void clearOpenConceptSearchActivityAfterSplashActivity() {
        preferences.edit().remove(PREFERENCES_OPEN_CONCEPT_SEARCH_ACTIVITY_AFTER_SPLASH_ACTIVITY).apply();
    }

    public boolean isShouldExpandToolbar() {
        return preferences.getBoolean(PREFERENCES_SHOULD_EXPAND_TOOLBAR_KEY, false);
    }

    public void setShouldExpandToolbar(boolean shouldExpand) {
        preferences.edit().putBoolean(PREFERENCES_SHOULD_EXPAND_TOOLBAR_KEY, shouldExpand).apply();
    }

    public void clearShouldExpandToolbar() {
        preferences.edit().remove(PREFERENCES_SHOULD_EXPAND_TOOLBAR_KEY).apply();
    }

    /**
     * Stored as the enum constant's name(), so the argument must be non-null;
     * getFirebaseUserGroup() passes that text to convertTo.
     */
    public void setFirebaseUserGroup(FirebaseUserGroup firebaseUserGroup) {
        preferences.edit().putString(PREFERENCES_FIREBASE_USER_GROUP_KEY, firebaseUserGroup.name()).apply();
    }

    public FirebaseUserGroup getFirebaseUserGroup() {
        // The value is null when nothing was stored, and it is handed to convertTo as is.
        String firebaseUserGroupName = preferences.getString(PREFERENCES_FIREBASE_USER_GROUP_KEY, null);
        return FirebaseUserGroup.convertTo(firebaseUserGroupName);
    }

    public void setAppsFlyerId(String appsflyerId) {
        preferences.edit().putString(PREFERENCES_APPS_FLYER_ID_KEY, appsflyerId).apply();
    }

    public String getAppsFlyerId() {
        return preferences.getString(PREFERENCES_APPS_FLYER_ID_KEY, null);
    }

    public void setTrackRetriggerSearch(boolean shouldTrack) {
        preferences.edit().putBoolean(PREFERENCES_TRACK_RETRIGGER_SEARCH_KEY, shouldTrack).apply();
    }

    public boolean isTrackRetriggerSearch() {
        return preferences.getBoolean(PREFERENCES_TRACK_RETRIGGER_SEARCH_KEY, false);
    }

    /**
     * Each value is committed through its own editor, so the three writes reach disk one after
     * another. If oldLocale is null, the first two are already saved when name() throws.
     */
    @SuppressLint("ApplySharedPref")
    public void saveChangeLocaleSplash(String message, String buttonText, TrivagoLocale oldLocale) {
        preferences.edit().putString(PREFERENCES_CHANGE_LOCALE_SPLASH_MESSAGE_KEY, message).commit();
        preferences.edit().putString(PREFERENCES_CHANGE_LOCALE_SPLASH_BUTTON_KEY, buttonText).commit();
        preferences.edit().putString(PREFERENCES_CHANGE_LOCALE_SPLASH_OLD_LOCALE_KEY, oldLocale.name()).commit();
    }

    public String getChangeLocaleSplashMessage() {
        return preferences.getString(PREFERENCES_CHANGE_LOCALE_SPLASH_MESSAGE_KEY, null);
    }

    public String getChangeLocaleSplashButton() {
        return preferences.getString(PREFERENCES_CHANGE_LOCALE_SPLASH_BUTTON_KEY, null);
    }

    /**
     * Uses the same parsing rules as getUserLocale(): missing, empty or unmatched names yield
     * null.
     */
    public TrivagoLocale getChangeLocaleSplashOldLocale() {
        String localeString = preferences.getString(PREFERENCES_CHANGE_LOCALE_SPLASH_OLD_LOCALE_KEY, null);
        TrivagoLocale localeResult = null;

        if (localeString != null && !localeString.isEmpty()) {
            try {
                localeResult = TrivagoLocale.valueOf(localeString);
            } catch (IllegalArgumentException e) {
                //NOOP
            }
        }
        return localeResult;
    }

    /**
     * Removes the three keys with separate synchronous commits, so all of them are off disk when
     * this returns.
     */
    @SuppressLint("ApplySharedPref")
    public void clearChangeLocaleSplash() {
        preferences.edit().remove(PREFERENCES_CHANGE_LOCALE_SPLASH_MESSAGE_KEY).commit();
        preferences.edit().remove(PREFERENCES_CHANGE_LOCALE_SPLASH_BUTTON_KEY).commit();
        preferences.edit().remove(PREFERENCES_CHANGE_LOCALE_SPLASH_OLD_LOCALE_KEY).commit();
    }

    public boolean isChangeLocaleSplashHappened() {
        return preferences.getBoolean(PREFERENCES_CHANGE_LOCALE_SPLASH_HAPPENED, false);
    }

    @SuppressLint("ApplySharedPref")
    public void setChangeLocaleSplashHappened(boolean shouldTrack) {
        preferences.edit().putBoolean(PREFERENCES_CHANGE_LOCALE_SPLASH_HAPPENED, shouldTrack).commit();
    }

    public void clearChangeLocaleSplashHappened() {
        preferences.edit().remove(PREFERENCES_CHANGE_LOCALE_SPLASH_HAPPENED).apply();
    }

    public boolean isCurrencyUpdateAvailable() {
        return preferences.getBoolean(PREFERENCES_CURRENCY_UPDATE_AVAILABLE, false);
    }

    public void setCurrencyUpdateAvailable(final boolean hasUpdate) {
        preferences.edit().putBoolean(PREFERENCES_CURRENCY_UPDATE_AVAILABLE, hasUpdate).apply();
    }

    /**
     * Both MA flags default to false and are written directly with apply(), outside
     * runCommitting().
     */
    public boolean isItemSearchFromMaTriggered() {
        return preferences.getBoolean(PREFERENCES_ITEM_SEARCH_FROM_MA_TRIGGERED, false);
    }

    public void setItemSearchFromMaTriggered(final boolean itemSearchFromMaTriggered) {
        preferences.edit().putBoolean(PREFERENCES_ITEM_SEARCH_FROM_MA_TRIGGERED, itemSearchFromMaTriggered).apply();
    }

    public boolean isShouldTriggerSearchFromMa() {
        return preferences.getBoolean(PREFERENCES_SHOULD_TRIGGER_SEARCH_FROM_MA, false);
    }

    public void setShouldTriggerSearchFromMa(final boolean itemSearchFromMaTriggered) {
        preferences.edit().putBoolean(PREFERENCES_SHOULD_TRIGGER_SEARCH_FROM_MA, itemSearchFromMaTriggered).apply();
    }

    /**
     * Returns 1 when no source has been stored.
     */
    public int getMaIntentSource() {
        return preferences.getInt(PREFERENCES_MA_INTENT_SOURCE, 1);
    }

    public void setMaIntentSource(int source) {
        preferences.edit().putInt(PREFERENCES_MA_INTENT_SOURCE, source).apply();
    }
}
