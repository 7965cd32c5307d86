/*
 * Test point of interest with constant id 1; every call builds a new name with a random suffix
 * from 0 to 99998 and a new CoordinatesMock, so repeated reads disagree.
 */
package com.jalrenia.models.mocks;

import com.jalrenia.models.interfaces.ICoordinates;
import com.jalrenia.models.interfaces.IPointOfInterest;

import java.util.Random;

/**
 * Mock of POI
 * 
 * 
 */
public class PointOfInterestMock implements IPointOfInterest {

    public PointOfInterestMock() {

    }

    @Override
    public Integer getPoiId() {

        return 1;
    }

    @Override
    public String getPoiName() {

        return "POI" + new Random().nextInt(99999);
    }

    @Override
    public ICoordinates getPoiCoordinates() {

        return new CoordinatesMock();
    }

}
