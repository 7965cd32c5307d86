// Stand-in for the SmartLocation library (not served): how precise the requested locations must be.
package io.nlopez.smartlocation.location.config;

import android.location.Criteria;

public enum LocationAccuracy {
    HIGH(Criteria.ACCURACY_FINE);

    private final int mCriteriaAccuracy;

    LocationAccuracy(int criteriaAccuracy) {
        mCriteriaAccuracy = criteriaAccuracy;
    }

    public int getCriteriaAccuracy() {
        return mCriteriaAccuracy;
    }
}
