/*
 * Runs one ReverseGeocodeRequest through Android's Geocoder on an AsyncTask background thread and
 * hands the outcome to a callback on the main thread. startRequest stores the callback and
 * executes the task; doInBackground delegates to resolveRequests and geocode, and onPostExecute
 * passes the result to deliverResult. Each failure path, including a thrown exception, becomes a
 * result with a null address and an error message rather than propagating.
 */
package com.jalrenia.util.geocoding;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ReverseGeocodeRequestTask extends AsyncTask<ReverseGeocodeRequest, Void, ReverseGeocodeRequestTaskResult>
{

	public interface ReverseGeocodeRequestTaskCallback
	{
		void onResult(ReverseGeocodeRequestTaskResult result);
	}

	private ReverseGeocodeRequestTaskCallback callback;

	@Override
	protected ReverseGeocodeRequestTaskResult doInBackground(ReverseGeocodeRequest... params)
	{
		return resolveRequests(params);
	}

	@Override
	protected void onPostExecute(ReverseGeocodeRequestTaskResult result)
	{
		deliverResult(result);
	}

	public void startRequest(ReverseGeocodeRequest request, ReverseGeocodeRequestTaskCallback callback)
	{
		this.callback = callback;
		// An AsyncTask instance can be executed only once, so each request needs a new task
		// object.
		super.execute(request);
	}

	protected ReverseGeocodeRequestTaskResult resolveRequests(ReverseGeocodeRequest... params)
	{
		ReverseGeocodeRequestTaskResult result;
		// More than one request is answered with an error result instead of an exception.
		if (params == null || params.length > 1)
		{
			String errorMessage = "Invalid parameter. There must be exactly one request parameter.";
			result = new ReverseGeocodeRequestTaskResult(null, errorMessage);
		}
		else
		{
			result = geocode(params[0]);
		}
		return result;
	}

	/**
	 * Result callback with mainthread.
	 */
	protected void deliverResult(ReverseGeocodeRequestTaskResult result)
	{
		// A cancelled task or a missing callback drops the result, so a superseded request never
		// reaches its caller.
		if (callback == null || isCancelled()) return;
		callback.onResult(result);
	}

	private ReverseGeocodeRequestTaskResult geocode(ReverseGeocodeRequest request)
	{
		ReverseGeocodeRequestTaskResult result;
		Geocoder geocoder = new Geocoder(request.getContext(), Locale.getDefault());
		if (!Geocoder.isPresent())
		{
			String errorMessage = "There is no Geocoder present.";
			result = new ReverseGeocodeRequestTaskResult(null, errorMessage);
		}
		else
		{
			try
			{
				List<Address> addresses = lookupAddresses(request, geocoder);
				if (addresses.size() == 0)
				{
					String errorMessage = "Could not find valid place for the given request.";
					result = new ReverseGeocodeRequestTaskResult(null, errorMessage);
				}
				else
				{
					Address address = addresses.get(0);
					// Only the top address is tested against the fence, and one outside it is
					// reported with the same message as an empty list.
					if (request.getFence() != null && !request.getFence().contains(address.getLongitude(), address.getLatitude()))
					{
						String message = "Could not find valid place for the given request.";
						result = new ReverseGeocodeRequestTaskResult(null, message);
					}
					else
					{
						result = new ReverseGeocodeRequestTaskResult(addresses.get(0), null);
					}
				}
			}
			catch (Exception e)
			{
				result = new ReverseGeocodeRequestTaskResult(null, e.getMessage());
			}
		}
		return result;
	}

	private List<Address> lookupAddresses(ReverseGeocodeRequest request, Geocoder geocoder) throws IOException
	{
		GeoFence fence = request.getFence();
		if (fence != null)
		{
			// At most 5 candidates are requested, but geocode uses only the first.
			return geocoder.getFromLocationName(
					request.getQuery(),
					5,
					fence.getMinLatitude(),
					fence.getMinLongitude(),
					fence.getMaxLatitude(),
					fence.getMaxLongitude());
		}
		else
		{
			return geocoder.getFromLocationName(request.getQuery(), 5);
		}
	}
}
