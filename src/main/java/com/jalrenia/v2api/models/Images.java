package com.jalrenia.v2api.models;

import com.google.gson.annotations.SerializedName;

/**
 * The sizes of one hotel image. A size absent from the JSON is null.
 */
public class Images {

    @SerializedName("urlMedium")
    private String mediumUrl;

    @SerializedName("urlBig")
    private String bigUrl;

    @SerializedName("urlExtraBig")
    private String extraBigUrl;

    @SerializedName("urlRetina")
    private String retinaUrl;

    public String getMediumUrl() {
        return mediumUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public String getExtraBigUrl() {
        return extraBigUrl;
    }

    public String getRetinaUrl() {
        return retinaUrl;
    }
}
