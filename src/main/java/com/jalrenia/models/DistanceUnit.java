package com.jalrenia.models;

public enum DistanceUnit {
    KM("km"),
    MILES("mi");

    private final String mCode;

    DistanceUnit(String code) {
        mCode = code;
    }

    /**
     * Reads the code written by toString, ignoring case ("miles" is accepted too). Anything else,
     * including null or "", gives KM.
     */
    public static DistanceUnit parseDistanceUnit(String code) {
        if (code != null && (MILES.mCode.equalsIgnoreCase(code) || "miles".equalsIgnoreCase(code))) {
            return MILES;
        }
        return KM;
    }

    @Override
    public String toString() {
        return mCode;
    }
}
