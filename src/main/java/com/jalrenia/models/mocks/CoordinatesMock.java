/*
 * Test coordinates made once per instance by adding a random offset in [0, 1) degrees to a fixed
 * base latitude and longitude; the getters then return those same values.
 */
package com.jalrenia.models.mocks;

import com.jalrenia.models.interfaces.ICoordinates;

import java.util.Random;

public class CoordinatesMock implements ICoordinates {

	private final Double mLatitude = 51.226898 + (new Random().nextDouble()); //51.226898
	private final Double mLongtitude = 6.778600 + (new Random().nextDouble()); //6.778600

	@Override
	public Double getLongitude() {

		return mLongtitude;
	}

	@Override
	public Double getLatitude() {

		return mLatitude;
	}

}
