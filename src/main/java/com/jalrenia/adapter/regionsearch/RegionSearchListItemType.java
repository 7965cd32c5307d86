/*
 * Gives each region-search row kind a numeric id and its layout resource. Ids run from 0 to 8 in
 * declaration order, one per constant. EXTERNAL_HEADER uses the one-argument constructor, so its
 * layoutResource stays at the int default of 0.
 */
package com.jalrenia.adapter.regionsearch;

import com.jalrenia.youzhan.R;

public enum RegionSearchListItemType {

    EXTERNAL_HEADER(0),
    HEADER_IMAGE_CARD(1, R.layout.region_search_result_list_header_image_card),
    HOTEL(2, R.layout.region_search_result_list_item_card),
    ALTERNATIVE(3, R.layout.region_search_result_list_item_alternative),
    FOOTER(4, R.layout.list_loading_footer),
    NOTIFICATION_FILTER(5, R.layout.region_search_notification_element),
    NOTIFICATION_RATING(6, R.layout.region_search_notification_element_rating),
    NOTIFICATION_ELEMENT_REMOTE_ALTERNATIVE_HOTELS(7, R.layout.region_search_notification_element_alternative_hotels),
    SORTING(8, R.layout.region_search_result_list_sorting);

    public final int id;
    public int layoutResource;

    RegionSearchListItemType(final int id) {
        this.id = id;
    }

    RegionSearchListItemType(final int id, final int layoutResource) {
        this.id = id;
        this.layoutResource = layoutResource;
    }

    public int getId() {
        return id;
    }
}
