/*
 * Records when the app was left and, against a configurable restart time, decides whether enough
 * time has passed to require a restart. It also stores one suggestion as JSON and decodes it back
 * by type. markAppLeave must run before isRestartRequired can return true, because an unset leave
 * time of 0 never requires a restart.
 */
package com.jalrenia.preferences;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.models.BookmarkSuggestion;
import com.jalrenia.models.CurrentLocationSuggestion;
import com.jalrenia.models.POISearchSuggestion;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.models.staterestoration.RestartTime;

import java.util.List;

import org.json.JSONObject;

public class StateRestorationPreferences extends AbstractPreferences
{
	public StateRestorationPreferences( final Context context )
	{
		super( context );
	}

	@Override
	public String getPreferencesName()
	{
		return "StateRestorationPreferences";
	}

    @Override
    public int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }

    private long getLastAppLeaveTime()
	{
		return preferences.getLong( "lastAppLeaveTime", 0L );
	}
	
	private long getRestartTime()
	{
		return preferences.getLong( "RestartTime", RestartTime.RESTART_60_MINUTES.getTime() );
	}
	
	/**
	 * SYNCHRONOUS uses commit, which writes to disk before returning, while ASYNCHRONOUS uses
	 * apply, which returns at once. The lint suppression covers the commit call.
	 */
	@SuppressLint( "ApplySharedPref" )
	public void markAppLeave( final SaveMode saveMode )
	{
		final long now = System.currentTimeMillis();
		
		if ( saveMode == SaveMode.ASYNCHRONOUS )
		{
			preferences.edit().putLong( "lastAppLeaveTime", now ).apply();
		}
		else
		{
			preferences.edit().putLong( "lastAppLeaveTime", now ).commit();
		}
	}
	
	public boolean isRestartRequired()
	{
		return isRestartRequiredAt( System.currentTimeMillis() );
	}
	
	public boolean isRestartRequiredAt( long timeMillis )
	{
		final long lastAppLeaveTime = getLastAppLeaveTime();
		// The comparison is strict. With a restart time of 5,000 ms and a leave time of 10,000, a
		// check at 15,000 returns false and a check at 15,001 returns true.
		return lastAppLeaveTime != 0L && timeMillis - lastAppLeaveTime > getRestartTime();
	}
	
	public void setRestartTime( final RestartTime restartTime )
	{
		edit( editor -> editor.putLong( "RestartTime", restartTime.getTime() ) );
	}
	
	/**
	 * Maps the stored long back to the first RestartTime with an equal value, and falls back to
	 * RESTART_60_MINUTES when none matches.
	 */
	public RestartTime getStoredRestartTime()
	{
		List< RestartTime > restartTimes = RestartTime.getAllTimes();
		
		long currentStoredRestartTime = getRestartTime();
		for ( RestartTime time : restartTimes )
		{
			if ( time.getTime() == currentStoredRestartTime )
			{
				return time;
			}
		}
		return RestartTime.RESTART_60_MINUTES;
	}
	
	public void setFallbackSuggestion( ISuggestion fallbackSuggestion )
	{
		if ( fallbackSuggestion != null )
		{
            edit( editor -> editor.putString( "fallbackSuggestion", fallbackSuggestion.toJsonString() ) );
		}
	}

    public ISuggestion getFallbackSuggestion() {
        // The "{}" default holds none of the markers below, so when nothing is stored the plain
        // Suggestion decoder gets an empty object.
        String fallbackSuggestionJson = preferences.getString( "fallbackSuggestion", "{}" );
        ISuggestion decodedSuggestion = null;

        try {
            JSONObject jsonObject = new JSONObject( fallbackSuggestionJson );

            // The type is chosen by searching the whole JSON text for each marker in this order,
            // so the first marker found wins.
            if ( fallbackSuggestionJson.contains( "current_location_suggestion" ) ) {
                decodedSuggestion = CurrentLocationSuggestion.fromJson( jsonObject );
            } else if ( fallbackSuggestionJson.contains( "concept_suggestion" ) ) {
                decodedSuggestion = ConceptSuggestion.fromJson( jsonObject );
            } else if ( fallbackSuggestionJson.contains( "bookmark_suggestion" ) ) {
                decodedSuggestion = BookmarkSuggestion.fromJson( jsonObject );
            } else if ( fallbackSuggestionJson.contains( "poi_suggestion" ) ) {
                decodedSuggestion = POISearchSuggestion.fromJson( jsonObject );
            } else {
                decodedSuggestion = Suggestion.fromJson( jsonObject );
            }
        } catch ( Exception ignored ) {
        }

        // Stays null if parsing or decoding throws, because the exception is swallowed.
        return decodedSuggestion;
    }

	public enum SaveMode
	{
		ASYNCHRONOUS,
		SYNCHRONOUS
	}
}
