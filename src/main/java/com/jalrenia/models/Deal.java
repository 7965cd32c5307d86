/*
 * Holds one partner offer for a hotel, built either from an item search JSON object or from a v2
 * HotelRate, and exposes it through IDeal. Both paths fill the same fields. The JSON path leaves
 * the partner name for setPartnerName and reads the favorite flag and express booking link. The
 * HotelRate path leaves those false and null. Rate attributes are kept as two parallel lists,
 * label and positive flag at the same index, which getRateAttributes walks together.
 */
package com.jalrenia.models;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.v2api.models.regionsearch.hotels.deals.HotelRate;
import com.jalrenia.v2api.models.regionsearch.hotels.deals.RateAttribute;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One partner offer of a hotel.
 */
public class Deal implements IDeal {

    private int partnerId;
    private String partnerName;
    private String description = "";
    private String priceText;
    private int euroPrice;
    private String link;
    private String expressBookingLink;
    private boolean favorite;
    /**
     * Same length and order as attributePositive: both constructors append to the two lists in one
     * step, so index i of one matches index i of the other.
     */
    private final ArrayList<String> attributeLabels = new ArrayList<>();
    private final ArrayList<Boolean> attributePositive = new ArrayList<>();

    private Deal() {
    }

    /**
     * Reads an item search offer: "partnerId", "price" {"value", "euroValue"}, "description",
     * "link", "expressBookingLink", "isFavorite" and "rateAttributes" [{"label", "positive"}].
     * The partner name comes later through setPartnerName.
     */
    public Deal(JSONObject json) {
        partnerId = json.optInt("partnerId");
        description = json.optString("description");
        JSONObject price = json.optJSONObject("price");
        if (price != null) {
            priceText = price.optString("value");
            euroPrice = price.optInt("euroValue");
        }
        // Passing null as fallback makes a missing key give null instead of the empty string that
        // optString("description") gives above.
        link = json.optString("link", null);
        expressBookingLink = json.optString("expressBookingLink", null);
        favorite = json.optBoolean("isFavorite");
        JSONArray attributes = json.optJSONArray("rateAttributes");
        if (attributes != null) {
            for (int i = 0; i < attributes.length(); i++) {
                JSONObject attribute = attributes.optJSONObject(i);
                // Entries that are not objects are skipped, so the lists hold only readable
                // attributes.
                if (attribute != null) {
                    attributeLabels.add(attribute.optString("label"));
                    attributePositive.add(attribute.optBoolean("positive"));
                }
            }
        }
    }

    public static Deal fromHotelRate(HotelRate rate) {
        Deal deal = new Deal();
        // A null partner id, description or eurocents falls back to 0, "" and 0, matching what the
        // JSON constructor gets from optInt and optString on a missing key.
        deal.partnerId = rate.getPartnerId() != null ? rate.getPartnerId() : 0;
        deal.partnerName = rate.getPartnerName();
        deal.description = rate.getDescription() != null ? rate.getDescription() : "";
        if (rate.getPrice() != null) {
            deal.priceText = rate.getPrice().getNativeAmount();
            deal.euroPrice = rate.getPrice().getEurocents() != null ? rate.getPrice().getEurocents() : 0;
        }
        deal.link = rate.getBookingLink();
        if (rate.getRateAttributes() != null) {
            for (RateAttribute attribute : rate.getRateAttributes()) {
                deal.attributeLabels.add(attribute.getLabel());
                deal.attributePositive.add(attribute.isPositive());
            }
        }
        return deal;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    @Override
    public Boolean isFavorite() {
        // Autoboxes the primitive flag, so the result is never null.
        return favorite;
    }

    @Override
    public String getPriceText(Context context) {
        return priceText;
    }

    @Override
    public int getPartnerId() {
        return partnerId;
    }

    /**
     * The rate attributes joined with ", ", positive ones in green.
     */
    @Override
    public SpannableStringBuilder getRateAttributes(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<String> labels = attributeLabels;
        for (int i = 0; i < labels.size(); i++) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            // start is taken after the separator, so only the label is colored, not the ", "
            // before it. For example, labels ["Free WiFi", "Breakfast"] with only the second
            // positive give "Free WiFi, Breakfast" with green on characters 11 to 20.
            int start = builder.length();
            builder.append(labels.get(i));
            if (attributePositive.get(i)) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.trv_green)),
                        start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getEuroPrice() {
        return euroPrice;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getExpressBookingLink() {
        return expressBookingLink;
    }

    @Override
    public String getPartnerName() {
        return partnerName;
    }
}
