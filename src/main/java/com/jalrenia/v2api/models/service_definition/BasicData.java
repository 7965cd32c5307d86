/*
 * Gson target for the partner-site count in the service definition; it reads as 0 when absent.
 */
package com.jalrenia.v2api.models.service_definition;

import com.google.gson.annotations.SerializedName;

public class BasicData {

    @SerializedName("countPartnerSites")
    private int countPartnerSites;

    public int getCountPartnerSites() {
        return countPartnerSites;
    }
}
