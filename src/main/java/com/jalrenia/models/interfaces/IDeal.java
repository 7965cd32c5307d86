package com.jalrenia.models.interfaces;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.jalrenia.adapter.deal.model.IDealItem;

/**
 * Price text and rate attributes need a Context, so a deal cannot render them without one. The euro
 * price is a primitive int, so it is never null.
 */
public interface IDeal extends IDealItem {

    Boolean isFavorite();

    String getPriceText(Context context);

    int getPartnerId();

    SpannableStringBuilder getRateAttributes(Context context);

    String getDescription();

    int getEuroPrice();

    String getLink();

    String getExpressBookingLink();

    String getPartnerName();
}
