/*
 * Distance slider running from 500 to 20000 meters, with 5000 meters reached at 67% of the track
 * and curve 0.4 above it. formatValue shows the value in km or miles with one decimal inside the
 * filter_max string, and the unit can change later through setUnit.
 */
package com.jalrenia.util.behaviours;

import android.content.Context;

import com.jalrenia.models.DistanceUnit;
import com.jalrenia.youzhan.R;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class DistanceSeekbarBehavior extends BreakingValueSeekbarBehavior {
    private DistanceUnit unit;

    public DistanceSeekbarBehavior(Context cxt, DistanceUnit unit) {
        super();
        setMinValue(500);
        setMaxValue(20000);
        setBreakValue(5000);
        setBreakFraction(0.67);
        setCurve(0.4);

        this.unit = unit;
    }

    public void setUnit(DistanceUnit unit) {
        this.unit = unit;
    }

    @Override
    public String formatValue(Context cxt, int sliderProgress, int maxProgress) {
        // valueAt yields meters because the bounds set in the constructor are meters.
        double valueMeters = valueAt(sliderProgress, maxProgress);

        StringBuilder formattedValue = new StringBuilder();

        NumberFormat formatter = NumberFormat.getInstance();
        // With exactly one decimal and HALF_EVEN rounding, 2750 m gives 2.75 km, shown as "2.8"
        // with the default locale's separator.
        formatter.setRoundingMode(RoundingMode.HALF_EVEN);
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        // Any unit other than KM, including null, is shown in miles at 1609 meters each: 20000 m
        // gives about 12.43, shown as "12.4".
        if (unit == DistanceUnit.KM) {
            formattedValue.append(formatter.format(valueMeters / 1000));
            formattedValue.append(" ");
            formattedValue.append(cxt.getResources().getString(R.string.distance_unit_km));
        } else {
            formattedValue.append(formatter.format((valueMeters / 1609)));
            formattedValue.append(" ");
            formattedValue.append(cxt.getResources().getString(R.string.distance_unit_miles));
        }

        return String.format(cxt.getResources().getString(R.string.filter_max), formattedValue);
    }
}
