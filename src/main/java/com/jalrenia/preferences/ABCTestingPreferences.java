/*
 * Persists A/B test switches and developer API settings in a private shared preferences file.
 * Ordinary tests are stored as one boolean per test under a prefixed key, while enabling or
 * disabling the API_V2 test instead records a pending API change and the next API version. A
 * global kill switch overrides every per-test flag in isTestEnabled. Writes go through
 * writePreferences, which opens and applies one editor per call.
 */
package com.jalrenia.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.jalrenia.models.ABCTest;

import java.util.List;

/// <summary>
/// Used for storing information about ABC Tests.
/// </summary>
public class ABCTestingPreferences
{
    /**
     * Global kill switch: while it is true, isTestEnabled reports every test as disabled, whatever
     * its own flag says.
     */
    private static final String IS_TEST_ENABLEMENT_DISABLED = "ABCTestingDisabled";
    private static final String SHOULD_CHANGE_API = "shouldChangeApi";
    private static final String NEXT_API_VERSION = "nextApiVersion";
    private static final String KEY_API_ENDPOINT = "APIEndpoint";
    private static final String KEY_CUSTOM_API_ENDPOINT = "CustomAPIEndpoint";
    private static final String QA_API_USER = "QAAPIUser";
    private static final String IS_DEBUG_MODE_KEY = "isDebugMode";
    private static final String IS_SPIDER_MODE_KEY = "isSpiderMode";
    private static final String ABC_TEST_KEY_PREFIX = "ABCTest_";

    private final SharedPreferences preferences;

    public ABCTestingPreferences (Context context)
    {
        preferences = context.getSharedPreferences("ABCTestingPreference", Context.MODE_PRIVATE);
    }

    public boolean isTestEnabled (ABCTest abcTest)
    {
        // Example: with the kill switch false and the test's key true the result is true; if the
        // switch is set, or the key was never written, the result is false.
        return !preferences.getBoolean(IS_TEST_ENABLEMENT_DISABLED, false) &&
                preferences.getBoolean(preferenceKey(abcTest), false);
    }

    public List<ABCTest> getEnabledTests ()
    {
        List<ABCTest> enabledTests = Stream.of(ABCTest.allTests()).filter((ABCTest test) -> isTestEnabled(test)).collect(Collectors.toList());
        return enabledTests;
    }

    public void enableTest (ABCTest test)
    {
        // API_V2 is not toggled through its own key here; a change is recorded only when its
        // current state differs, so enabling an API_V2 that is already enabled writes nothing.
        if (test == ABCTest.API_V2)
        {
            if (!isTestEnabled(ABCTest.API_V2))
            {
                setShouldChangeApi(true);
                setApiVersion(API_VERSION.API_V2);
            }
        }
        else
        {
            writePreferences(editor -> editor.putBoolean(preferenceKey(test), true));
        }
    }

    public void disableTest (ABCTest test)
    {
        if (test == ABCTest.API_V2)
        {
            if (isTestEnabled(ABCTest.API_V2))
            {
                setShouldChangeApi(true);
                setApiVersion(API_VERSION.API_V1);
            }
        }
        else
        {
            writePreferences(editor -> editor.putBoolean(preferenceKey(test), false));
        }
    }

    /**
     * Sets the ABC Test to a defined value.
     *
     * @param test A test to set.
     * @param isEnabled Is this test enabled?
     */
    public void setTestEnabled(ABCTest test, boolean isEnabled)
    {
        // Writes the per-test key directly for any test, API_V2 included, without the API version
        // bookkeeping that enableTest does.
        writePreferences(editor -> editor.putBoolean(preferenceKey(test), isEnabled));
    }

    public void disableAllTests ()
    {
        // Each test is disabled before the kill switch is set, because disableTest on API_V2
        // checks isTestEnabled, which would read false once the switch is on and so skip the
        // version change.
        Stream.of(ABCTest.allTests()).forEach((ABCTest test) -> disableTest(test));
        preferences.edit().putBoolean(IS_TEST_ENABLEMENT_DISABLED, true).apply();
    }

    public void enableAllTests ()
    {
        // Only clears the kill switch; flags that disableAllTests wrote as false stay false until
        // those tests are enabled again.
        preferences.edit().putBoolean(IS_TEST_ENABLEMENT_DISABLED, false).apply();
    }

    public boolean getShouldChangeApi ()
    {
        return preferences.getBoolean(SHOULD_CHANGE_API, false);
    }

    public void setShouldChangeApi (boolean shouldChangeApi)
    {
        writePreferences(editor -> editor.putBoolean(SHOULD_CHANGE_API, shouldChangeApi));
    }

    public API_VERSION getApiVersion ()
    {
        // With nothing stored, the default name resolves to API_V1.
        String apiVersionString = preferences.getString(NEXT_API_VERSION, API_VERSION.API_V1.toString());

        return API_VERSION.toApiVersion(apiVersionString);
    }

    public void setApiVersion(API_VERSION apiVersion)
    {
        writePreferences(editor -> editor.putString(NEXT_API_VERSION, apiVersion.toString()));
    }

    public void setApiEndpoint (String apiEndpointUri)
    {
        writePreferences(editor -> editor.putString(KEY_API_ENDPOINT, apiEndpointUri));
    }

    /**
     * The argument is the fallback returned when no endpoint has been stored.
     */
    public String getApiEndpoint (String apiEndpointUri)
    {
        return preferences.getString(KEY_API_ENDPOINT, apiEndpointUri);
    }

    public void setCustomApiEndpoint (String apiEndpointUri)
    {
        writePreferences(editor -> editor.putString(KEY_CUSTOM_API_ENDPOINT, apiEndpointUri));
    }


    public String getCustomApiEndpoint (String apiEndpointUri)
    {
        return preferences.getString(KEY_CUSTOM_API_ENDPOINT, apiEndpointUri);
    }

    public void setQaApiUser (String value)
    {
        writePreferences(editor -> editor.putString(QA_API_USER, value));
    }

    public String getQaApiUser (String defaultValue)
    {
        return preferences.getString(QA_API_USER, defaultValue);
    }


    public void setDebugMode (boolean debugMode)
    {
        writePreferences(editor -> editor.putBoolean(IS_DEBUG_MODE_KEY, debugMode));
    }

    public boolean isDebugMode ()
    {
        return preferences.getBoolean (IS_DEBUG_MODE_KEY, false);
    }


    public void setSpiderMode (boolean spiderMode)
    {
        writePreferences(editor -> editor.putBoolean(IS_SPIDER_MODE_KEY, spiderMode));
    }

    public boolean isSpiderMode()
    {
        return preferences.getBoolean (IS_SPIDER_MODE_KEY, false);
    }

    private String preferenceKey (ABCTest test)
    {
        return ABC_TEST_KEY_PREFIX + test.getIdentifier();
    }

    private void writePreferences (PreferencesWriter pw)
    {
        SharedPreferences.Editor editor = preferences.edit();
        pw.write(editor);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after any setter already sees the new value.
        editor.apply();
    }

    public void applyTestSelection(List<ABCTest> activeTest)
    {
        // In debug mode the stored selection is left untouched; otherwise every test missing from
        // the list is disabled, and a null list disables every test.
        if (!isDebugMode())
        {
            for (ABCTest test : ABCTest.allTests())
            {
                if (activeTest != null && activeTest.contains(test))
                {
                    enableTest(test);
                }
                else
                {
                    disableTest(test);
                }
            }
        }
    }

    interface PreferencesWriter
    {
        void write (SharedPreferences.Editor editor);
    }

    public enum API_VERSION
    {
        API_V1,
        API_V2;

        public static API_VERSION toApiVersion(String apiVersion)
        {
            try
            {
                // valueOf throws for null or unknown names, and both cases fall back to API_V1, so
                // a stored "API_V3" would read as API_V1.
                return valueOf(apiVersion);
            }
            catch (Exception e)
            {
                return API_V1;
            }
        }
    }
}
