/*
 * Bundles a geocoding query string with its Android Context and, for a nonzero radius, a GeoFence
 * box around the given point that the constructor builds once.
 */
package com.jalrenia.util.geocoding;

import android.content.Context;

public class ReverseGeocodeRequest
{

	private final String query;
	private final Context context;
	private final GeoFence fence;

	public ReverseGeocodeRequest(Context context, String query, double longitude, double latitude, int radiusInMeter)
	{
		this.query = query;
		this.context = context;

		this.fence = buildFence(longitude, latitude, radiusInMeter);
	}

	public String getQuery()
	{
		return query;
	}

	public Context getContext()
	{
		return context;
	}

	public GeoFence getFence()
	{
		return this.fence;
	}

	public GeoFence buildFence(double longitude, double latitude, int radiusInMeter)
	{
		// A radius of 0 means no fence, so getFence() returns null and the lookup runs unbounded.
		if (radiusInMeter == 0) return null;

		// Offsets in radians for the given radius on the earth's equatorial radius.
		double newLongitude1 = radiusInMeter / (6378137.0 * Math.cos(Math.PI * latitude / 180));
		double newLatitude1 = radiusInMeter / 6378137.0;
		double newLongitude2 = -radiusInMeter / (6378137.0 * Math.cos(Math.PI * latitude / 180));
		double newLatitude2 = -radiusInMeter / 6378137.0;

		// For example, radius 1000 gives 1000 / 6378137 ≈ 0.000157 rad, about 0.009 degrees of
		// latitude each way; the longitude offset is divided by cos(latitude), so at latitude 60
		// it doubles to about 0.018 degrees.
		double maxLatitude = latitude + newLatitude1 * 180 / Math.PI;
		double maxLongitude = longitude + newLongitude1 * 180 / Math.PI;
		double minLatitude = latitude + newLatitude2 * 180 / Math.PI;
		double minLongitude = longitude + newLongitude2 * 180 / Math.PI;

		return new GeoFence(maxLatitude, maxLongitude, minLatitude, minLongitude);
	}

}
