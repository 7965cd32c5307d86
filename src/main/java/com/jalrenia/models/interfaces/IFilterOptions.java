package com.jalrenia.models.interfaces;

import java.io.Serializable;

/**
 * Which top options (beach, pool, pets, spa, wifi, breakfast) the hotels of a search offer, so
 * the matching filter buttons can be enabled.
 */
public interface IFilterOptions extends Serializable {

    boolean hasBeach();

    boolean hasPool();

    boolean isPetFriendly();

    boolean hasSpa();

    boolean hasWifi();

    boolean hasBreakfast();
}
