package com.jalrenia.models.interfaces;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.jalrenia.adapter.deal.model.IDealItem;

/**
 * Title and description need a Context, so a deal cannot render them without one. The price is a
 * primitive int, so it is never null.
 */
public interface IDeal extends IDealItem {

    Boolean isFavorite();

    String getDealTitle(Context context);

    int getDealType();

    SpannableStringBuilder getDealDescription(Context context);

    String getDealImageUrl();

    int getDealPrice();

    String getDealHotelName();

    String getDealCity();

    String getDealExpiry();
}
