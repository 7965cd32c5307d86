/*
 * Holds the URLs of one hotel image in four sizes, read from JSON or passed in directly.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.IImage;

import org.json.JSONObject;

public class Image implements IImage {

    private final String urlMedium;
    private final String urlBig;
    private final String urlExtraBig;
    private final String urlRetina;

    /**
     * Medium, big and extra-big URLs are required and throw a RuntimeException when missing; the
     * retina URL is null when absent.
     */
    public Image(JSONObject json) {
        JsonHelper v2 = new JsonHelper(json);
        urlMedium = v2.getString("urlMedium");
        urlBig = v2.getString("urlBig");
        urlExtraBig = v2.getString("urlExtraBig");
        urlRetina = v2.getString("urlRetina", true);
    }

    public Image(String urlMedium, String urlBig, String urlExtraBig, String urlRetina) {
        this.urlMedium = urlMedium;
        this.urlBig = urlBig;
        this.urlExtraBig = urlExtraBig;
        this.urlRetina = urlRetina;
    }

    @Override
    public String getImageUrl() {
        return urlExtraBig;
    }

    @Override
    public String getUrlRetina() {
        return urlRetina;
    }
}
