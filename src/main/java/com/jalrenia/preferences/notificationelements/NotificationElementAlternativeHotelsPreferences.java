/*
 * Stores one on/off option under key "40", off by default, plus a saw count keyed by this element
 * name. Both live in the shared element file, so clearPreferences resets them.
 */
package com.jalrenia.preferences.notificationelements;

import android.content.Context;

public class NotificationElementAlternativeHotelsPreferences extends NotificationElementPreferences
{
	public NotificationElementAlternativeHotelsPreferences( Context context )
	{
		super( context );
	}

	@Override
	public String getElementName()
	{
		return "alternativehotelspreferences";
	}
	
	public boolean isOptionEnabled()
	{
		return preferences.getBoolean( "40", false );
	}
	
	public void disableOption()
	{
		preferences.edit().putBoolean( "40", false ).apply();
	}
	
	public void enableOption()
	{
		preferences.edit().putBoolean( "40", true ).apply();
	}
}
