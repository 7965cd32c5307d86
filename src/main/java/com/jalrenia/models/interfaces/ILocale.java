/*
 * Anything that can report its locale code as a string.
 */
package com.jalrenia.models.interfaces;

public interface ILocale {

    String getLocaleCode();

}
