/*
 * Maps slider progress to a value and back on a two-part scale. The value rises linearly from
 * minValue to breakValue over the first breakFraction of the track, then follows a power curve up
 * to maxValue. valueAt goes from progress to value, ratioOf is its inverse from value to a 0..1
 * fraction, and roundedValue rounds valueAt. Subclasses set the five parameters and supply
 * formatValue.
 */
package com.jalrenia.util.behaviours;

import android.content.Context;

import java.io.Serializable;

public abstract class BreakingValueSeekbarBehavior implements Serializable {
    private int minValue;
    private int maxValue;
    private int breakValue;
    private double breakFraction;
    private double curve;

    public void setCurve(double curve) {
        this.curve = curve;
    }

    public void setBreakFraction(double breakFraction) {
        this.breakFraction = breakFraction;
    }

    public void setBreakValue(int breakValue){
        this.breakValue = breakValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue){
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue){
        this.minValue = minValue;
    }

    /**
     * The ratio is clamped: at or past either end the bound is returned. The linear branch is used
     * when the break would lie beyond maxValue or below minValue.
     */
    protected double valueAt(int sliderProgress, int maxProgress) {
        double ratio = sliderProgress / (double) maxProgress;
        double valueAt;

        if (ratio >= 1) {
            valueAt = maxValue;
        } else if (ratio <= 0) {
            valueAt = minValue;
        } else if (maxValue <= breakValue / breakFraction || minValue >= breakValue) {
            //we can behave linear
            valueAt = ratio * (maxValue - minValue) + minValue;
        } else {
            // Example with the distance settings: 5000 / 0.67 ≈ 7463 < 20000 and 500 < 5000, so
            // the break scale applies; ratio 0.335 gives 500 + 0.5 * 4500 = 2750.
            if (ratio <= breakFraction) {
                valueAt = minValue + (ratio / breakFraction) * (breakValue - minValue);
            } else {
                double overbreakFraction = (ratio - breakFraction) / (1 - breakFraction);
                // The exponent 1 / curve is above 1 for curve below 1, so the value rises slowly
                // after the break and steeply near the end: ratio 0.835 gives 0.5^2.5 ≈ 0.177, so
                // 5000 + 0.177 * 15000 ≈ 7652.
                double curvedFraction = Math.pow(overbreakFraction, 1 / curve);
                valueAt = breakValue + curvedFraction * (maxValue - breakValue);
            }
        }

        return valueAt;
    }

    public double ratioOf(float value) {
        double ratio;

        if (value >= maxValue) {
            ratio = 1;
        } else if (value <= minValue) {
            ratio = 0;
        } else if (maxValue <= breakValue / breakFraction || minValue >= breakValue) {
            //we can behave linear
            ratio = (value - minValue) / (maxValue - minValue);
        } else {
            if (value < breakValue) {
                double linearFraction = (value - minValue) / (breakValue - minValue);
                ratio = breakFraction * linearFraction;
            } else {
                // Inverts the curve in valueAt: 7652 gives (2652 / 15000)^0.4 ≈ 0.5, so the ratio
                // is 0.67 + 0.33 * 0.5 = 0.835.
                double curvedFraction = Math.pow(value - breakValue, curve) / Math.pow(maxValue - breakValue, curve);
                ratio = breakFraction + (1 - breakFraction) * curvedFraction;
            }
        }

        return ratio;
    }

    public int roundedValue(int sliderProgress, int maxProgress) {
        // Math.round returns a long here, hence the cast to int.
        return (int) Math.round(valueAt(sliderProgress, maxProgress));
    }

    public abstract String formatValue(Context cxt, int sliderProgress, int maxProgress);
}
