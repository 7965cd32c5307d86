/*
 * Stand-in for the app's backend (test/run support, not app code): the hotel search both API
 * versions answer from. It reads what a search asks for (place, hotel, position, dates, rooms,
 * currency, filters, order, page) and computes the matching hotels with their partners' deals
 * from the data set.
 */
package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Search {

    /** The app asks for page (loaded hotels / 25 + 1), so a page holds 25 hotels. */
    static final int PAGE_SIZE = 25;
    /** How far a search around a position reaches, in metres. */
    static final int PERIMETER = 50000;

    private static final Pattern ROOM_KEY = Pattern.compile("rooms\\[(\\d+)\\]\\[(adults|children)\\](\\[\\d*\\])?");
    private static final Pattern AND_KEY = Pattern.compile("filter\\[and\\]\\[([^\\]]+)\\]");
    private static final Pattern OR_KEY = Pattern.compile("filter\\[or\\]\\[([^\\]]*)\\]");
    private static final Pattern RATE_KEY = Pattern.compile("filterRateAttributes\\[([^\\]]+)\\]");

    /** One room of a search: adults and children's ages. */
    static final class Room {
        int adults = 2;
        final List<Integer> children = new ArrayList<>();
    }

    /** What a search asks for. */
    static final class Query {
        Integer pathId;
        Integer itemId;
        Double latitude;
        Double longitude;
        LocalDate from;
        LocalDate to;
        String roomType = "DOUBLE";
        final List<Room> rooms = new ArrayList<>();
        DataSet.Currency currency;
        final Set<Integer> categories = new LinkedHashSet<>();
        final Set<Integer> likings = new LinkedHashSet<>();
        Integer maxPrice;
        Integer maxDistance;
        String order;
        final Set<String> andTags = new LinkedHashSet<>();
        final List<Set<String>> orGroups = new ArrayList<>();
        final Set<String> rateAttributes = new LinkedHashSet<>();
        String hotelName;
        int page = 1;

        int nights() {
            return (int) Math.max(1, Math.min(30, ChronoUnit.DAYS.between(from, to)));
        }
    }

    /** One partner's deal for one hotel. */
    static final class Offer {
        DataSet.Partner partner;
        int euros;
        int amount;
        boolean breakfast;
        boolean freeCancellation;
    }

    /** One hotel of a result. */
    static final class Hit {
        DataSet.Hotel hotel;
        DataSet.City city;
        int distance;
        boolean pinned;
        final List<Offer> offers = new ArrayList<>();
        DataSet.Poi closestPoi;
        int closestPoiDistance;

        Offer best() {
            return offers.get(0);
        }
    }

    /** The answer of a search: the place searched, every matching hotel in order, and one page. */
    static final class Result {
        Query query;
        boolean complete;
        Integer placeId;
        String placeName;
        double centerLatitude;
        double centerLongitude;
        boolean city;
        boolean region;
        boolean perimeter;
        String order;
        /** Hotels of the place before the filters, with their deals. */
        final List<Hit> candidates = new ArrayList<>();
        final List<Hit> hits = new ArrayList<>();
        final List<DataSet.Poi> pois = new ArrayList<>();

        List<Hit> page() {
            int start = Math.min(hits.size(), (query.page - 1) * PAGE_SIZE);
            return hits.subList(start, Math.min(hits.size(), start + PAGE_SIZE));
        }

        boolean hasMore() {
            return query.page * PAGE_SIZE < hits.size();
        }

        Integer minPrice() {
            Integer min = null;
            for (Hit hit : candidates) {
                min = min == null ? hit.best().amount : Math.min(min, hit.best().amount);
            }
            return min;
        }

        Integer maxPrice() {
            Integer max = null;
            for (Hit hit : candidates) {
                max = max == null ? hit.best().amount : Math.max(max, hit.best().amount);
            }
            return max;
        }

        /** How many candidate hotels carry each tag, by tag id. */
        Map<String, Integer> tagCounts() {
            Map<String, Integer> counts = new TreeMap<>(Comparator.comparingInt(Integer::parseInt));
            for (Hit hit : candidates) {
                for (String tag : hit.hotel.tags) {
                    Integer count = counts.get(tag);
                    counts.put(tag, count == null ? 1 : count + 1);
                }
            }
            return counts;
        }

        boolean anyCandidateHas(String... tags) {
            for (Hit hit : candidates) {
                for (String tag : tags) {
                    if (hit.hotel.tags.contains(tag)) {
                        return true;
                    }
                }
            }
            return false;
        }

        boolean anyBreakfast() {
            for (Hit hit : candidates) {
                for (Offer offer : hit.offers) {
                    if (offer.breakfast) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private final DataSet mData;

    Search(DataSet data) {
        mData = data;
    }

    /** Reads a search from request parameters; the currency defaults to the caller's country's. */
    Query query(Map<String, List<String>> params, DataSet.Currency defaultCurrency) {
        Query query = new Query();
        Map<Integer, Room> rooms = new TreeMap<>();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().isEmpty() ? "" : entry.getValue().get(0);
            Matcher matcher;
            if ((matcher = ROOM_KEY.matcher(key)).matches()) {
                int index = Integer.parseInt(matcher.group(1));
                Room room = rooms.get(index);
                if (room == null) {
                    room = new Room();
                    room.adults = 1;
                    rooms.put(index, room);
                }
                if ("adults".equals(matcher.group(2))) {
                    room.adults = Math.max(1, toInt(value, 1));
                } else {
                    for (String age : entry.getValue()) {
                        room.children.add(toInt(age, 8));
                    }
                }
            } else if ((matcher = AND_KEY.matcher(key)).matches()) {
                query.andTags.add(matcher.group(1));
            } else if (OR_KEY.matcher(key).matches()) {
                Set<String> group = new LinkedHashSet<>();
                for (String tag : value.split(",")) {
                    if (!tag.trim().isEmpty()) {
                        group.add(tag.trim());
                    }
                }
                if (!group.isEmpty()) {
                    query.orGroups.add(group);
                }
            } else if ((matcher = RATE_KEY.matcher(key)).matches()) {
                query.rateAttributes.add(matcher.group(1));
            }
        }
        query.rooms.addAll(rooms.values());
        query.pathId = positive(first(params, "pathId"));
        query.itemId = positive(first(params, "itemId"));
        query.latitude = toDouble(first(params, "latitude"));
        query.longitude = toDouble(first(params, "longitude"));
        if (query.latitude != null && query.longitude != null && query.latitude == 0 && query.longitude == 0) {
            query.latitude = null;
            query.longitude = null;
        }
        LocalDate today = LocalDate.now();
        query.from = date(first(params, "fromDate"), today);
        query.to = date(first(params, "toDate"), query.from.plusDays(1));
        if (!query.to.isAfter(query.from)) {
            query.to = query.from.plusDays(1);
        }
        String roomType = first(params, "roomType");
        if (roomType != null && !roomType.isEmpty()) {
            query.roomType = roomType.toUpperCase(Locale.ROOT);
        }
        String currency = first(params, "currency");
        query.currency = currency != null && mData.currency(currency) != null ? mData.currency(currency) : defaultCurrency;
        query.categories.addAll(intList(first(params, "categoryRange")));
        query.likings.addAll(intList(first(params, "overallLiking")));
        query.maxPrice = positive(first(params, "maxPrice"));
        query.maxDistance = positive(first(params, "maxDistance"));
        query.order = first(params, "orderBy[type]");
        if (query.order == null) {
            query.order = first(params, "orderBy");
        }
        String hotelName = first(params, "hotelName");
        query.hotelName = hotelName != null && !hotelName.trim().isEmpty() ? hotelName.trim() : null;
        Integer page = positive(first(params, "page"));
        query.page = page != null ? page : 1;
        return query;
    }

    /**
     * Runs a search. An incomplete search holds only the deals of the partners that answer at
     * once; a complete one holds every partner's.
     */
    Result run(Query query, boolean complete) {
        Result result = new Result();
        result.query = query;
        result.complete = complete;

        List<DataSet.Hotel> hotels = new ArrayList<>();
        DataSet.Hotel pinned = query.itemId != null ? mData.hotel(query.itemId) : null;
        Integer pathId = query.pathId;
        if (pathId == null && pinned != null) {
            pathId = pinned.city;
        }
        DataSet.City city = pathId != null ? mData.city(pathId) : null;
        DataSet.Region region = pathId != null ? mData.region(pathId) : null;
        DataSet.Country country = pathId != null ? mData.countryByPath(pathId) : null;
        if (city != null) {
            hotels.addAll(mData.hotelsIn(city));
            place(result, city.pathId, city.name, city.latitude, city.longitude);
            result.city = true;
            result.pois.addAll(city.pois);
        } else if (region != null) {
            List<DataSet.City> cities = mData.citiesOf(region);
            hotels.addAll(mData.hotelsIn(cities));
            place(result, region.pathId, region.name, region.latitude, region.longitude);
            result.region = true;
            for (DataSet.City regionCity : cities) {
                result.pois.addAll(regionCity.pois);
            }
        } else if (country != null) {
            List<DataSet.City> cities = mData.citiesOf(country);
            hotels.addAll(mData.hotelsIn(cities));
            double latitude = 0;
            double longitude = 0;
            for (DataSet.City countryCity : cities) {
                latitude += countryCity.latitude / cities.size();
                longitude += countryCity.longitude / cities.size();
                result.pois.addAll(countryCity.pois);
            }
            place(result, country.pathId, country.name, latitude, longitude);
            result.region = true;
        }
        if (query.latitude != null && query.longitude != null) {
            result.perimeter = true;
            result.centerLatitude = query.latitude;
            result.centerLongitude = query.longitude;
            if (hotels.isEmpty()) {
                for (DataSet.Hotel hotel : mData.hotels) {
                    if (DataSet.distance(hotel.latitude, hotel.longitude, query.latitude, query.longitude) <= PERIMETER) {
                        hotels.add(hotel);
                    }
                }
                DataSet.City nearest = nearestCity(query.latitude, query.longitude);
                if (nearest != null && result.placeId == null) {
                    result.placeId = nearest.pathId;
                    result.placeName = nearest.name;
                    result.pois.addAll(nearest.pois);
                }
            }
        }
        if (pinned != null) {
            result.centerLatitude = pinned.latitude;
            result.centerLongitude = pinned.longitude;
            if (!hotels.contains(pinned)) {
                hotels.add(0, pinned);
            }
        }

        for (DataSet.Hotel hotel : hotels) {
            Hit hit = hit(hotel, query, complete, result.centerLatitude, result.centerLongitude);
            hit.pinned = hotel == pinned;
            if (!hit.offers.isEmpty()) {
                result.candidates.add(hit);
                if (matches(hit, query)) {
                    result.hits.add(hit);
                }
            }
        }

        String order = query.order != null ? query.order.toLowerCase(Locale.ROOT) : (result.perimeter ? "distance" : "relevance");
        result.order = order;
        Comparator<Hit> comparator;
        switch (order) {
            case "price":
                comparator = Comparator.comparingInt(hit -> hit.best().amount);
                break;
            case "rating":
                comparator = Comparator.comparingInt(hit -> -hit.hotel.rating);
                break;
            case "distance":
                comparator = Comparator.comparingInt(hit -> hit.distance);
                break;
            default:
                result.order = "relevance";
                comparator = Comparator.comparingDouble(Search::relevance);
                break;
        }
        Comparator<Hit> pinnedFirst = Comparator.comparingInt(hit -> hit.pinned ? 0 : 1);
        result.hits.sort(pinnedFirst.thenComparing(comparator).thenComparingInt(hit -> hit.hotel.id));
        return result;
    }

    /** One hotel with its deals for the query, sorted from the cheapest. */
    Hit hit(DataSet.Hotel hotel, Query query, boolean complete, double centerLatitude, double centerLongitude) {
        Hit hit = new Hit();
        hit.hotel = hotel;
        hit.city = mData.city(hotel.city);
        hit.distance = DataSet.distance(hotel.latitude, hotel.longitude, centerLatitude, centerLongitude);
        for (DataSet.Poi poi : hit.city.pois) {
            int distance = DataSet.distance(hotel.latitude, hotel.longitude, poi.latitude, poi.longitude);
            if (hit.closestPoi == null || distance < hit.closestPoiDistance) {
                hit.closestPoi = poi;
                hit.closestPoiDistance = distance;
            }
        }
        for (Integer partnerId : hotel.partners) {
            DataSet.Partner partner = mData.partner(partnerId);
            if (partner == null || (!complete && !partner.fast) || soldOut(hotel, partner, query)) {
                continue;
            }
            Offer offer = new Offer();
            offer.partner = partner;
            offer.euros = nightlyEuros(hotel, partner, query);
            offer.amount = (int) Math.round(offer.euros * query.currency.euroConversionRate);
            offer.breakfast = partner.breakfast || (hotel.stars >= 4 && (hotel.id + partner.id) % 3 == 0);
            offer.freeCancellation = partner.freeCancellation;
            if (query.rateAttributes.contains("breakfast") && !offer.breakfast) {
                continue;
            }
            hit.offers.add(offer);
        }
        hit.offers.sort(Comparator.comparingInt((Offer offer) -> offer.euros).thenComparingInt(offer -> offer.partner.id));
        return hit;
    }

    private boolean matches(Hit hit, Query query) {
        DataSet.Hotel hotel = hit.hotel;
        if (hit.pinned) {
            return true;
        }
        if (!query.categories.isEmpty() && !query.categories.contains(hotel.stars)) {
            return false;
        }
        if (!query.likings.isEmpty() && !query.likings.contains(likingBucket(hotel.rating))) {
            return false;
        }
        if (query.maxPrice != null && hit.best().amount > query.maxPrice) {
            return false;
        }
        if (query.maxDistance != null && hit.distance > query.maxDistance) {
            return false;
        }
        if (!hotel.tags.containsAll(query.andTags)) {
            return false;
        }
        for (Set<String> group : query.orGroups) {
            if (Collections.disjoint(group, hotel.tags)) {
                return false;
            }
        }
        return query.hotelName == null || DataSet.fold(hotel.name).contains(DataSet.fold(query.hotelName));
    }

    /** Lower is better: high rating, low price and more stars come first. */
    private static double relevance(Hit hit) {
        return -(hit.hotel.rating / 100.0 - hit.best().euros / 4.0 + hit.hotel.stars * 2);
    }

    /** The nightly price in euros, averaged over the nights, for the rooms asked. */
    int nightlyEuros(DataSet.Hotel hotel, DataSet.Partner partner, Query query) {
        double variation = ((hotel.id * 31 + partner.id * 17) % 9 - 4) / 100.0;
        double base = hotel.price * roomFactor(query) * (1 + partner.markup + variation);
        double total = 0;
        int nights = query.nights();
        for (int i = 0; i < nights; i++) {
            LocalDate night = query.from.plusDays(i);
            double factor = season(night);
            if (night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY) {
                factor *= 1.15;
            }
            total += base * factor;
        }
        return (int) Math.round(total / nights);
    }

    /** Some partners have no room left on some dates. */
    private static boolean soldOut(DataSet.Hotel hotel, DataSet.Partner partner, Query query) {
        return (hotel.id + partner.id * 7 + query.from.getDayOfYear() + query.nights()) % 11 == 0;
    }

    private static double season(LocalDate night) {
        switch (night.getMonth()) {
            case JULY:
            case AUGUST:
                return 1.2;
            case DECEMBER:
                return 1.1;
            case JANUARY:
            case FEBRUARY:
            case NOVEMBER:
                return 0.9;
            default:
                return 1.0;
        }
    }

    private static double roomFactor(Query query) {
        if ("SINGLE".equals(query.roomType)) {
            return 0.8;
        }
        if ("MULTI".equals(query.roomType) && !query.rooms.isEmpty()) {
            double factor = 0;
            for (Room room : query.rooms) {
                factor += room.adults <= 1 ? 0.8 : 1.0 + 0.3 * (room.adults - 2);
                factor += 0.15 * room.children.size();
            }
            return factor;
        }
        return 1.0;
    }

    /** The rating band of a rating (0-10000), 1 to 5, as the app's rating filter counts them. */
    static int likingBucket(int rating) {
        if (rating <= 7049) {
            return 1;
        } else if (rating <= 7449) {
            return 2;
        } else if (rating <= 7749) {
            return 3;
        } else if (rating <= 8049) {
            return 4;
        }
        return 5;
    }

    static String likingText(int rating) {
        switch (likingBucket(rating)) {
            case 5:
                return "Excellent";
            case 4:
                return "Very good";
            case 3:
                return "Good";
            case 2:
                return "Fair";
            default:
                return "Okay";
        }
    }

    DataSet.City nearestCity(double latitude, double longitude) {
        DataSet.City nearest = null;
        int best = Integer.MAX_VALUE;
        for (DataSet.City city : mData.cities) {
            int distance = DataSet.distance(latitude, longitude, city.latitude, city.longitude);
            if (distance < best && distance <= PERIMETER) {
                best = distance;
                nearest = city;
            }
        }
        return nearest;
    }

    private static void place(Result result, int id, String name, double latitude, double longitude) {
        result.placeId = id;
        result.placeName = name;
        result.centerLatitude = latitude;
        result.centerLongitude = longitude;
    }

    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static int toInt(String value, int fallback) {
        try {
            return (int) Math.round(Double.parseDouble(value.trim()));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Integer positive(String value) {
        if (value == null) {
            return null;
        }
        int number = toInt(value, -1);
        return number > 0 ? number : null;
    }

    private static Double toDouble(String value) {
        try {
            return value == null ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static LocalDate date(String value, LocalDate fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return LocalDate.parse(value.trim());
        } catch (DateTimeParseException e) {
            return fallback;
        }
    }

    private static List<Integer> intList(String value) {
        List<Integer> result = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(",")) {
                int number = toInt(part, -1);
                if (number >= 0) {
                    result.add(number);
                }
            }
        }
        return result;
    }

    /** Counts the requests of one search, so the first answer is incomplete and a later poll complete. */
    static final class Polls {
        private static final long FORGET_AFTER = 60000;
        private final Map<String, long[]> mSeen = new HashMap<>();

        /** Whether this request of the search with the given key is answered as complete. */
        synchronized boolean complete(String key) {
            long now = System.currentTimeMillis();
            long[] seen = mSeen.get(key);
            if (seen == null || now - seen[1] > FORGET_AFTER) {
                seen = new long[]{0, now};
                mSeen.put(key, seen);
            }
            seen[0]++;
            seen[1] = now;
            return seen[0] >= 2;
        }
    }
}
