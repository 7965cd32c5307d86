package com.jalrenia.util.geocoding;

import android.content.Context;
import android.location.Address;

import com.jalrenia.models.Suggestion;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.TrivagoLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a string-based sequence and finds out if the string corresponds to a city or region. This uses the information,
 * from the {@link android.location.Geocoder}. It checks for the coordinates and thoroughfare.
 */
public class ReverseGeocoder
{

	/**
	 * This interface is a matcher for a an {@link ReverseGeocodeRequestTaskResult}
	 * The result contains the {@link ReverseGeocodeRequestTask} result.
	 */
	public interface ReverseGeocodeMatcher
	{

		/**
		 * Checks if a result matches.
		 *
		 * @param lastRequest Whether the result belongs to the last remaining request.
		 * @param result      Result of the {@link ReverseGeocodeRequestTask}
		 * @return true if the result matched and no further requests should be run.
		 */
		boolean matches(boolean lastRequest, ReverseGeocodeRequestTaskResult result);

	}

	public interface ReverseGeocoderCallback
	{

		void onSuggestion(ISuggestion suggestion);

		void onError(String errorMessage);

	}

	final Context context;
	final TrivagoLogger logger;

	ReverseGeocodeRequestTask task;

	public ReverseGeocoder(Context context)
	{
		this.context = context;
		this.logger = new TrivagoLogger(context);
	}

	/**
	 * Tries to find a regional based suggestion.
	 *
	 * @param address         String address
	 * @param regionName      Name of the region, will be used in the first request.
	 * @param longitude       of address
	 * @param latitude        of address
	 * @param radiusInMeter   to search in
	 * @param callbackHandler Called once a suggestion was found or the last request failed.
	 */
	public void reverseGeocode(String address, String regionName, double longitude, double latitude,
			int radiusInMeter, final ReverseGeocoderCallback callbackHandler)
	{
		// Cancelling the running task keeps an earlier call's result from reaching any callback.
		if (task != null)
		{
			task.cancel(true);
		}

		if (callbackHandler == null)
		{
			throw new IllegalArgumentException("Please define a non null callback.");
		}

		// Requests run in order and the first one yielding an address wins: address plus region
		// without a fence, then address within the radius, then address unbounded.
		ArrayList<ReverseGeocodeRequest> requests = new ArrayList<>();
		if (regionName != null && !regionName.isEmpty())
		{
			String tmpAddress = address + " ," + regionName;
			requests.add(new ReverseGeocodeRequest(context, tmpAddress, longitude, latitude, 0));
		}
		requests.add(new ReverseGeocodeRequest(context, address, longitude, latitude, radiusInMeter));
		requests.add(new ReverseGeocodeRequest(context, address, longitude, latitude, 0));

		runRequests(
				requests,
				(lastRequest, result) -> {
					if (result.getAddress() != null)
					{
						callbackHandler.onSuggestion(toSuggestion(result.getAddress(), address));
						return true;
					}
					else
					{
						// An error is reported only when the last request fails, so each call ends
						// in at most one callback.
						if (lastRequest == true)
						{
							callbackHandler.onError(result.getErrorMessage());
							logger.log("Could not resolve address <" + address + ">. Error message is <" + result.getErrorMessage() + ">.");
						}
					}
					return false;
				}
		);
	}

	/**
	 * Runs requests one at a time, each started from the previous one's callback. The list is
	 * consumed: a failed head is removed before the next request starts.
	 */
	private void runRequests(List<ReverseGeocodeRequest> requests, final ReverseGeocodeMatcher reverseGeocodeMatcher)
	{
		if (requests == null || requests.isEmpty())
		{
			throw new IllegalArgumentException("Please define a non empty list of requests.");
		}

		ReverseGeocodeRequestTask.ReverseGeocodeRequestTaskCallback callback = result -> {
			// Clearing the field means a later reverseGeocode will not cancel a task that has
			// already finished.
			task = null;

			// If match has been found stop executing any requests.
			if (reverseGeocodeMatcher != null && reverseGeocodeMatcher.matches(requests.size() == 1, result))
			{
				return;
			}

			// First request did not work, remove it.
			requests.remove(0);

			// No requests left.
			if (requests.isEmpty()) return;

			// Start next request.
			runRequests(requests, reverseGeocodeMatcher);
		};

		// Always start first item.
		task = new ReverseGeocodeRequestTask();
		task.startRequest(requests.get(0), callback);
	}

	private ISuggestion toSuggestion(Address address, String searchText)
	{
		double latitude = address.getLatitude();
		double longitude = address.getLongitude();
		String futureSearchText = address.getThoroughfare();
		if (address.getSubThoroughfare() != null)
		{
			futureSearchText += " " + address.getSubThoroughfare();
		}
		// This check must stay after the house-number step, because it replaces any text built
		// from a null street.
		if (address.getThoroughfare() == null)
		{
			futureSearchText = searchText;
		}
		return new Suggestion(futureSearchText, -1, SuggestionType.CITY_OR_REGION, latitude, longitude);
	}

}
