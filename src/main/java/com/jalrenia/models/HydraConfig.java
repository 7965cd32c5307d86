/*
 * Serializable copy of a partner's review configuration, holding the partner id and name and the
 * logo and deep link settings, filled either by fromConfig or by Gson.
 */
package com.jalrenia.models;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.Config;

import java.io.Serializable;

public class HydraConfig implements Serializable {

    @SerializedName("partnerId")
    protected int partnerId;

    /**
     * Copies all seven values from the API Config onto a new instance, field by field.
     */
    public static HydraConfig fromConfig(Config config) {
        HydraConfig result = new HydraConfig();
        result.partnerId = config.getPartnerId();
        result.partnerName = config.getPartnerName();
        result.logoEnabled = config.isLogoEnabled();
        result.deepLinkEnabled = config.isDeepLinkEnabled();
        result.deepLink = config.getDeepLink();
        result.logo = config.getLogo();
        result.logoText = config.getLogoText();
        return result;
    }

    @SerializedName("partnerName")
    protected String partnerName;

    @SerializedName("logoEnabled")
    protected boolean logoEnabled;

    @SerializedName("deepLinkEnabled")
    protected boolean deepLinkEnabled;

    @SerializedName("deepLink")
    protected String deepLink;

    @SerializedName("logo")
    protected String logo;

    @SerializedName("logoText")
    protected String logoText;

    public int getPartnerId() {
        return partnerId;
    }

    public boolean isDeepLinkEnabled() {
        return deepLinkEnabled;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoText() {
        return logoText;
    }
}
