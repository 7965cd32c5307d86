/*
 * Gathers a hotel's share texts for e-mail, WhatsApp and Google Plus, either from a JSON object or
 * from a v2 SharingDataResponse, and exposes them through plain getters. Both paths leave a text
 * null when its channel or the whole shares block is absent.
 */
package com.jalrenia.models;

import com.jalrenia.v2api.models.regionsearch.hotels.sharingdata.Shares;
import com.jalrenia.v2api.models.regionsearch.hotels.sharingdata.SharingDataResponse;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Share texts of a hotel, one per channel. A channel the server left out gives null texts.
 */
public class SocialSharingData implements Serializable {

    private String emailSubject;
    private String emailText;
    private String whatsAppText;
    private String googlePlusText;

    /**
     * For fromSharingDataResponse, which fills the fields after creating the empty instance.
     */
    private SocialSharingData() {
    }

    /**
     * Reads the same layout as the v2 sharing data: {"shares": {"email": {"subject", "text"},
     * "whatsApp": {"text"}, "googlePlus": {"text"}}}.
     */
    public SocialSharingData(JSONObject json) {
        JSONObject shares = json.optJSONObject("shares");
        if (shares != null) {
            JSONObject email = shares.optJSONObject("email");
            if (email != null) {
                // optString with a null default keeps a missing key null rather than an empty
                // string, matching the v2 path.
                emailSubject = email.optString("subject", null);
                emailText = email.optString("text", null);
            }
            JSONObject whatsApp = shares.optJSONObject("whatsApp");
            if (whatsApp != null) {
                whatsAppText = whatsApp.optString("text", null);
            }
            JSONObject googlePlus = shares.optJSONObject("googlePlus");
            if (googlePlus != null) {
                googlePlusText = googlePlus.optString("text", null);
            }
        }
    }

    public static SocialSharingData fromSharingDataResponse(SharingDataResponse response) {
        SocialSharingData data = new SocialSharingData();
        Shares shares = response.getShares();
        // A response without shares yields an instance whose texts are all null.
        if (shares != null) {
            if (shares.getEmail() != null) {
                data.emailSubject = shares.getEmail().getSubject();
                data.emailText = shares.getEmail().getText();
            }
            if (shares.getWhatsApp() != null) {
                data.whatsAppText = shares.getWhatsApp().getText();
            }
            if (shares.getGooglePlus() != null) {
                data.googlePlusText = shares.getGooglePlus().getText();
            }
        }
        return data;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public String getEmailText() {
        return emailText;
    }

    public String getWhatsAppText() {
        return whatsAppText;
    }

    public String getGooglePlusText() {
        return googlePlusText;
    }
}
