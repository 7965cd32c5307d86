/*
 * Stores whether the rating call to action was clicked, off by default, next to a saw count under
 * the element name "Rating".
 */
package com.jalrenia.preferences.notificationelements;

import android.content.Context;

public class NotificationElementRatingPreferences extends NotificationElementPreferences
{
	public NotificationElementRatingPreferences( Context context )
	{
		super( context );
	}

	@Override
	public String getElementName()
	{
		return "Rating";
	}
	
	public void markCtaClicked()
	{
		preferences.edit().putBoolean( "CtaRatingClicked", true ).apply();
	}
	
	public boolean isCtaClicked()
	{
		return preferences.getBoolean( "CtaRatingClicked", false );
	}
}
