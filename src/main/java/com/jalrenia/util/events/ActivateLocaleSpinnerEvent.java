package com.jalrenia.util.events;

/**
 * Signals, that a LocaleSpinner can be initialised
 */
public class ActivateLocaleSpinnerEvent
{
}
