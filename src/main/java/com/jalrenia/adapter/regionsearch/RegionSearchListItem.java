/*
 * Holds one list row: its type and, for HOTEL rows, the hotel.
 */
package com.jalrenia.adapter.regionsearch;

public class RegionSearchListItem {
    RegionSearchListItemType type;
    Object payload;
}
