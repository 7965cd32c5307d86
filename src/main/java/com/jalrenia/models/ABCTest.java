package com.jalrenia.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The A/B/C tests the app knows. The identifier is the test id the API reports among the active
 * tests and the one stored in ABCTestingPreferences; the description is shown on the test screen.
 */
public enum ABCTest {
    API_V2(101, "Use the HAL API (v2) for searches and tracking"),
    CONCEPT_SEARCH(102, "Full-screen concept search instead of the classic search field"),
    APP_SESSION_POLLING_INTERVALS(103, "Poll searches with the intervals of the app session"),
    APP_INDEXING_API(104, "Index searched suggestions with the app indexing API"),
    BACKGROUND_IMAGE_ON_SIMPLIFIED(105, "Country background image on the start screen"),
    BACKGROUND_VIDEO_ON_SIMPLIFIED(106, "Background video on the start screen"),
    CHANGE_HOSTNAME_FOR_YOUZHAN(107, "Alternate API host for the China locale"),
    DO_NOT_RESET_FILTERS_ON_LOCATION_CHANGE(108, "Keep the filters when the destination changes"),
    EXPRESS_BOOKING_REGION_SEARCH(109, "Express booking from the result list"),
    MAP_ICON_VARIATION_VERSION_1(110, "Map switch icon, variation 1"),
    MAP_ICON_VARIATION_VERSION_2(111, "Map switch icon, variation 2"),
    NO_MICROPHONE_ON_PHONES(112, "Hide the voice search button on phones"),
    PET_FILTER_IN_REGION_SEARCH(113, "Pet filter among the top options"),
    ROOM5(114, "Extra magazine link in the options menu"),
    SMILEY_COLOR_OLD_VERSION(115, "Rating smileys in the old colors"),
    SMILEY_COLOR_WEB_VERSION(116, "Rating smileys in the web colors");

    private final int identifier;
    private final String description;

    ABCTest(int identifier, String description) {
        this.identifier = identifier;
        this.description = description;
    }

    public int getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A new modifiable list of every test in declaration order on each call.
     */
    public static List<ABCTest> allTests() {
        return new ArrayList<>(Arrays.asList(values()));
    }
}
