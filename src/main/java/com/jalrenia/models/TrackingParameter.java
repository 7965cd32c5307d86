/*
 * Describes one tracking event and writes it in two formats: toQueryString builds the v1 query
 * string and toApiV2 a v2 TrackingRequest holding the event as its single item. Besides the event
 * id, path id, reference and value given at construction, callers may attach integer counts and
 * string filter ids, keyed by detail key, through the setters before serializing. The constants
 * are plain numbers handed to the constructor and the detail maps by callers; nothing in this
 * class checks them.
 */
package com.jalrenia.models;

import com.jalrenia.util.QueryBuilder;
import com.jalrenia.v2api.models.trackings.TrackingDetails;
import com.jalrenia.v2api.models.trackings.TrackingItem;
import com.jalrenia.v2api.models.trackings.TrackingRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One internal tracking event, and the ids the app tracks with: event ids (the action type),
 * detail keys and detail values. The detail keys 300 and 301 are used by the callers directly.
 */
public class TrackingParameter {

    // App and session events
    public static final Integer APP_FOREGROUND = 1;
    /**
     * App and session events take ids 1 to 12; later groups start at 101, 151, 201, 251 and 401,
     * so every event id in this class is distinct.
     */
    public static final Integer APP_BACKGROUND = 2;
    public static final Integer ORIENTATION_CHANGED = 3;
    public static final Integer ACTION_TYPE = 4;
    public static final Integer INTENT_EXTRAS_EVENT = 5;
    public static final Integer PERMISSION_REQUEST_EVENT = 6;
    public static final Integer PERMISSION_RESULT_EVENT = 7;
    public static final Integer PERMISSION_RESET_EVENT = 8;
    public static final Integer PERMISSION_SETTINGS_EVENT = 9;
    public static final Integer CLICKOUT_WEBVIEW_URL = 10;
    public static final Integer NAVIGATION_APP = 11;
    public static final Integer CUSTOM_EVENT = 12;

    // Search form, filters and sorting events
    public static final Integer USER_WANTS_TO_SEARCH = 101;
    /**
     * Search form, filter and sorting events take ids 101 to 126.
     */
    public static final Integer SEARCH_INPUT_FOCUSED = 102;
    public static final Integer SUGGESTION_CLICK = 103;
    public static final Integer USER_CLICKED_FREE_SEARCH_TRACKING_EVENT = 104;
    public static final Integer USER_CLICKED_POI_OPTIONS_TRACKING_EVENT = 105;
    public static final Integer USER_CLICKS_SETTINGS_TRACKING_EVENT = 106;
    public static final Integer FILTER_OVERLAY_OPEN_TRACKING_EVENT = 107;
    public static final Integer FILTER_OVERLAY_CLOSE_TRACKING_EVENT = 108;
    public static final Integer CONTAINER_FILTERS_TAB = 109;
    public static final Integer USER_CHANGED_PRICE_FILTER_TRACKING_EVENT = 110;
    public static final Integer USER_CHANGED_DISTANCE_FILTER_TRACKING_EVENT = 111;
    public static final Integer USER_CHANGED_CATEGORY_FILTER_TRACKING_EVENT = 112;
    public static final Integer USER_CHANGED_RATING_FILTER_TRACKING_EVENT = 113;
    public static final Integer USER_CHANGED_TOP_OPTION_FILTER_TRACKING_EVENT = 114;
    public static final Integer USER_CHANGED_ADVANCED_FILTERS = 115;
    public static final Integer USER_CHANGED_SORT_OPTION = 116;
    public static final Integer USER_RESET_SEARCH_FILTER_TRACKING_EVENT = 117;
    public static final Integer PRICE_FILTER_CHANGED = 118;
    public static final Integer DISTANCE_FILTER_CHANGED = 119;
    public static final Integer SORT_ORDER_CHANGED = 120;
    public static final Integer TOP_OPTIONS_CHANGED = 121;
    public static final Integer HOTEL_CATEGORIES_CHANGED = 122;
    public static final Integer OVERALL_LIKINGS_FILTER = 123;
    public static final Integer FILTERS_RESET = 124;
    public static final Integer POI_SELECTED = 125;
    public static final Integer CALENDAR_MONTH_NAVIGATION = 126;

    // Concept search events
    public static final Integer CONCEPT_SEARCH_EVENT = 151;
    /**
     * Concept search events take ids 151 to 157.
     */
    public static final Integer CONCEPT_SEARCH_COUNT_EVENT = 152;
    public static final Integer SUGGESTION_QUERY_EVENT = 153;
    public static final Integer SUGGESTION_SUBMITTED_EVENT = 154;
    public static final Integer SUGGESTION_FILTERS_EVENT = 155;
    public static final Integer FILTERS_EVENT = 156;
    public static final Integer SEARCH_PAIR_EVENT = 157;

    // Result list and map events
    public static final Integer SEARCH_VIEW_EVENT = 201;
    /**
     * Result list and map events take ids 201 to 210.
     */
    public static final Integer LOAD_MORE_HOTELS = 202;
    public static final Integer HOTEL_IMAGE_CLICK = 203;
    public static final Integer HOTEL_RATING_CLICK = 204;
    public static final Integer HOTEL_INFO_CLICK = 205;
    public static final Integer HOTEL_DEAL_CLICK = 206;
    public static final Integer HOTEL_DISTANCE_CLICK = 207;
    public static final Integer MAP_SELECT = 208;
    public static final Integer MAP_DESELECT = 209;
    public static final Integer MAP_ELEMENT_SWIPE_DIRECTION = 210;

    // Hotel details events
    public static final Integer TAB_FIRST_SELECTED = 251;
    /**
     * Hotel details events take ids 251 to 258.
     */
    public static final Integer TAB_DETAILS_SELECTED = 252;
    public static final Integer TAB_RATINGS_SELECTED = 253;
    public static final Integer TAB_MAP_SELECTED = 254;
    public static final Integer GALLERY_SWIPE_EVENT = 255;
    public static final Integer SHARE_HOTEL = 256;
    public static final Integer BOOKMARK_EVENT = 257;
    public static final Integer BOOKMARK_NOT_LOGGED_IN_EVENT = 258;

    // Member area events
    public static final Integer MEMBER_AREA_CLICK_EVENT = 401;
    /**
     * Member area events take ids 401 to 430.
     */
    public static final Integer MEMBER_AREA_ACTION = 402;
    public static final Integer MEMBER_AREA_WELCOME_ACTION = 403;
    public static final Integer MEMBER_AREA_USER_SELECTS_LOGIN_METHOD = 404;
    public static final Integer MEMBER_AREA_LOGIN_RESULT = 405;
    public static final Integer MEMBER_AREA_LOGIN_VIA_SOCIAL_MEDIA_RESULT_EVENT = 406;
    public static final Integer MEMBER_AREA_LOGIN_PRESSED = 407;
    public static final Integer MEMBER_AREA_LOGIN_SHOW_HIDE_PASSWORD = 408;
    public static final Integer MEMBER_AREA_LOGIN_TERMS_AND_CONDITIONS = 409;
    public static final Integer MEMBER_AREA_USER_TAPS_FORGOT_PASSWORD = 410;
    public static final Integer MEMBER_AREA_TERMS_CLICK = 411;
    public static final Integer USER_ENTERS_REGISTRATION_FORM_EVENT = 412;
    public static final Integer LOGIN_SUCCESS = 413;
    public static final Integer LOGIN_RESULT_EVENT = 414;
    public static final Integer LOGIN_CLOSE_EVENT = 415;
    public static final Integer LOGIN_KEEP_LOGGED_IN_EVENT = 416;
    public static final Integer LOGIN_FORGOT_PASSWORD_EVENT = 417;
    public static final Integer LOGIN_SIGN_UP_EVENT = 418;
    public static final Integer SIGN_UP_TERMS_LINK = 419;
    public static final Integer SIGN_UP_TERMS_CHECKBOX = 420;
    public static final Integer SIGN_UP_RESULT = 421;
    public static final Integer RESET_PASSWORD_EVENT = 422;
    public static final Integer LOGOUT_EVENT = 423;
    public static final Integer OPTIONS_MENU_SUPPORT = 424;
    public static final Integer OPTIONS_MENU_INFORMATION = 425;
    public static final Integer BOOKMARKS_EVENT = 426;
    public static final Integer BOOKMARK_TRACK_EVENT = 427;
    public static final Integer FAVORITE_REMOVE_EVENT = 428;
    public static final Integer USER_TOGGLED_BOOKMARK_TRACKING_EVENT = 429;
    public static final Integer USER_SHARED_HOTEL_TRACKING_EVENT = 430;

    // Detail keys
    public static final Integer WEBBROWSER_PAGE_LOG_DETAILS_TYPE = 302;
    /**
     * Detail keys run from 302 to 316 and overlap no event id declared above.
     */
    public static final Integer PERMISSION_RESULT_KEY = 303;
    public static final Integer SEARCH_VIEW_DETAILS_KEY = 304;
    public static final Integer MEMBER_AREA_CLICK_DETAILS = 305;
    public static final Integer BOOKMARK_ACTION_KEY = 306;
    public static final Integer BOOKMARK_NOT_LOGGED_IN_KEY = 307;
    public static final Integer BOOKMARK_TRACK_DETAIL_KEY = 308;
    public static final Integer FAVORITE_REMOVE_DETAIL_KEY = 309;
    public static final Integer USER_TOGGLED_BOOKMARK_DETAILS_KEY = 310;
    public static final Integer USER_CHANGED_ADVANCED_FILTERS_DETAILS_KEY = 311;
    public static final Integer SEARCH_KEY_DETAIL = 312;
    public static final Integer SELECTED_FILTERS_DETAIL = 313;
    public static final Integer SELECTED_SUGGESTION_DETAIL = 314;
    public static final Integer FILTER_OPTIONS_DETAIL = 315;
    public static final Integer SEARCH_PAIR_DETAIL = 316;

    // Detail values
    public static final Integer PERMISSION_GRANTED = 1;
    /**
     * Detail values restart at 1 for each set, so 1 is PERMISSION_GRANTED, GALLERY_SWIPE_PREVIOUS,
     * BOOKMARK_ACTION_ADD and more; a value has meaning only together with the detail key it is
     * sent under.
     */
    public static final Integer PERMISSION_DENIED = 2;
    public static final Integer GALLERY_SWIPE_PREVIOUS = 1;
    public static final Integer GALLERY_SWIPE_NEXT = 2;
    public static final Integer MEMBER_AREA_CLICK_LOGGED_IN = 1;
    public static final Integer MEMBER_AREA_CLICK_LOGGED_OUT = 2;
    public static final Integer BOOKMARK_ACTION_ADD = 1;
    public static final Integer BOOKMARK_ACTION_REMOVE = 2;
    public static final Integer BOOKMARK_ACTION_LOGIN = 3;
    public static final Integer BOOKMARK_NOT_LOGGED_IN_VALUE = 1;
    public static final Integer BOOKMARK_TRACK_DETAIL_VALUE = 1;
    public static final Integer FAVORITE_REMOVE_DETAIL_VALUE = 2;
    public static final Integer USER_TOGGLED_BOOKMARK_DETAILS_VALUE_REMOVE_BOOKMARK = 2;
    public static final Integer SEARCH_VIEW_DETAILS_VALUE = 1;
    public static final Integer FILTER_POPULARITY = 1;
    public static final Integer FILTER_PRICE = 2;
    public static final Integer FILTER_RATING = 3;
    public static final Integer FILTER_DISTANCE = 4;

    // How a concept search suggestion was picked
    public static final Integer SUGGESTION_CLICK_SELECTION = 1;
    /**
     * These selection methods also restart at 1 and overlap the detail values above.
     */
    public static final Integer HISTORY_CLICK_SELECTION = 2;
    public static final Integer KEYBOARD_SUBMIT = 3;
    public static final Integer KEYBOARD_FORWARD = 4;
    public static final Integer SEARCH_INPUT_SELECTION = 5;
    public static final Integer LAYOUT_CONCEPTS_SELECTION_METHOD = 6;

    /**
     * The event id is a primitive int and so cannot be null. domainId, reference and value may be
     * null; toQueryString skips a null one, while toApiV2 still passes a null reference to
     * setReference.
     */
    private final int actionType;
    private final Integer domainId;
    private final String reference;
    private final String value;
    /**
     * Optional detail maps, null until a setter runs; each key is a detail key and its array holds
     * the values sent for it.
     */
    private Map<Integer, Integer[]> counts;
    private Map<Integer, String[]> filterIds;

    public TrackingParameter(int actionType, Integer domainId, String reference) {
        // Same as the four-argument constructor with no value.
        this(actionType, domainId, reference, null);
    }

    /**
     * @param actionType the event id
     * @param domainId the path (region) the event belongs to, or null
     * @param reference the event type or the id of the tracked element, or null
     * @param value an additional value, or null
     */
    public TrackingParameter(int actionType, Integer domainId, String reference, String value) {
        this.actionType = actionType;
        this.domainId = domainId;
        this.reference = reference;
        this.value = value;
    }

    /**
     * Keeps the caller's map itself, so later changes to it appear in the next serialization.
     */
    public void setCounts(Map<Integer, Integer[]> counts) {
        this.counts = counts;
    }

    public void setFilterIds(Map<Integer, String[]> filterIds) {
        this.filterIds = filterIds;
    }

    /**
     * The form of the v1 tracking call, e.g. "?id=201&pathId=5&reference=8&details[302]=1".
     * Null values are left out.
     */
    public String toQueryString() {
        QueryBuilder builder = new QueryBuilder();
        // Parameters are appended in a fixed order: id, pathId, reference, value, then the integer
        // details and the string details.
        builder.addParam("id", actionType);
        if (domainId != null) {
            builder.addParam("pathId", domainId);
        }
        if (reference != null) {
            // reference and value are free text and go through addEncodedParam, while id and
            // pathId are numbers passed to addParam.
            builder.addEncodedParam("reference", reference);
        }
        if (value != null) {
            builder.addEncodedParam("value", value);
        }
        if (counts != null) {
            // Details follow the map's own iteration order, which a HashMap does not fix.
            for (Map.Entry<Integer, Integer[]> entry : counts.entrySet()) {
                builder.addIntDetails(entry.getKey(), entry.getValue());
            }
        }
        if (filterIds != null) {
            for (Map.Entry<Integer, String[]> entry : filterIds.entrySet()) {
                builder.addStringDetails(entry.getKey(), entry.getValue());
            }
        }
        return builder.toString();
    }

    /**
     * The same event as a v2 tracking request with one item. Each detail becomes one entry whose
     * data joins the values with commas; the value goes under detail id 0.
     */
    public static TrackingRequest toApiV2(TrackingParameter parameter) {
        TrackingItem item = new TrackingItem(parameter.actionType);
        if (parameter.domainId != null) {
            item.setPathId(parameter.domainId);
        }
        // Unlike pathId, reference is passed on even when null.
        item.setReference(parameter.reference);
        // A new formatter per call, because SimpleDateFormat is not thread-safe. Locale.US keeps
        // ASCII digits, and UTC is needed because the trailing Z is a literal letter in the
        // pattern, not the real offset.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The stamp is the moment toApiV2 runs, not the moment the parameter was constructed.
        item.setTime(format.format(new Date()));
        if (parameter.value != null) {
            // Detail id 0 carries the value; none of the detail keys declared here is 0.
            item.addDetails(new TrackingDetails(0, parameter.value));
        }
        if (parameter.counts != null) {
            for (Map.Entry<Integer, Integer[]> entry : parameter.counts.entrySet()) {
                // The array is joined, so counts {4, 2} under one key become a single entry with
                // data "4,2".
                item.addDetails(new TrackingDetails(entry.getKey(), join(entry.getValue())));
            }
        }
        if (parameter.filterIds != null) {
            for (Map.Entry<Integer, String[]> entry : parameter.filterIds.entrySet()) {
                item.addDetails(new TrackingDetails(entry.getKey(), join(entry.getValue())));
            }
        }
        // The request holds just this one item.
        TrackingRequest request = new TrackingRequest();
        request.addItem(item);
        return request;
    }

    /**
     * Comma-joins the elements with no spaces or escaping; an empty array gives an empty data
     * string, and a null element is appended as the text null.
     */
    private static String join(Object[] values) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }
}
