/*
 * Top-level Gson target for a sharing-data reply, wrapping the Shares object found under "shares".
 */
package com.jalrenia.v2api.models.regionsearch.hotels.sharingdata;

import com.google.gson.annotations.SerializedName;

public class SharingDataResponse {

    @SerializedName("shares")
    private Shares shares;

    public Shares getShares() {
        return shares;
    }
}
