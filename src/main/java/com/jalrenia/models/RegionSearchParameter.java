package com.jalrenia.models;

import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.models.interfaces.IHTTPGetParameter;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.util.QueryBuilder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Everything a region search asks for: the destination suggestion, travel dates, rooms, currency
 * and the filters (star categories, overall likings, price, distance, top options, hotel name,
 * advanced filters) with the sort order. Serializable, so it is kept in instance state.
 */
public class RegionSearchParameter implements IHTTPGetParameter, Serializable {

    /**
     * Values of the rating filter, sent as overallLiking; their order is from the lowest to the
     * highest rating.
     */
    public enum OverallLiking {
        LOWEST(1),
        LOW(2),
        MEDIUM(3),
        HIGH(4),
        HIGHEST(5);

        public final int value;

        OverallLiking(int value) {
            this.value = value;
        }
    }

    /**
     * Groups of filters for setFilterMask.
     */
    private static final int FILTER_HOTEL_CATEGORIES = 1;
    private static final int FILTER_OVERALL_LIKINGS = 2;
    private static final int FILTER_OPTIONS = 4;

    /**
     * The top options in the bit order of getTopOptionsMask: beach, pool, pets, wellness, wifi and
     * breakfast. Comma-separated ids are alternatives of one option.
     */
    private static final String[] TOP_OPTIONS = {"231", "35,36", "30", "60", "437,438", "breakfast"};

    private static final String RATE_ATTRIBUTE_BREAKFAST = "breakfast";

    private static ICurrency defaultCurrency;

    /**
     * The parameters a new search starts from: today to tomorrow, a double room and no filters.
     * Copy it rather than changing it.
     */
    public static final RegionSearchParameter DEFAULT = new RegionSearchParameter();

    private ISuggestion suggestion;
    private Calendar arrivalDate;
    private Calendar departureDate;
    private RoomType roomType = RoomType.DOUBLE;
    private ArrayList<MultiRoom> rooms = new ArrayList<>();
    private ICurrency currency;
    private int hotelCategories;
    private HashSet<OverallLiking> overallLikings = new HashSet<>();
    private int maxPrice = Integer.MAX_VALUE;
    private int maxDistance = Integer.MAX_VALUE;
    private OrderType orderType;
    private HashSet<String> topOptions = new HashSet<>();
    private HashSet<AdvancedFilter> advancedFilters = new HashSet<>();
    private String hotelName = "";
    private Boolean freeAddressSearch = Boolean.FALSE;
    private boolean searchPending;

    private RegionSearchParameter() {
        arrivalDate = CalendarUtils.getCurrentCalendar();
        departureDate = CalendarUtils.getTomorrow();
    }

    /**
     * A copy whose collections and dates can be changed without touching the original. The
     * currency is the default one set through setDefaultCurrency when there is one.
     */
    public RegionSearchParameter(RegionSearchParameter source) {
        suggestion = source.suggestion;
        arrivalDate = source == DEFAULT ? CalendarUtils.getCurrentCalendar() : (Calendar) source.arrivalDate.clone();
        departureDate = source == DEFAULT ? CalendarUtils.getTomorrow() : (Calendar) source.departureDate.clone();
        roomType = source.roomType;
        rooms = new ArrayList<>(source.rooms);
        currency = defaultCurrency != null ? defaultCurrency : source.currency;
        hotelCategories = source.hotelCategories;
        overallLikings = new HashSet<>(source.overallLikings);
        maxPrice = source.maxPrice;
        maxDistance = source.maxDistance;
        orderType = source.orderType;
        topOptions = new HashSet<>(source.topOptions);
        advancedFilters = new HashSet<>(source.advancedFilters);
        hotelName = source.hotelName;
        freeAddressSearch = source.freeAddressSearch;
    }

    /**
     * The currency new parameters get from now on.
     */
    public static void setDefaultCurrency(ICurrency currency) {
        defaultCurrency = currency;
    }

    public ISuggestion getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(ISuggestion suggestion) {
        this.suggestion = suggestion;
    }

    /**
     * The path (region) id of the suggestion, or null without one.
     */
    public Integer getPathId() {
        return suggestion != null ? suggestion.getPathId() : null;
    }

    public Double getLatitude() {
        return suggestion != null ? suggestion.getSuggestionLatitude() : null;
    }

    public Double getLongitude() {
        return suggestion != null ? suggestion.getSuggestionLongitude() : null;
    }

    public Calendar getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Calendar arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Calendar getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Calendar departureDate) {
        this.departureDate = departureDate;
    }

    public RoomType getRoomType() {
        return roomType;
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }

    /**
     * The rooms of a MULTI search.
     */
    public List<MultiRoom> getRooms() {
        return rooms;
    }

    public void setRooms(List<MultiRoom> rooms) {
        this.rooms = rooms != null ? new ArrayList<>(rooms) : new ArrayList<MultiRoom>();
    }

    /**
     * One for a single room, two for a double room, the adults of all rooms for MULTI.
     */
    public Integer getAdultCount() {
        if (roomType == RoomType.SINGLE) {
            return 1;
        } else if (roomType == RoomType.MULTI) {
            int adults = 0;
            for (MultiRoom room : rooms) {
                adults += room.getAdults();
            }
            return adults;
        }
        return 2;
    }

    public ICurrency getCurrency() {
        return currency;
    }

    public void setCurrency(ICurrency currency) {
        this.currency = currency;
    }

    /**
     * Star categories as a bit mask: 0x1 for one star up to 0x10 for five stars; 0 means all.
     */
    public int getHotelCategories() {
        return hotelCategories;
    }

    public void setHotelCategories(int hotelCategories) {
        this.hotelCategories = hotelCategories;
    }

    public HashSet<OverallLiking> getOverallLikings() {
        return overallLikings;
    }

    public void setOverallLikings(HashSet<OverallLiking> overallLikings) {
        this.overallLikings = overallLikings != null ? overallLikings : new HashSet<OverallLiking>();
    }

    /**
     * Integer.MAX_VALUE means no limit.
     */
    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * In metres; Integer.MAX_VALUE means no limit.
     */
    public int getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    /**
     * RELEVANCE until an order type is set.
     */
    public OrderType getOrderType() {
        return orderType != null ? orderType : OrderType.RELEVANCE;
    }

    /**
     * Null drops the order type, so the next search result may choose it again.
     */
    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * True once an order type is set, so a search result does not replace it.
     */
    public boolean isOrderTypeFixed() {
        return orderType != null;
    }

    public boolean hasTopOption(String option) {
        return topOptions.contains(option);
    }

    public void setTopOption(String option, boolean selected) {
        if (selected) {
            topOptions.add(option);
        } else {
            topOptions.remove(option);
        }
    }

    public void removeTopOption(String option) {
        topOptions.remove(option);
    }

    public HashSet<String> getTopOptions() {
        return topOptions;
    }

    /**
     * The selected top options as bits in the order beach, pool, pets, wellness, wifi, breakfast.
     */
    public int getTopOptionsMask() {
        int mask = 0;
        for (int i = 0; i < TOP_OPTIONS.length; i++) {
            if (topOptions.contains(TOP_OPTIONS[i])) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    /**
     * The selected rate attributes, e.g. "breakfast".
     */
    public HashSet<String> getRateAttributes() {
        HashSet<String> rateAttributes = new HashSet<>();
        if (topOptions.contains(RATE_ATTRIBUTE_BREAKFAST)) {
            rateAttributes.add(RATE_ATTRIBUTE_BREAKFAST);
        }
        return rateAttributes;
    }

    public void setAdvancedFilters(HashSet<AdvancedFilter> advancedFilters) {
        this.advancedFilters = advancedFilters != null ? new HashSet<>(advancedFilters) : new HashSet<AdvancedFilter>();
    }

    /**
     * The number of selected fields of the advanced filter group with this name.
     */
    public int getSelectedFilterCount(String groupName) {
        int count = 0;
        for (AdvancedFilter filter : advancedFilters) {
            if (filter.name != null && filter.name.equals(groupName) && filter.fields != null) {
                count += filter.fields.size();
            }
        }
        return count;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public boolean isFreeAddressSearch() {
        return Boolean.TRUE.equals(freeAddressSearch);
    }

    public void setFreeAddressSearch(Boolean freeAddressSearch) {
        this.freeAddressSearch = freeAddressSearch;
    }

    public void setSearchPending(boolean searchPending) {
        this.searchPending = searchPending;
    }

    /**
     * Clears the filter groups of the mask: 1 star categories with the price and distance limits,
     * 2 overall likings, 4 top options and advanced filters. 7 clears all three.
     */
    public void setFilterMask(int mask) {
        if ((mask & FILTER_HOTEL_CATEGORIES) != 0) {
            hotelCategories = 0;
            maxPrice = Integer.MAX_VALUE;
            maxDistance = Integer.MAX_VALUE;
        }
        if ((mask & FILTER_OVERALL_LIKINGS) != 0) {
            overallLikings = new HashSet<>();
        }
        if ((mask & FILTER_OPTIONS) != 0) {
            topOptions = new HashSet<>();
            advancedFilters = new HashSet<>();
        }
    }

    /**
     * True when any filter narrows the search.
     */
    public boolean hasFilters() {
        return hotelCategories != 0
                || !overallLikings.isEmpty()
                || maxPrice != Integer.MAX_VALUE
                || maxDistance != Integer.MAX_VALUE
                || !topOptions.isEmpty()
                || !advancedFilters.isEmpty()
                || (hotelName != null && !hotelName.isEmpty())
                || isFreeAddressSearch();
    }

    /**
     * Whether the deals of a v1 item search are needed while the v2 API is used: multi-room
     * searches take their prices from the item search.
     */
    public boolean requiresV2Parsing() {
        return roomType == RoomType.MULTI;
    }

    /**
     * The query of a region search, starting with "?", e.g.
     * "?pathId=5&fromDate=2017-05-01&toDate=2017-05-02&roomType=DOUBLE&currency=EUR".
     */
    @Override
    public String toQueryUrl() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        QueryBuilder builder = new QueryBuilder();
        if (suggestion != null) {
            if (suggestion.getPathId() != null) {
                builder.addParam("pathId", suggestion.getPathId());
            }
            SuggestionType type = suggestion.getSuggestionType();
            // A linked item search is a CITY_OR_REGION suggestion that holds the item id.
            if ((type == SuggestionType.HOTEL || type == SuggestionType.BOOKMARK_SEARCH || type == SuggestionType.CITY_OR_REGION)
                    && suggestion.getItemId() != null && suggestion.getItemId() > 0) {
                builder.addParam("itemId", suggestion.getItemId());
            }
            if (suggestion.isSuggestionLocal()
                    && (type == SuggestionType.CURRENT_LOCATION || type == SuggestionType.POINT_OF_INTEREST_SEARCH || isFreeAddressSearch())) {
                builder.addParam("latitude", suggestion.getSuggestionLatitude());
                builder.addParam("longitude", suggestion.getSuggestionLongitude());
            }
        }
        builder.addEncodedParam("fromDate", dateFormat.format(arrivalDate.getTime()));
        builder.addEncodedParam("toDate", dateFormat.format(departureDate.getTime()));
        builder.addEncodedParam("roomType", roomType.name());
        if (roomType == RoomType.MULTI) {
            for (int i = 0; i < rooms.size(); i++) {
                builder.addParam("rooms[" + i + "][adults]", rooms.get(i).getAdults());
                for (Integer age : rooms.get(i).getChildren()) {
                    builder.addParam("rooms[" + i + "][children][]", age);
                }
            }
        }
        if (currency != null) {
            builder.addEncodedParam("currency", currency.getId());
        }
        if (hotelCategories != 0) {
            builder.addEncodedParam("categoryRange", joinBits(hotelCategories));
        }
        if (!overallLikings.isEmpty()) {
            int likings = 0;
            for (OverallLiking liking : overallLikings) {
                likings |= 1 << (liking.value - 1);
            }
            builder.addEncodedParam("overallLiking", joinBits(likings));
        }
        if (maxPrice != Integer.MAX_VALUE) {
            builder.addParam("maxPrice", maxPrice);
        }
        if (maxDistance != Integer.MAX_VALUE) {
            builder.addParam("maxDistance", maxDistance);
        }
        if (orderType != null) {
            builder.addEncodedParam("orderBy[type]", orderType.getName());
        }
        int orGroup = 0;
        for (String option : topOptions) {
            if (RATE_ATTRIBUTE_BREAKFAST.equals(option)) {
                builder.addParam("filterRateAttributes[" + option + "]", 1);
            } else if (option.contains(",")) {
                builder.addEncodedParam("filter[or][" + (++orGroup) + "]", option);
            } else {
                builder.addParam("filter[and][" + option + "]", 1);
            }
        }
        for (AdvancedFilter filter : advancedFilters) {
            if (filter.fields != null) {
                for (AdvancedFilterField field : filter.fields) {
                    builder.addParam("filter[and][" + field.fieldId + "]", 1);
                }
            }
        }
        if (hotelName != null && !hotelName.isEmpty()) {
            builder.addEncodedParam("hotelName", hotelName);
        }
        return builder.toString();
    }

    /**
     * The numbers (from 1) of the set bits, e.g. 0x5 gives "1,3".
     */
    private static String joinBits(int mask) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 31; i++) {
            if ((mask & (1 << i)) != 0) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(i + 1);
            }
        }
        return builder.toString();
    }
}
