/*
 * Turns one page of a region search into a single model, either from a v1 JSON object in the
 * public constructor or from v2 response objects in fromRegionSearchResponse, so callers read both
 * sources through the same getters. Both paths feed hotels through addHotel, which keeps the full
 * list and its sponsored and non-sponsored parts in step. Both paths also write into the nested
 * SearchConfiguration, which describes what the filters may offer. The page's distance unit and
 * order type are copied into that configuration after it is built or replaced, so the
 * configuration has to exist before those copies run.
 */
package com.jalrenia.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.conceptsearch.utils.CSApiConverterUtils;
import com.jalrenia.models.interfaces.IFilterOptions;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.models.interfaces.IPointOfInterest;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.models.interfaces.ISearchFragmentConfiguration;
import com.jalrenia.v2api.models.concepts.Concept;
import com.jalrenia.v2api.models.hoteltags.HotelTagsInfo;
import com.jalrenia.v2api.models.hoteltags.Tag;
import com.jalrenia.v2api.models.hoteltags.TagGroup;
import com.jalrenia.v2api.models.regionsearch.RegionSearchResponse;
import com.jalrenia.v2api.models.regionsearch.hoteltags.HotelTag;
import com.jalrenia.v2api.models.regionsearch.hotels.HotelInfo;
import com.jalrenia.v2api.models.regionsearch.pathinfo.PathInfo;
import com.jalrenia.v2api.models.regionsearch.resultinfo.PriceRange;
import com.jalrenia.v2api.models.regionsearch.resultinfo.ResultInfo;
import com.jalrenia.v2api.models.regionsearch.resultinfo.notifications.Notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a region search. The v1 answer is read by the JSON constructor:
 * <pre>
 * {"state", "searchId", "regionId", "pageIndex", "totalCount", "hasMoreResults", "isMapVisible",
 *  "distanceUnit", "orderType", "headerImage", "minPrice", "maxPrice",
 *  "hotels": [hotel], "sponsoredHotels": [hotel], "configuration": {configuration},
 *  "advancedFilters": [AdvancedFilter], "notifications": [{"code", "position", "message"}],
 *  "gtm": {...}, "concepts": [Concept]}
 * </pre>
 * with the configuration {"city", "addressSearchEnabled", "sortByDistanceDisabled", "minPrice",
 * "maxPrice", "currencyId", "orderType", "pointsOfInterest": [{"id", "name", "coords"}],
 * "filterOptions": {"beach", "pool", "pets", "spa", "wifi", "breakfast"}}. The v2 answer is
 * converted by fromRegionSearchResponse.
 */
public class RegionSearchResult implements IRegionSearchResult {

    /**
     * Kept as COMPLETED by fromRegionSearchResponse, which never assigns it; the JSON constructor
     * overwrites it through RequestState.parse, which also gives COMPLETED for a missing or
     * unknown state.
     */
    private RequestState state = RequestState.COMPLETED;
    private String searchId;
    private String regionId;
    /**
     * The v2 conversion never sets the page index, so v2 pages report 0; totalCount also stays 0
     * there when the response has no result info.
     */
    private Integer pageIndex = 0;
    private Integer totalCount = 0;
    private Boolean moreResults = Boolean.FALSE;
    /**
     * Boxed, yet given FALSE so isMapVisible returns false rather than null when a v2 response has
     * no path info.
     */
    private Boolean mapVisible = Boolean.FALSE;
    private DistanceUnit distanceUnit = DistanceUnit.KM;
    /**
     * May stay null when the name matches no OrderType; getOrderType then returns null, while
     * SearchConfiguration.getOrderType falls back to RELEVANCE.
     */
    private OrderType orderType;
    private String headerImage;
    /**
     * Null means the bound is unknown, unlike SearchConfiguration, whose integer bounds fall back
     * to 0.
     */
    private Double minPrice;
    private Double maxPrice;
    /**
     * hotels holds every hotel in arrival order, and filteredHotels and sponsoredHotels split the
     * same objects by isSponsored; within this class only addHotel adds to the three, which keeps
     * that split.
     */
    private final ArrayList<IHotel> hotels = new ArrayList<>();
    private final ArrayList<IHotel> filteredHotels = new ArrayList<>();
    private final ArrayList<IHotel> sponsoredHotels = new ArrayList<>();
    /**
     * Replaced by the JSON constructor when the input has a "configuration" object; otherwise this
     * default instance stays and still receives the page's unit and order type.
     */
    private SearchConfiguration configuration = new SearchConfiguration();
    /**
     * Not final because both paths replace the whole list: v1 with the Gson-parsed array, v2 with
     * filters grouped from hotel tags. Missing data leaves this empty list in place.
     */
    private ArrayList<AdvancedFilter> advancedFilters = new ArrayList<>();
    private final ArrayList<RemoteNotificationElement> remoteNotifications = new ArrayList<>();
    /**
     * Stays null when the source carries no gtm data.
     */
    private GTMInformation gtmInformation;
    private final ArrayList<ConceptEntity> concepts = new ArrayList<>();

    /**
     * For fromRegionSearchResponse, which starts from the field defaults and assigns fields
     * directly.
     */
    private RegionSearchResult() {
    }

    /**
     * "hotels" is required, every other key optional. Every hotel needs the keys the Hotel JSON
     * constructor requires.
     */
    public RegionSearchResult(JSONObject json) throws JSONException {
        state = RequestState.parse(json.optString("state", null));
        searchId = json.optString("searchId", null);
        regionId = json.optString("regionId", null);
        // optInt and optBoolean give 0 and false for missing keys, the same values as the field
        // defaults.
        pageIndex = json.optInt("pageIndex");
        totalCount = json.optInt("totalCount");
        moreResults = json.optBoolean("hasMoreResults");
        mapVisible = json.optBoolean("isMapVisible");
        // The unit must be parsed before the hotels, because each Hotel is built with it. A
        // missing key passes KM's own string to parseDistanceUnit instead of null.
        String distanceUnitCode = json.optString("distanceUnit", DistanceUnit.KM.toString());
        distanceUnit = DistanceUnit.parseDistanceUnit(distanceUnitCode);
        // Null when the key is missing or its text matches no OrderType name; see parseOrderType.
        orderType = parseOrderType(json.optString("orderType", null));
        headerImage = json.optString("headerImage", null);
        // The has check keeps an absent price null rather than 0; a value that cannot be read as a
        // number makes getDouble throw JSONException.
        minPrice = json.has("minPrice") ? json.getDouble("minPrice") : null;
        maxPrice = json.has("maxPrice") ? json.getDouble("maxPrice") : null;

        JSONArray hotelsJson = json.getJSONArray("hotels");
        for (int i = 0; i < hotelsJson.length(); i++) {
            // The partner comes from the hotel's first offer. The last argument is false here and
            // true in the sponsored loop below, the only difference between the two loops.
            addHotel(new Hotel(hotelsJson.getJSONObject(i), partnerName(hotelsJson.getJSONObject(i)), distanceUnit, false));
        }
        // Sponsored hotels are appended after the regular ones, so getHotels lists the regular
        // array first; addHotel still sorts each hotel by its own isSponsored value, not by the
        // array it came from.
        JSONArray sponsoredJson = json.optJSONArray("sponsoredHotels");
        if (sponsoredJson != null) {
            for (int i = 0; i < sponsoredJson.length(); i++) {
                addHotel(new Hotel(sponsoredJson.getJSONObject(i), partnerName(sponsoredJson.getJSONObject(i)), distanceUnit, true));
            }
        }

        JSONObject configurationJson = json.optJSONObject("configuration");
        if (configurationJson != null) {
            configuration = new SearchConfiguration(configurationJson, distanceUnit);
        }
        // Set again even though the SearchConfiguration JSON constructor already took the unit, so
        // the default instance also follows the page's unit instead of its own KM default.
        configuration.distanceUnit = distanceUnit;
        // The configuration's own order wins and the page's order only fills a gap. If both are
        // null, the configuration's getter yields RELEVANCE while getOrderType of this class
        // yields null.
        if (configuration.orderType == null) {
            configuration.orderType = orderType;
        }

        // One Gson instance serves both the filters and the concepts. The org.json arrays are
        // turned back into text with toString because Gson reads JSON text, not JSONArray objects.
        Gson gson = new Gson();
        JSONArray filtersJson = json.optJSONArray("advancedFilters");
        if (filtersJson != null) {
            // Gson fills AdvancedFilter by its field names, and the parsed list replaces the empty
            // default.
            advancedFilters = gson.fromJson(filtersJson.toString(), new TypeToken<ArrayList<AdvancedFilter>>() {
            }.getType());
        }
        JSONArray notificationsJson = json.optJSONArray("notifications");
        if (notificationsJson != null) {
            for (int i = 0; i < notificationsJson.length(); i++) {
                // Each entry must be a JSON object, or getJSONObject throws and the whole result
                // fails to build.
                remoteNotifications.add(new RemoteNotificationElement(notificationsJson.getJSONObject(i)));
            }
        }
        JSONObject gtmJson = json.optJSONObject("gtm");
        if (gtmJson != null) {
            gtmInformation = new GTMInformation(gtmJson);
        }
        JSONArray conceptsJson = json.optJSONArray("concepts");
        if (conceptsJson != null) {
            // The concepts are read as v2 Concept objects and passed through the same converter as
            // the v2 path, so both paths produce ConceptEntity values the same way.
            List<Concept> apiConcepts = gson.fromJson(conceptsJson.toString(), new TypeToken<List<Concept>>() {
            }.getType());
            for (Concept concept : apiConcepts) {
                concepts.add(CSApiConverterUtils.toConceptEntity(concept));
            }
        }
    }

    /**
     * Converts a v2 page. The hotel tags info names the advanced filters: each tag of the result
     * goes into the filter of its tag group. Alternative hotels become the sponsored ones. The
     * v2 answer is always complete.
     */
    public static RegionSearchResult fromRegionSearchResponse(RegionSearchResponse response, HotelTagsInfo tagsInfo, DistanceUnit distanceUnit) {
        // Starts from the field defaults: COMPLETED state, page index 0, KM unit (replaced next),
        // empty lists and a default configuration.
        RegionSearchResult result = new RegionSearchResult();
        result.distanceUnit = distanceUnit;
        result.moreResults = response.hasNextPage();

        // A null hotel list leaves all three hotel lists empty; otherwise addHotel routes each
        // hotel by isSponsored.
        if (response.getHotels() != null) {
            for (HotelInfo hotelInfo : response.getHotels()) {
                result.addHotel(Hotel.fromHotelInfo(hotelInfo, distanceUnit));
            }
        }

        // Local alias, so the assignments below change result.configuration in place.
        SearchConfiguration configuration = result.configuration;
        configuration.distanceUnit = distanceUnit;
        ResultInfo resultInfo = response.getResultInfo();
        if (resultInfo != null) {
            // Without a result count, the number of hotels on this page is used: 25 hotels and no
            // count give totalCount 25. Without result info at all, totalCount stays 0.
            result.totalCount = resultInfo.getResultCount() != null ? resultInfo.getResultCount() : result.hotels.size();
            result.headerImage = resultInfo.getHeaderImage();
            // The same parsed order goes into the result and its configuration; an unknown name
            // leaves both null.
            result.orderType = parseOrderType(resultInfo.getOrderBy());
            configuration.orderType = result.orderType;
            if (resultInfo.getNotifications() != null) {
                for (Notification notification : resultInfo.getNotifications()) {
                    result.remoteNotifications.add(new RemoteNotificationElement(notification));
                }
            }
            PriceRange priceRange = resultInfo.getPriceRange();
            if (priceRange != null) {
                // The configuration keeps 0 for a missing bound while the result keeps null,
                // following the two field defaults: a range with only a maximum of 120 gives the
                // configuration 0 to 120 and the result a null minimum and 120.0.
                configuration.minPrice = priceRange.getMinPrice() != null ? priceRange.getMinPrice() : 0;
                configuration.maxPrice = priceRange.getMaxPrice() != null ? priceRange.getMaxPrice() : 0;
                configuration.currencyId = priceRange.getUnit();
                result.minPrice = priceRange.getMinPrice() != null ? priceRange.getMinPrice().doubleValue() : null;
                result.maxPrice = priceRange.getMaxPrice() != null ? priceRange.getMaxPrice().doubleValue() : null;
            }
        }

        PathInfo pathInfo = response.getPathInfo();
        if (pathInfo != null) {
            // Boolean.TRUE.equals treats a null flag as false.
            configuration.addressSearchEnabled = Boolean.TRUE.equals(pathInfo.getShowAddressSearch());
            configuration.sortByDistanceDisabled = Boolean.TRUE.equals(pathInfo.getDisableDistanceOptions());
            result.mapVisible = Boolean.TRUE.equals(pathInfo.getIsPerimeterSearch());
            if (pathInfo.getPath() != null) {
                configuration.city = pathInfo.getPath().getName();
                // The numeric path id becomes a string to match the v1 regionId.
                result.regionId = pathInfo.getPath().getId() != null ? String.valueOf(pathInfo.getPath().getId()) : null;
            }
        }

        if (response.getGtm() != null) {
            // The gtm object is written to JSON text by Gson and parsed again, so GTMInformation
            // can reuse its JSON constructor; toJson turns unparsable text into an empty object
            // instead of an exception.
            result.gtmInformation = new GTMInformation(toJson(new Gson().toJson(response.getGtm())));
        }

        if (response.getEmbedded() != null) {
            if (response.getEmbedded().getConcepts() != null) {
                for (Concept concept : response.getEmbedded().getConcepts()) {
                    result.concepts.add(CSApiConverterUtils.toConceptEntity(concept));
                }
            }
            // Filters are built only when the response carries tags and the caller passed
            // tagsInfo; otherwise advancedFilters stays the empty default.
            if (response.getEmbedded().getHotelTags() != null && response.getEmbedded().getHotelTags().getTags() != null && tagsInfo != null) {
                // Keyed by group id; LinkedHashMap keeps groups in order of first appearance. Tags
                // in groups 3, 5, 3 give two filters: group 3 with two fields, then group 5 with
                // one.
                Map<Integer, AdvancedFilter> filters = new LinkedHashMap<>();
                for (HotelTag hotelTag : response.getEmbedded().getHotelTags().getTags()) {
                    TagGroup group = tagsInfo.getTagGroup(hotelTag.getGroupId());
                    Tag tag = tagsInfo.getTag(hotelTag.getId());
                    // A tag whose group or tag id is unknown to tagsInfo is dropped without
                    // notice.
                    if (group == null || tag == null) {
                        continue;
                    }
                    AdvancedFilter filter = filters.get(group.getGroupId());
                    if (filter == null) {
                        filter = new AdvancedFilter(group.getGroupId(), new ArrayList<AdvancedFilterField>(), group.getName(), group.getType());
                        filters.put(group.getGroupId(), filter);
                    }
                    filter.fields.add(AdvancedFilterField.fromHotelTag(hotelTag, tag.getName()));
                }
                // The map's values are copied into a new list in insertion order.
                result.advancedFilters = new ArrayList<>(filters.values());
            }
        }
        return result;
    }

    /**
     * Each hotel lands in hotels and in exactly one of sponsoredHotels and filteredHotels.
     */
    private void addHotel(IHotel hotel) {
        hotels.add(hotel);
        if (hotel.isSponsored()) {
            sponsoredHotels.add(hotel);
        } else {
            filteredHotels.add(hotel);
        }
    }

    /**
     * The hotel shows the partner of its best deal, the first offer.
     */
    private static String partnerName(JSONObject hotelJson) {
        JSONArray offers = hotelJson.optJSONArray("offers");
        // optJSONObject(0) returns null for an empty array, so a hotel without offers gets a null
        // partner instead of an exception.
        JSONObject bestOffer = offers != null ? offers.optJSONObject(0) : null;
        return bestOffer != null ? bestOffer.optString("partnerName", null) : null;
    }

    /**
     * Matches OrderType.getName ignoring case, taking the first match in declaration order; null
     * or unmatched text gives null rather than a default.
     */
    public static OrderType parseOrderType(String name) {
        if (name != null) {
            for (OrderType type : OrderType.values()) {
                if (type.getName().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return null;
    }

    private static JSONObject toJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public RequestState getRequestState() {
        return state;
    }

    /**
     * Stores the caller's list itself in the configuration, replacing any points of interest read
     * from JSON.
     */
    @Override
    public void setPointsOfInterest(ArrayList<IPointOfInterest> poi) {
        configuration.pointsOfInterest = poi;
    }

    /**
     * All hotels of the page, sponsored ones included.
     */
    @Override
    public List<IHotel> getHotels() {
        // The backing list is returned; adding through it bypasses addHotel and leaves the
        // filtered and sponsored lists unchanged.
        return hotels;
    }

    /**
     * The hotels that are not sponsored.
     */
    @Override
    public List<IHotel> getFilteredHotels() {
        return filteredHotels;
    }

    @Override
    public List<IHotel> getSponsoredHotels() {
        return sponsoredHotels;
    }

    @Override
    public List<RemoteNotificationElement> getRemoteNotifications() {
        return remoteNotifications;
    }

    @Override
    public ISearchFragmentConfiguration getSearchConfiguration() {
        return configuration;
    }

    @Override
    public Boolean isMapVisible() {
        return mapVisible;
    }

    @Override
    public DistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

    @Override
    public Boolean hasMoreResults() {
        return moreResults;
    }

    @Override
    public Boolean isComplete() {
        // Only INCOMPLETE counts as unfinished, so FAILED also returns true.
        return state != RequestState.INCOMPLETE;
    }

    @Override
    public String getSearchId() {
        return searchId;
    }

    @Override
    public List<AdvancedFilter> getAdvancedFilters() {
        return advancedFilters;
    }

    @Override
    public Integer getTotalCount() {
        return totalCount;
    }

    @Override
    public OrderType getOrderType() {
        return orderType;
    }

    @Override
    public GTMInformation getGtmInformation() {
        return gtmInformation;
    }

    @Override
    public Integer getPageIndex() {
        // Zero for every v2 page, since the v2 conversion never sets it.
        return pageIndex;
    }

    @Override
    public String getRegionId() {
        return regionId;
    }

    @Override
    public Double getMinPrice() {
        return minPrice;
    }

    @Override
    public Double getMaxPrice() {
        return maxPrice;
    }

    @Override
    public List<ConceptEntity> getConcepts() {
        return concepts;
    }

    @Override
    public String getHeaderImage() {
        return headerImage;
    }

    /**
     * What the filters may offer for this result.
     */
    static class SearchConfiguration implements ISearchFragmentConfiguration {

        /**
         * Filled from v1 JSON or by setPointsOfInterest; the v2 conversion leaves this empty list.
         */
        private ArrayList<IPointOfInterest> pointsOfInterest = new ArrayList<>();
        private DistanceUnit distanceUnit = DistanceUnit.KM;
        private FilterOptions filterOptions = new FilterOptions();
        private OrderType orderType;
        private String city;
        private boolean addressSearchEnabled;
        private boolean sortByDistanceDisabled;
        /**
         * Whole-number bounds defaulting to 0, unlike the nullable Double prices of the outer
         * result.
         */
        private Integer minPrice = 0;
        private Integer maxPrice = 0;
        private String currencyId;

        /**
         * Used as the outer default when the input has no configuration.
         */
        SearchConfiguration() {
        }

        /**
         * The unit is passed in because none of the keys read here carries it.
         */
        SearchConfiguration(JSONObject json, DistanceUnit distanceUnit) throws JSONException {
            this.distanceUnit = distanceUnit;
            city = json.optString("city", null);
            addressSearchEnabled = json.optBoolean("addressSearchEnabled");
            sortByDistanceDisabled = json.optBoolean("sortByDistanceDisabled");
            // optInt gives 0 for a missing key and drops a fraction, so 49.9 becomes 49.
            minPrice = json.optInt("minPrice");
            maxPrice = json.optInt("maxPrice");
            currencyId = json.optString("currencyId", null);
            orderType = parseOrderType(json.optString("orderType", null));
            JSONArray poisJson = json.optJSONArray("pointsOfInterest");
            if (poisJson != null) {
                for (int i = 0; i < poisJson.length(); i++) {
                    // Each entry must be a JSON object, else getJSONObject throws.
                    pointsOfInterest.add(new PointOfInterest(poisJson.getJSONObject(i)));
                }
            }
            JSONObject optionsJson = json.optJSONObject("filterOptions");
            if (optionsJson != null) {
                filterOptions = new FilterOptions(optionsJson);
            }
        }

        @Override
        public ArrayList<IPointOfInterest> getPointsOfInterest() {
            return pointsOfInterest;
        }

        /**
         * This configuration holds no guest counts, so both getters return null.
         */
        @Override
        public Integer getAdults() {
            return null;
        }

        @Override
        public Integer getChildren() {
            return null;
        }

        @Override
        public String getDestination() {
            // Returns the same value as getCity.
            return city;
        }

        @Override
        public DistanceUnit getDistanceUnit() {
            return distanceUnit;
        }

        @Override
        public IFilterOptions getFilterOptions() {
            return filterOptions;
        }

        /**
         * RELEVANCE when the result names no order.
         */
        @Override
        public OrderType getOrderType() {
            return orderType != null ? orderType : OrderType.RELEVANCE;
        }

        @Override
        public Boolean isFlexibleDates() {
            // Fixed answers: no flexible dates, no search type, and isSearchEnabled returns TRUE
            // unconditionally.
            return Boolean.FALSE;
        }

        @Override
        public String getSearchType() {
            return null;
        }

        @Override
        public Boolean isSearchEnabled() {
            return Boolean.TRUE;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public boolean isAddressSearchEnabled() {
            return addressSearchEnabled;
        }

        @Override
        public Integer getMinPrice() {
            return minPrice;
        }

        @Override
        public Integer getMaxPrice() {
            return maxPrice;
        }

        @Override
        public String getCurrencyId() {
            return currencyId;
        }

        @Override
        public boolean isSortByDistanceDisabled() {
            return sortByDistanceDisabled;
        }
    }

    /**
     * The top options some hotel of the result offers. Without information every option is
     * offered.
     */
    static class FilterOptions implements IFilterOptions {

        /**
         * Keys missing from the JSON keep true as well, so {"pool": false} turns off the pool
         * option alone.
         */
        private boolean beach = true;
        private boolean pool = true;
        private boolean pets = true;
        private boolean spa = true;
        private boolean wifi = true;
        private boolean breakfast = true;

        FilterOptions() {
        }

        FilterOptions(JSONObject json) {
            beach = json.optBoolean("beach", true);
            pool = json.optBoolean("pool", true);
            pets = json.optBoolean("pets", true);
            spa = json.optBoolean("spa", true);
            wifi = json.optBoolean("wifi", true);
            breakfast = json.optBoolean("breakfast", true);
        }

        @Override
        public boolean hasBeach() {
            return beach;
        }

        @Override
        public boolean hasPool() {
            return pool;
        }

        @Override
        public boolean isPetFriendly() {
            return pets;
        }

        @Override
        public boolean hasSpa() {
            return spa;
        }

        @Override
        public boolean hasWifi() {
            return wifi;
        }

        @Override
        public boolean hasBreakfast() {
            return breakfast;
        }
    }
}
