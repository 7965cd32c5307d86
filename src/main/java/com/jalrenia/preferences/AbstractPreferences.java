package com.jalrenia.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import rx.functions.Action0;

/**
 * Base for a preferences file wrapper. Subclasses name the file and mode, and route writes through
 * edit() so that runCommitting can switch them from apply() to commit().
 */
public abstract class AbstractPreferences {

    protected final SharedPreferences preferences;
    private boolean commitChanges = false;

    /**
     * Constructor, loads the {@link SharedPreferences} from the {@link Context}
     *
     * @param context context
     */
    public AbstractPreferences(Context context) {
        // This runs inside the superclass constructor, before subclass fields are set.
        // getPreferencesName and getPreferencesMode must therefore return constants and not depend
        // on instance state.
        preferences = context.getSharedPreferences(getPreferencesName(), getPreferencesMode());
    }

    /**
     * Method to get the {@link SharedPreferences}
     *
     * @return {@link SharedPreferences}
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Method to get the preference name
     *
     * @return {@link String}
     */
    public abstract String getPreferencesName();

    /**
     * Method to get the preference mode
     *
     * @return {@link Integer}
     */
    public abstract int getPreferencesMode();

    /**
     * Method to write the preferences {@link SharedPreferences}
     *
     * @param preferencesWriter preferences writer
     */
    @SuppressLint("CommitPrefEdits")
    public void edit(PreferencesWriter preferencesWriter) {
        SharedPreferences.Editor editor = this.preferences.edit();

        preferencesWriter.write(editor);

        // commit() writes to disk before returning. apply() updates memory at once and writes in
        // the background.
        if (commitChanges) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Method used to run {@link Action0} with committing changes to {@link SharedPreferences}
     *
     * @param action action
     */
    public void runCommitting(Action0 action) {
        // The flag belongs to the instance, so every edit() on this object during the action
        // commits, including edits made from other threads.
        commitChanges = true;
        action.call();
        commitChanges = false;
    }

    /**
     * This has a single method so callers can pass a lambda.
     */
    public interface PreferencesWriter {
        /**
         * Writer method to use when writing the {@link SharedPreferences}
         *
         * @param editor editor
         */
        void write(SharedPreferences.Editor editor);
    }
}
