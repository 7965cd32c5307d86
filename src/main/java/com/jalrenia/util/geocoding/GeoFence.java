/*
 * Holds a latitude/longitude bounding box and tests whether a point lies inside it; the
 * constructor takes the maxima first, while contains takes longitude before latitude.
 */
package com.jalrenia.util.geocoding;

public class GeoFence
{

	private double minLatitude;
	private double minLongitude;
	private double maxLatitude;
	private double maxLongitude;

	public GeoFence(double maxLatitude, double maxLongitude, double minLatitude, double minLongitude)
	{
		this.minLatitude = minLatitude;
		this.minLongitude = minLongitude;
		this.maxLatitude = maxLatitude;
		this.maxLongitude = maxLongitude;
	}

	/**
	 * Edges are inclusive: a point exactly on any bound is inside, since only strict inequalities
	 * reject it.
	 */
	public boolean contains(double longitude, double latitude)
	{
		if (longitude > maxLongitude) return false;
		if (longitude < minLongitude) return false;
		if (latitude > maxLatitude) return false;
		return !(latitude < minLatitude);
	}

	public double getMaxLongitude()
	{
		return maxLongitude;
	}

	public double getMinLatitude()
	{
		return minLatitude;
	}

	public double getMaxLatitude()
	{
		return maxLatitude;
	}

	public double getMinLongitude()
	{
		return minLongitude;
	}
}
