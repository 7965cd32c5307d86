package com.jalrenia.models.interfaces;

/**
 * Currency described by code, name, exchange rate and symbol; the rate is boxed, so null is
 * possible.
 */
public interface ICurrency {

    String getCode();

    String getName();

    Double getExchangeRate();

    String getSymbol();

}
