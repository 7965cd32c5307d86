/*
 * Fixed search configuration for tests: price range 33 to 133, distance in kilometres ordered by
 * distance, and a star range of 0 to 0; filter options and points of interest are rebuilt on each
 * call.
 */
package com.jalrenia.models.mocks;

import com.jalrenia.models.DistanceUnit;
import com.jalrenia.models.OrderType;
import com.jalrenia.models.interfaces.IFilterOptions;
import com.jalrenia.models.interfaces.IPointOfInterest;
import com.jalrenia.models.interfaces.ISearchFragmentConfiguration;

import java.util.ArrayList;
import java.util.Random;

/**
 * Mock of {@link ISearchFragmentConfiguration}
 * 
 * 
 */
public class SearchConfigurationMock implements ISearchFragmentConfiguration {

    @Override
    public Integer getMaxPrice() {

        return 133;
    }

    @Override
    public Integer getMaxDistance() {

        return 25344;
    }

    @Override
    public Integer getMinPrice() {

        return 33;
    }

    @Override
    public Integer getMinStars() {

        return 0;
    }
    
    @Override
    public Integer getMaxStars() {

        return 0;
    }

    @Override
    public Boolean showAddressSearch() {

        return true;
    }

    @Override
    public String getCurrencyCode() {

        return "EUR";
    }

    @Override
    public DistanceUnit getDistanceUnit() {

        return DistanceUnit.KM;
    }

    @Override
    public IFilterOptions getFilterOptions() {

        return new FilterOptionsMock();
    }

    @Override
    public OrderType getOrderType() {

        return OrderType.DISTANCE;
    }

    @Override
    public Boolean isDistanceOptionsDisabled() {

        return false;
    }

    @Override
    public String getCity() {

        return "D\u00fcsseldorf";
    }

    @Override
    public ArrayList<IPointOfInterest> getPointOfInterests() {

        ArrayList<IPointOfInterest> pois = new ArrayList<IPointOfInterest>();

        // The bound is redrawn from nextInt(99) on every iteration, so the loop stops at the first
        // i not below a fresh draw: draws of 50 then 1 give one POI, a first draw of 0 gives an
        // empty list, and the count never exceeds 98.
        for(int i = 0; i < new Random().nextInt(99); i++) {
            pois.add(new PointOfInterestMock());
        }

        return pois;
    }

}
