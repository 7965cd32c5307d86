package com.jalrenia.models.interfaces;

/**
 * Currency described by symbol, id, exchange rate and JSON form; the rate is boxed, so null is
 * possible.
 */
public interface ICurrency {

    String getSymbol();

    String getId();

    Double getExchangeRate();

    String toJsonString();

}
