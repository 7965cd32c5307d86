package com.jalrenia.v2api.models.regionsearch.hotels.ratings;

import com.google.gson.annotations.SerializedName;

/**
 * How the reviews of one rating partner are shown: its logo or logo text and the deep link to
 * its reviews. Same keys as HydraConfig.
 */
public class Config {

    @SerializedName("partnerId")
    private int partnerId;

    @SerializedName("partnerName")
    private String partnerName;

    @SerializedName("logoEnabled")
    private boolean logoEnabled;

    @SerializedName("deepLinkEnabled")
    private boolean deepLinkEnabled;

    @SerializedName("deepLink")
    private String deepLink;

    @SerializedName("logo")
    private String logo;

    @SerializedName("logoText")
    private String logoText;

    public int getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public boolean isLogoEnabled() {
        return logoEnabled;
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
