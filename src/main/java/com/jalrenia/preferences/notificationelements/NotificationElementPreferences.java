/*
 * Base for notification element settings, which all share one private file. Each subclass's
 * getElementName is appended to a common prefix, so every element keeps its own saw count.
 * clearPreferences empties the whole shared file and resets the keys of every element.
 */
package com.jalrenia.preferences.notificationelements;

import android.content.Context;

import com.jalrenia.preferences.AbstractPreferences;

public abstract class NotificationElementPreferences extends AbstractPreferences
{
    public NotificationElementPreferences( Context context )
	{
		super( context );
	}
	
	@Override
	public String getPreferencesName()
	{
		return "NotificationElementPreferences";
	}

    @Override
    public int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }
	
	/**
	 * Starts from 0 when the key is unset, so the first call stores 1.
	 */
	public void incrementSawCount()
	{
		int sawCount = getSawCount();
		sawCount++;
		
		String key = "UserSawNotificationElementKey" + getElementName();
		preferences.edit().putInt( key, sawCount ).apply();
	}
	
	public int getSawCount()
	{
		String key = "UserSawNotificationElementKey" + getElementName();
		return preferences.getInt( key , 0 );
	}

    public void clearPreferences()
    {
        preferences.edit().clear().apply();
    }
	
	public abstract String getElementName();
}
