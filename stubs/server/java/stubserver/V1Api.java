/*
 * Stand-in for the app's backend (test/run support, not app code): the v1 API the app's Volley
 * clients call under {endpoint}/search/:
 *   POST sessions?type=           app session (tid, polling information, currencies, default place)
 *   GET  regions?pathId=&...[&page=]  region search, "state" INCOMPLETE on the first poll, then COMPLETED
 *   GET  items/{id}?fromDate=&...     item (hotel) search with deals, polled the same way
 *   GET  items/{id}/sharing       sharing texts
 *   GET  suggestions?q=           destinations, hotels and places matching the text
 *   GET  suggestions/top?country=&language=  top destinations of a country
 *   GET  currencies               the currencies
 *   PUT  trackings                tracking events (form body)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class V1Api {

    private static final Pattern ITEM = Pattern.compile("/search/items/(\\d+)(/sharing)?/?");
    private static final String[] ROOM_KINDS = {"Standard", "Comfort", "Classic", "Superior", "Economy", "Deluxe"};

    private final Backend mBackend;
    private final DataSet mData;
    private final Search.Polls mPolls = new Search.Polls();

    V1Api(Backend backend) {
        mBackend = backend;
        mData = backend.data();
    }

    /** The answer, or null when the path is none of the v1 API's. */
    Call.Answer answer(Call call) {
        String path = call.path.endsWith("/") && call.path.length() > 1 ? call.path.substring(0, call.path.length() - 1) : call.path;
        if (path.equals("/search/sessions") && call.method.equals("POST")) {
            return session(call);
        } else if (path.equals("/search/regions") && call.method.equals("GET")) {
            return regions(call);
        } else if (path.equals("/search/suggestions") && call.method.equals("GET")) {
            return Call.Answer.json(Call.obj("result", suggestions(call.param("q"))));
        } else if (path.equals("/search/suggestions/top") && call.method.equals("GET")) {
            return topSuggestions(call);
        } else if (path.equals("/search/currencies") && call.method.equals("GET")) {
            return Call.Answer.json(Call.obj("currencies", currencies()));
        } else if (path.equals("/search/trackings") && (call.method.equals("PUT") || call.method.equals("POST"))) {
            mBackend.track(call.params());
            return Call.Answer.json(Call.obj("result", true));
        }
        Matcher item = ITEM.matcher(call.path);
        if (item.matches() && call.method.equals("GET")) {
            DataSet.Hotel hotel = mData.hotel(Integer.parseInt(item.group(1)));
            if (hotel == null) {
                return Call.Answer.error(404, "no hotel " + item.group(1));
            }
            return item.group(2) != null ? Call.Answer.json(mBackend.sharing(hotel)) : item(call, hotel);
        }
        return null;
    }

    private Call.Answer session(Call call) {
        DataSet.Country country = mBackend.country(call);
        String tid = call.header("TID");
        if (tid == null || tid.isEmpty() || "NEW".equals(tid) || "null".equals(tid)) {
            tid = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        }
        DataSet.City city = topCities(country).get(0);
        JsonObject place = suggestion(city);
        place.addProperty("t", "default_suggestion");
        place.addProperty("id", city.pathId);
        place.addProperty("name", city.name);
        place.add("coords", Call.obj("latitude", city.latitude, "longitude", city.longitude));
        String language = call.header("LanguageCode") != null ? call.header("LanguageCode") : country.language;
        return Call.Answer.json(Call.obj(
                "tid", tid,
                "type", call.param("type"),
                "pollingInformation", Call.obj("intervalNoResults", 1000, "maxPolls", 6,
                        "intervalsHasResults", list(1000, 1000, 1500, 1500, 2000, 2000)),
                "currencies", currencies(),
                "defaultSuggestion", place,
                "locale", Call.obj("locale", language + "_" + country.code, "language", language,
                        "currency", country.currency, "distanceUnit", country.distanceUnit)));
    }

    private Call.Answer regions(Call call) {
        Search.Query query = mBackend.search().query(call.params(), mBackend.currency(call));
        boolean complete = query.page > 1 || mPolls.complete(pollKey(call));
        Search.Result result = mBackend.search().run(query, complete);
        DataSet.Country country = mBackend.country(call);
        String unit = result.placeId != null && mData.countryByPath(result.placeId) == null && cityOf(result) != null
                ? mData.countryOf(cityOf(result)).distanceUnit : country.distanceUnit;

        JsonArray hotels = new JsonArray();
        for (Search.Hit hit : result.page()) {
            hotels.add(hotel(hit, query, 3));
        }
        JsonArray pois = new JsonArray();
        for (DataSet.Poi poi : result.pois) {
            pois.add(Call.obj("id", poi.id, "name", poi.name, "coords", coords(poi.latitude, poi.longitude)));
        }
        JsonArray notifications = new JsonArray();
        if (result.hits.isEmpty() && !result.candidates.isEmpty()) {
            notifications.add(Call.obj("code", 1, "position", 0,
                    "message", "No hotel matches all filters. " + result.candidates.size() + " hotels match without them."));
        }
        return Call.Answer.json(Call.obj(
                "state", complete ? "COMPLETED" : "INCOMPLETE",
                "searchId", Integer.toHexString(pollKey(call).hashCode()),
                "regionId", result.placeId != null ? String.valueOf(result.placeId) : null,
                "pageIndex", query.page,
                "totalCount", result.hits.size(),
                "hasMoreResults", result.hasMore(),
                "isMapVisible", result.perimeter,
                "distanceUnit", unit,
                "orderType", result.order,
                "headerImage", result.placeId != null ? Backend.imageUrl("places/" + result.placeId + "_header.png") : null,
                "minPrice", result.minPrice(),
                "maxPrice", result.maxPrice(),
                "hotels", hotels,
                "sponsoredHotels", new JsonArray(),
                "configuration", Call.obj(
                        "city", result.placeName,
                        "addressSearchEnabled", result.city,
                        "sortByDistanceDisabled", result.region && !result.perimeter,
                        "minPrice", result.minPrice() != null ? result.minPrice() : 0,
                        "maxPrice", result.maxPrice() != null ? result.maxPrice() : 0,
                        "currencyId", query.currency.id,
                        "orderType", result.order,
                        "pointsOfInterest", pois,
                        "filterOptions", Call.obj(
                                "beach", result.anyCandidateHas("231"),
                                "pool", result.anyCandidateHas("35", "36"),
                                "pets", result.anyCandidateHas("30"),
                                "spa", result.anyCandidateHas("60"),
                                "wifi", result.anyCandidateHas("437", "438"),
                                "breakfast", result.anyBreakfast())),
                "advancedFilters", advancedFilters(result),
                "notifications", notifications,
                "gtm", Call.obj("pathId", result.placeId, "resultCount", result.hits.size(), "page", query.page),
                "concepts", V2Api.concepts(mData, result)));
    }

    private Call.Answer item(Call call, DataSet.Hotel hotel) {
        Search.Query query = mBackend.search().query(call.params(), mBackend.currency(call));
        boolean complete = mPolls.complete(pollKey(call));
        DataSet.City city = mData.city(hotel.city);
        Search.Hit hit = mBackend.search().hit(hotel, query, complete, city.latitude, city.longitude);
        JsonArray offers = new JsonArray();
        for (int i = 0; i < hit.offers.size(); i++) {
            offers.add(deal(hit, hit.offers.get(i), query, i == 0));
        }
        JsonArray images = new JsonArray();
        for (Map<String, String> image : gallery(hotel)) {
            images.add(Call.json(image));
        }
        JsonArray fields = new JsonArray();
        for (Map<String, Object> field : fields(mData, hotel)) {
            fields.add(Call.obj("group", field.get("group"), "group_id", field.get("groupId"), "field", field.get("field"),
                    "field_id", field.get("fieldId"), "label", field.get("label")));
        }
        JsonArray partners = new JsonArray();
        for (Integer partnerId : hotel.partners) {
            partners.add(Call.obj("id", partnerId, "name", mData.partner(partnerId).name));
        }
        Accounts.Account account = mBackend.accounts().authorized(call);
        JsonObject details = Call.obj(
                "id", hotel.id,
                "name", hotel.name,
                "address", hotel.address,
                "zip", hotel.zip,
                "city", city.name,
                "phone", hotel.phone,
                "description", description(mData, hotel),
                "fields", fields,
                "homepage", hotel.homepage,
                "category", hotel.stars,
                "superior", hotel.superior,
                "overallLiking", hotel.rating,
                "overallLikingIndex", Search.likingBucket(hotel.rating),
                "offers", offers,
                "location", Call.obj("id", city.pathId, "coords", coords(hotel.latitude, hotel.longitude)),
                "isBookmark", account != null && account.hasBookmark(hotel.id),
                "numberOfReviews", hotel.reviews,
                "images", images,
                "partnerRatings", partnerRatings(mData, hotel));
        return Call.Answer.json(Call.obj("state", complete ? "COMPLETED" : "INCOMPLETE", "hotelData", details, "partners", partners));
    }

    private Call.Answer topSuggestions(Call call) {
        String code = call.param("country");
        DataSet.Country country = code != null && mData.country(code) != null ? mData.country(code) : mBackend.country(call);
        JsonArray suggestions = new JsonArray();
        for (DataSet.City city : topCities(country)) {
            suggestions.add(suggestion(city));
        }
        return Call.Answer.json(Call.obj("suggestions", suggestions));
    }

    /** The suggestions for a typed text in the compact form the app stores ("t", "mn", "p", ...). */
    JsonArray suggestions(String text) {
        JsonArray result = new JsonArray();
        for (Places.Match match : new Places(mData).match(text, 10)) {
            if (match.city != null) {
                result.add(suggestion(match.city));
            } else if (match.region != null) {
                result.add(Call.obj("t", "path", "mn", match.region.name, "mpn", mData.country(match.region.country).name,
                        "p", match.region.pathId, "c", mData.hotelsIn(mData.citiesOf(match.region)).size(), "i", 0,
                        "cq", mData.country(match.region.country).name, "lt", match.region.latitude, "ln", match.region.longitude));
            } else if (match.country != null) {
                result.add(Call.obj("t", "path", "mn", match.country.name, "mpn", match.country.name, "p", match.country.pathId,
                        "c", mData.hotelsIn(mData.citiesOf(match.country)).size(), "i", 0, "cq", match.country.name));
            } else if (match.hotel != null) {
                DataSet.City city = mData.city(match.hotel.city);
                result.add(Call.obj("t", "item", "mn", match.hotel.name, "mpn", city.name, "p", city.pathId, "c", 1,
                        "i", match.hotel.id, "cq", city.name + ", " + mData.regionOf(city).name,
                        "lt", match.hotel.latitude, "ln", match.hotel.longitude));
            } else if (match.poi != null) {
                result.add(Call.obj("t", "poi_suggestion", "mn", match.poi.name, "mpn", match.poiCity.name,
                        "p", match.poiCity.pathId, "c", mData.hotelsIn(match.poiCity).size(), "i", match.poi.id,
                        "cq", match.poiCity.name, "lt", match.poi.latitude, "ln", match.poi.longitude));
            }
        }
        return result;
    }

    JsonObject suggestion(DataSet.City city) {
        DataSet.Region region = mData.regionOf(city);
        DataSet.Country country = mData.countryOf(city);
        return Call.obj("t", "path", "mn", city.name, "mpn", region.name + ", " + country.name, "p", city.pathId,
                "c", mData.hotelsIn(city).size(), "i", 0, "cq", region.name + ", " + country.name,
                "lt", city.latitude, "ln", city.longitude);
    }

    /** The cities of a country, most hotels and best rated first; all cities when it has none. */
    List<DataSet.City> topCities(DataSet.Country country) {
        List<DataSet.City> cities = new ArrayList<>(mData.citiesOf(country));
        if (cities.isEmpty()) {
            cities.addAll(mData.cities);
        }
        cities.sort(Comparator.comparingInt((DataSet.City city) -> -mData.hotelsIn(city).size())
                .thenComparingDouble(city -> -averageRating(city)));
        return cities;
    }

    private double averageRating(DataSet.City city) {
        double sum = 0;
        List<DataSet.Hotel> hotels = mData.hotelsIn(city);
        for (DataSet.Hotel hotel : hotels) {
            sum += hotel.rating;
        }
        return hotels.isEmpty() ? 0 : sum / hotels.size();
    }

    private JsonArray currencies() {
        JsonArray array = new JsonArray();
        for (DataSet.Currency currency : mData.currencies) {
            array.add(Call.obj("id", currency.id, "symbol", currency.symbol, "euroConversionRate", currency.euroConversionRate,
                    "priceSliderMin", String.valueOf(currency.priceSlider.get("min")),
                    "priceSliderMax", String.valueOf(currency.priceSlider.get("max")),
                    "priceSliderBreaking", String.valueOf(currency.priceSlider.get("breaking"))));
        }
        return array;
    }

    private JsonObject hotel(Search.Hit hit, Search.Query query, int offerCount) {
        DataSet.Hotel hotel = hit.hotel;
        JsonArray offers = new JsonArray();
        for (int i = 0; i < Math.min(offerCount, hit.offers.size()); i++) {
            offers.add(deal(hit, hit.offers.get(i), query, i == 0));
        }
        JsonArray images = new JsonArray();
        for (String[] size : new String[][]{{"xlqc", "xl"}, {"lqc", "l"}, {"mqc", "m"}}) {
            images.add(Call.obj("size", size[0], "url", Backend.imageUrl("hotels/" + hotel.id + "/main_" + size[1] + ".png")));
        }
        return Call.obj(
                "id", hotel.id,
                "name", hotel.name,
                "category", hotel.stars,
                "superior", hotel.superior,
                "overallLiking", hotel.rating,
                "overallLikingIndex", Search.likingBucket(hotel.rating),
                "distance", hit.distance,
                "closestPoi", hit.closestPoi != null ? Call.obj("name", hit.closestPoi.name, "distance", hit.closestPoiDistance) : null,
                "offers", offers,
                "offerPartnersCount", hit.offers.size(),
                "homepage", hotel.homepage,
                "city", hit.city.name,
                "mainImageUrls", images,
                "numberOfReviews", hotel.reviews,
                "location", Call.obj("id", hit.city.pathId, "coords", coords(hotel.latitude, hotel.longitude)));
    }

    private JsonObject deal(Search.Hit hit, Search.Offer offer, Search.Query query, boolean best) {
        JsonObject deal = Call.obj(
                "partnerId", offer.partner.id,
                "partnerName", offer.partner.name,
                "price", Call.obj("value", String.valueOf(offer.amount), "euroValue", String.valueOf(offer.euros),
                        "currency", query.currency.id),
                "description", roomDescription(offer, query),
                "link", bookingLink(hit.hotel, offer, query),
                "isFavorite", best,
                "rateAttributes", rateAttributes(offer));
        if (offer.partner.id == 1) {
            deal.addProperty("expressBookingLink", bookingLink(hit.hotel, offer, query).replace("/book?", "/express?"));
        }
        return deal;
    }

    static String roomDescription(Search.Offer offer, Search.Query query) {
        String kind = ROOM_KINDS[offer.partner.id % ROOM_KINDS.length];
        if ("SINGLE".equals(query.roomType)) {
            return kind + " single room";
        } else if ("MULTI".equals(query.roomType) && query.rooms.size() > 1) {
            return query.rooms.size() + " " + kind.toLowerCase(Locale.ROOT) + " rooms";
        }
        return kind + " double room";
    }

    static List<JsonObject> rateAttributes(Search.Offer offer) {
        List<JsonObject> attributes = new ArrayList<>();
        attributes.add(Call.obj("label", offer.breakfast ? "Breakfast included" : "Room only", "positive", offer.breakfast));
        attributes.add(Call.obj("label", offer.freeCancellation ? "Free cancellation" : "Non-refundable", "positive", offer.freeCancellation));
        return attributes;
    }

    static String bookingLink(DataSet.Hotel hotel, Search.Offer offer, Search.Query query) {
        return "https://www." + DataSet.fold(offer.partner.name).replaceAll("[^a-z0-9]", "") + ".example/book?hotel=" + hotel.id
                + "&from=" + query.from + "&to=" + query.to + "&rooms=" + query.roomType
                + "&currency=" + query.currency.id + "&price=" + offer.amount;
    }

    /** The advanced filters of a result: the tag groups with how many of its hotels have each tag. */
    private JsonArray advancedFilters(Search.Result result) {
        Map<Integer, JsonArray> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> count : result.tagCounts().entrySet()) {
            DataSet.Tag tag = mData.tag(count.getKey());
            if (tag == null) {
                continue;
            }
            JsonArray group = fields.get(tag.groupId);
            if (group == null) {
                group = new JsonArray();
                fields.put(tag.groupId, group);
            }
            group.add(Call.obj("fieldId", tag.id, "name", tag.name, "count", String.valueOf(count.getValue())));
        }
        JsonArray filters = new JsonArray();
        for (DataSet.TagGroup group : mData.tagGroups) {
            if (fields.containsKey(group.groupId)) {
                filters.add(Call.obj("groupId", group.groupId, "name", group.name, "type", group.type, "fields", fields.get(group.groupId)));
            }
        }
        return filters;
    }

    private DataSet.City cityOf(Search.Result result) {
        if (mData.city(result.placeId) != null) {
            return mData.city(result.placeId);
        }
        DataSet.Region region = mData.region(result.placeId);
        return region != null && !mData.citiesOf(region).isEmpty() ? mData.citiesOf(region).get(0) : null;
    }

    /** The same search from the same client, whatever the page. */
    static String pollKey(Call call) {
        String query = call.rawQuery == null ? "" : call.rawQuery.replaceAll("(^|&)(page|offset)=\\d+", "");
        return Backend.client(call) + " " + call.path + "?" + query;
    }

    static JsonObject coords(double latitude, double longitude) {
        return Call.obj("latitude", latitude, "longitude", longitude);
    }

    static List<Integer> list(Integer... values) {
        List<Integer> result = new ArrayList<>();
        for (Integer value : values) {
            result.add(value);
        }
        return result;
    }

    /** The hotel's gallery: three to six images in four sizes each. */
    static List<Map<String, String>> gallery(DataSet.Hotel hotel) {
        List<Map<String, String>> images = new ArrayList<>();
        int count = 3 + hotel.id % 4;
        for (int i = 1; i <= count; i++) {
            Map<String, String> image = new LinkedHashMap<>();
            image.put("urlMedium", Backend.imageUrl("hotels/" + hotel.id + "/" + i + "_m.png"));
            image.put("urlBig", Backend.imageUrl("hotels/" + hotel.id + "/" + i + "_b.png"));
            image.put("urlExtraBig", Backend.imageUrl("hotels/" + hotel.id + "/" + i + "_xb.png"));
            image.put("urlRetina", Backend.imageUrl("hotels/" + hotel.id + "/" + i + "_r.png"));
            images.add(image);
        }
        return images;
    }

    /** The hotel's facts: one field per tag in the tag's group, and the check-in times. */
    static List<Map<String, Object>> fields(DataSet data, DataSet.Hotel hotel) {
        List<Map<String, Object>> fields = new ArrayList<>();
        for (String tagId : hotel.tags) {
            DataSet.Tag tag = data.tag(tagId);
            if (tag == null) {
                continue;
            }
            Map<String, Object> field = new LinkedHashMap<>();
            field.put("group", data.tagGroup(tag.groupId).name);
            field.put("groupId", tag.groupId);
            field.put("field", tag.name);
            field.put("fieldId", Integer.parseInt(tag.id));
            field.put("label", "");
            fields.add(field);
        }
        String[][] times = {{"Check-in", hotel.stars >= 4 ? "from 15:00" : "from 14:00"}, {"Check-out", hotel.stars >= 4 ? "until 12:00" : "until 11:00"}};
        for (int i = 0; i < times.length; i++) {
            Map<String, Object> field = new LinkedHashMap<>();
            field.put("group", "Arrival and departure");
            field.put("groupId", 9);
            field.put("field", times[i][0]);
            field.put("fieldId", 901 + i);
            field.put("label", times[i][1]);
            fields.add(field);
        }
        return fields;
    }

    /** A description computed from the hotel's data. */
    static String description(DataSet data, DataSet.Hotel hotel) {
        DataSet.City city = data.city(hotel.city);
        int distance = DataSet.distance(hotel.latitude, hotel.longitude, city.latitude, city.longitude);
        List<String> facilities = new ArrayList<>();
        for (String tagId : hotel.tags) {
            DataSet.Tag tag = data.tag(tagId);
            if (tag != null && facilities.size() < 4) {
                facilities.add(tag.name.toLowerCase(Locale.ROOT));
            }
        }
        return String.format(Locale.US, "%s is a %d-star%s hotel in %s, %.1f km from the centre. Guests rate it %s (%d reviews). Facilities include %s.",
                hotel.name, hotel.stars, hotel.superior ? " superior" : "", city.name, distance / 1000.0,
                Search.likingText(hotel.rating).toLowerCase(Locale.ROOT), hotel.reviews, String.join(", ", facilities));
    }

    /** How each partner that sells the hotel rates it. */
    static List<JsonObject> partnerRatings(DataSet data, DataSet.Hotel hotel) {
        List<JsonObject> ratings = new ArrayList<>();
        for (Integer partnerId : hotel.partners) {
            DataSet.Partner partner = data.partner(partnerId);
            ratings.add(Call.obj("partnerId", partner.id, "partnerName", partner.name,
                    "overallLiking", Math.min(10000, (int) Math.round(hotel.rating * partner.ratingScale)),
                    "reviewCount", hotel.reviews * (partner.id + 1) / (2 * (hotel.partners.size() + 1)) + 1));
        }
        return ratings;
    }
}
