/*
 * Carries what an incoming deep link asks for: a fixed action type plus mutable search parameters.
 * These cover destination, dates, region or coordinates, rooms and adults, tracking values, target
 * flags, and region-search filter and sort settings. The object is filled through setters after
 * construction and read through getters and the isRegionSearch or isItemSearch checks. Nothing is
 * validated or derived, and each field is set independently of the others.
 */
package com.jalrenia.models;

import java.util.Calendar;
import java.util.List;

/**
 * Class representing a deeplink action.
 *
 */
public class DeeplinkAction {

    /**
     * Fixed at construction and the only field the constructor sets. Everything else starts as
     * null or false, apart from the price and distance limits.
     */
    private final DeeplinkActionType type;

    private boolean autoSearch;

    private String currency;

    private String locale;

    private String destination;

    /**
     * Calendars are kept by reference, so later changes a caller makes to the passed object show
     * up here.
     */
    private Calendar checkIn;

    private Calendar checkOut;

    private String regionId;

    private Double latitude;

    private Double longitude;

    /**
     * Null until set, unlike the primitive flags, which default to false.
     */
    private Integer adults;

    /**
     * The same list is stored and returned, with no copy, so changes through either side are
     * shared.
     */
    private List<MultiRoom> rooms;

    private String searchText;

    private String referrer;

    private String campaign;

    private String source;

    private String path;

    private String query;

    /**
     * Null until set.
     */
    private Integer pageIndex;

    /**
     * Set independently of checkIn, checkOut and rooms. Nothing here ties the flag to whether
     * those values are present.
     */
    private boolean withDates;

    private boolean withRooms;

    /**
     * Kept as primitives, so the Boolean getters below never return null.
     */
    private boolean openInApp;

    private boolean openInBrowser;

    private boolean withFilters;

    private boolean withSort;

    /**
     * Search settings of a region search link, as given in its query: star categories and
     * overall likings as comma-separated values, the room type name, the sort order type and
     * flag, the price and distance limits (Integer.MAX_VALUE for none) and the view to open.
     */
    private String categoryRange;

    private String overallLiking;

    private String roomType;

    private String orderType;

    private String orderFlag;

    private int maxPrice = Integer.MAX_VALUE;

    private int distance = Integer.MAX_VALUE;

    private String activeView;

    /**
     * Filters switched on by the link.
     */
    private boolean luxuryFilter;

    private boolean winterFilter;

    private boolean summerFilter;

    private boolean breakfastFilter;

    private boolean oceanFilter;

    private boolean adultOnlyFilter;

    private boolean breakfastIncludedFilter;

    public DeeplinkAction(DeeplinkActionType type) {
        this.type = type;
    }

    public DeeplinkActionType getType() {
        return type;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Calendar getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(Calendar checkIn) {
        this.checkIn = checkIn;
    }

    public Calendar getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(Calendar checkOut) {
        this.checkOut = checkOut;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getAdults() {
        return adults;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setReferrer(String source) {
        this.referrer = source;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isWithDates() {
        return withDates;
    }

    public void setWithDates(boolean withDates) {
        this.withDates = withDates;
    }

    public boolean isWithRooms() {
        return withRooms;
    }

    public void setWithRooms(boolean withRooms) {
        this.withRooms = withRooms;
    }

    public Boolean getOpenInApp() {
        return openInApp;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setOpenInApp(Boolean openInApp) {
        this.openInApp = openInApp;
    }

    public Boolean getOpenInBrowser() {
        return openInBrowser;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setOpenInBrowser(Boolean openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public boolean isWithFilters() {
        return withFilters;
    }

    public void setWithFilters(boolean withFilters) {
        this.withFilters = withFilters;
    }

    public void setWithSort(boolean withSort) {
        this.withSort = withSort;
    }

    public boolean isAutoSearch() {
        return autoSearch;
    }

    public void setAutoSearch(boolean autoSearch) {
        this.autoSearch = autoSearch;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<MultiRoom> getRooms() {
        return rooms;
    }

    public void setRooms(List<MultiRoom> rooms) {
        this.rooms = rooms;
    }

    /**
     * Compares the type by identity, which holds for enum constants. A COLD_START action answers
     * false to both this check and isItemSearch.
     */
    public boolean isRegionSearch() {
        return getType() == DeeplinkActionType.REGION_SEARCH;
    }

    public boolean isItemSearch() {
        return getType() == DeeplinkActionType.ITEM_SEARCH;
    }

    public void setCategoryRange(String categoryRange) {
        this.categoryRange = categoryRange;
    }

    public void setOverallLiking(String overallLiking) {
        this.overallLiking = overallLiking;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * Any int is stored as given, including zero or negative values.
     */
    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setActiveView(String activeView) {
        this.activeView = activeView;
    }

    public void setLuxuryFilter(boolean luxuryFilter) {
        this.luxuryFilter = luxuryFilter;
    }

    public void setWinterFilter(boolean winterFilter) {
        this.winterFilter = winterFilter;
    }

    public void setSummerFilter(boolean summerFilter) {
        this.summerFilter = summerFilter;
    }

    public void setBreakfastFilter(boolean breakfastFilter) {
        this.breakfastFilter = breakfastFilter;
    }

    public void setOceanFilter(boolean oceanFilter) {
        this.oceanFilter = oceanFilter;
    }

    public void setAdultOnlyFilter(boolean adultOnlyFilter) {
        this.adultOnlyFilter = adultOnlyFilter;
    }

    public void setBreakfastIncludedFilter(boolean breakfastIncludedFilter) {
        this.breakfastIncludedFilter = breakfastIncludedFilter;
    }

    /**
     * The three kinds of link. An action's kind is chosen once and cannot change afterwards.
     */
    public enum DeeplinkActionType {
        COLD_START,
        REGION_SEARCH,
        ITEM_SEARCH,
    }
}
