/*
 * Remembers whether the filter pane has been opened, false until markPaneOpened is called.
 */
package com.jalrenia.preferences.notificationelements;

import android.content.Context;

public class NotificationElementFilterPreferences extends NotificationElementPreferences
{
    private final static String FILTER_PANE_WAS_OPENED_KEY = "FilterPaneWasOpenedKey";

    public NotificationElementFilterPreferences(Context context) {
        super(context);
    }

    /**
     * With an empty element name, the saw-count key is just the bare prefix
     * "UserSawNotificationElementKey".
     */
    @Override
    public String getElementName() {
        return "";
    }

    public void markPaneOpened() {
        preferences.edit().putBoolean( FILTER_PANE_WAS_OPENED_KEY, true ).apply();
    }

    public boolean isPaneOpened() {
        return preferences.getBoolean( FILTER_PANE_WAS_OPENED_KEY, false );
    }
}
