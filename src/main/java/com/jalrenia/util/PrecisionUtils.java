/*
 * Treats two floats as equal when they differ by less than one millionth.
 */
package com.jalrenia.util;

public class PrecisionUtils {
    public static boolean almostEqual(float float1, float float2) {
        final float THRESHOLD = 0.000001F;
        return Math.abs(float1 - float2) < THRESHOLD;
    }
}
