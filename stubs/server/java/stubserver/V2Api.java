/*
 * Stand-in for the app's backend (test/run support, not app code): the v2 HAL API the app's
 * Retrofit 2 client (ApiV2Service) calls. GET {endpoint}/search/ is the service definition; its
 * hsm:* links, and the links in the answers, lead to the rest under {endpoint}/v2/:
 *   locations{?query}, top-cities/{country_code}, tracking (POST), hotels{?...} (region search,
 *   206 with retry-after until complete, then 200; "next" pages), hotel-tags, currencies,
 *   concepts{?query,mode}, top-concepts/{country_code}, pois?pathId=, and per hotel
 *   hotels/{id} (details), hotels/{id}/rates (polled like the search), hotels/{id}/shares,
 *   hotels/{id}/reviews.
 * Every answer sets the tid and PHPSESSID cookies the client does not have yet.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class V2Api {

    private static final Pattern HOTEL = Pattern.compile("/v2/hotels/(\\d+)(/rates|/shares|/reviews)?/?");
    private static final Pattern COUNTRY_PATH = Pattern.compile("/v2/(top-cities|top-concepts)/([^/]*)/?");

    private final Backend mBackend;
    private final DataSet mData;
    private final Search.Polls mPolls = new Search.Polls();

    V2Api(Backend backend) {
        mBackend = backend;
        mData = backend.data();
    }

    /** The answer, or null when the path is none of the v2 API's. */
    Call.Answer answer(Call call) {
        Call.Answer answer = route(call);
        if (answer != null) {
            if (call.cookie("tid") == null) {
                answer.header("Set-Cookie", "tid=" + UUID.randomUUID().toString().replace("-", "").substring(0, 24) + "; Path=/");
            }
            if (call.cookie("PHPSESSID") == null) {
                answer.header("Set-Cookie", "PHPSESSID=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
            }
        }
        return answer;
    }

    private Call.Answer route(Call call) {
        String path = call.path;
        if ((path.equals("/search/") || path.equals("/search")) && call.method.equals("GET")) {
            return serviceDefinition(call);
        }
        if (!path.startsWith("/v2/")) {
            return null;
        }
        if (path.equals("/v2/tracking") && call.method.equals("POST")) {
            return tracking(call);
        }
        if (!call.method.equals("GET")) {
            return Call.Answer.error(405, "method not allowed");
        }
        switch (path.endsWith("/") ? path.substring(0, path.length() - 1) : path) {
            case "/v2/locations":
                return locations(call);
            case "/v2/hotels":
                return regionSearch(call);
            case "/v2/hotel-tags":
                return hotelTags();
            case "/v2/currencies":
                return currencies();
            case "/v2/concepts":
                return concepts(call);
            case "/v2/pois":
                return pois(call);
            default:
                break;
        }
        Matcher country = COUNTRY_PATH.matcher(path);
        if (country.matches()) {
            String code = Call.decode(country.group(2));
            return country.group(1).equals("top-cities") ? topCities(call, code) : conceptSearch(new Concepts(mData).top(code.toUpperCase(Locale.ROOT)));
        }
        Matcher hotel = HOTEL.matcher(path);
        if (hotel.matches()) {
            DataSet.Hotel data = mData.hotel(Integer.parseInt(hotel.group(1)));
            if (data == null) {
                return Call.Answer.error(404, "no hotel " + hotel.group(1));
            }
            String part = hotel.group(2);
            if (part == null) {
                return hotel(call, data);
            } else if (part.equals("/rates")) {
                return rates(call, data);
            } else if (part.equals("/shares")) {
                return Call.Answer.json(mBackend.sharing(data));
            }
            return Call.Answer.json(reviews(mData, data));
        }
        return Call.Answer.error(404, "no such resource: " + path);
    }

    private Call.Answer serviceDefinition(Call call) {
        String base = call.base() + "/v2/";
        DataSet.Country country = mBackend.country(call);
        String language = call.header("Accept-Language") != null && call.header("Accept-Language").length() >= 2
                ? call.header("Accept-Language").substring(0, 2) : country.language;
        return Call.Answer.json(Call.obj(
                "_links", Call.obj(
                        "hsm:locations", link(base + "locations{?query}"),
                        "hsm:top-cities", link(base + "top-cities/{country_code}"),
                        "hsm:tracking", link(base + "tracking"),
                        "hsm:hotels", link(base + "hotels{?pathId,itemId,latitude,longitude,fromDate,toDate,roomType,rooms,currency,categoryRange,overallLiking,maxPrice,maxDistance,orderBy,filter,hotelName,page}"),
                        "hsm:hotel-tags", link(base + "hotel-tags"),
                        "hsm:currencies", link(base + "currencies"),
                        "hsm:concepts", link(base + "concepts{?query,mode}"),
                        "hsm:top-concepts", link(base + "top-concepts/{country_code}")),
                "configuration", Call.obj(
                        "localization", Call.obj("locale", language + "_" + country.code, "language", language,
                                "currency", country.currency, "distanceUnit", country.distanceUnit),
                        "activeTests", new JsonArray()),
                "basicData", Call.obj("countPartnerSites", mData.partners.size()),
                "gtm", Call.obj("variables", Call.obj("country", country.code, "language", language), "events", list("appStart"))));
    }

    private Call.Answer tracking(Call call) {
        JsonObject body = call.jsonBody();
        if (body == null || !body.has("tracking") || !body.get("tracking").isJsonArray()) {
            return Call.Answer.error(400, "tracking items expected");
        }
        for (JsonElement item : body.getAsJsonArray("tracking")) {
            Map<String, List<String>> event = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet()) {
                List<String> value = new ArrayList<>();
                value.add(entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
                event.put(entry.getKey(), value);
            }
            mBackend.track(event);
        }
        return Call.Answer.json(Call.obj("result", true));
    }

    private Call.Answer locations(Call call) {
        JsonArray locations = new JsonArray();
        for (Places.Match match : new Places(mData).match(call.param("query"), 10)) {
            if (match.city != null) {
                locations.add(location(match.city));
            } else if (match.region != null) {
                locations.add(Call.obj("count", mData.hotelsIn(mData.citiesOf(match.region)).size(), "pathId", match.region.pathId,
                        "itemId", 0, "name", match.region.name, "pathName", mData.country(match.region.country).name,
                        "coordinates", V1Api.coords(match.region.latitude, match.region.longitude), "type", "path"));
            } else if (match.country != null) {
                locations.add(Call.obj("count", mData.hotelsIn(mData.citiesOf(match.country)).size(), "pathId", match.country.pathId,
                        "itemId", 0, "name", match.country.name, "pathName", match.country.name, "type", "path"));
            } else if (match.hotel != null) {
                DataSet.City city = mData.city(match.hotel.city);
                locations.add(Call.obj("count", 1, "pathId", city.pathId, "itemId", match.hotel.id, "name", match.hotel.name,
                        "pathName", city.name, "coordinates", V1Api.coords(match.hotel.latitude, match.hotel.longitude), "type", "item"));
            } else if (match.poi != null) {
                locations.add(Call.obj("count", mData.hotelsIn(match.poiCity).size(), "pathId", match.poiCity.pathId,
                        "itemId", match.poi.id, "name", match.poi.name, "pathName", match.poiCity.name,
                        "coordinates", V1Api.coords(match.poi.latitude, match.poi.longitude), "type", "poi_suggestion"));
            }
        }
        return Call.Answer.json(Call.obj("_embedded", Call.obj("hsm:locations", locations)));
    }

    private Call.Answer topCities(Call call, String code) {
        DataSet.Country country = mData.country(code) != null ? mData.country(code) : mBackend.country(call);
        JsonArray locations = new JsonArray();
        for (DataSet.City city : new V1Api(mBackend).topCities(country)) {
            locations.add(location(city));
        }
        return Call.Answer.json(Call.obj("_embedded", Call.obj("hsm:locations", locations)));
    }

    private JsonObject location(DataSet.City city) {
        DataSet.Region region = mData.regionOf(city);
        return Call.obj("count", mData.hotelsIn(city).size(), "pathId", city.pathId, "itemId", 0, "name", city.name,
                "pathName", region.name + ", " + mData.country(region.country).name,
                "coordinates", V1Api.coords(city.latitude, city.longitude), "type", "path");
    }

    private Call.Answer regionSearch(Call call) {
        Search.Query query = mBackend.search().query(call.params(), mBackend.currency(call));
        boolean complete = query.page > 1 || mPolls.complete(V1Api.pollKey(call));
        Search.Result result = mBackend.search().run(query, complete);
        String base = call.base();

        JsonArray hotels = new JsonArray();
        for (Search.Hit hit : result.page()) {
            hotels.add(Call.obj(
                    "id", hit.hotel.id,
                    "isAlternative", false,
                    "distanceSearchCenter", hit.distance,
                    "closestPoi", hit.closestPoi != null ? Call.obj("name", hit.closestPoi.name, "distance", hit.closestPoiDistance) : null,
                    "_embedded", Call.obj("hsm:hotel", hotelJson(base, hit, query, false))));
        }
        JsonObject links = new JsonObject();
        if (result.hasMore()) {
            String rest = call.rawQuery == null ? "" : call.rawQuery.replaceAll("(^|&)page=\\d+", "");
            links.add("next", link(base + "/v2/hotels?" + (rest.isEmpty() ? "" : (rest.startsWith("&") ? rest.substring(1) : rest) + "&")
                    + "page=" + (query.page + 1)));
        }
        if (result.placeId != null) {
            links.add("hsm:pois", link(base + "/v2/pois?pathId=" + result.placeId));
        }
        JsonArray notifications = new JsonArray();
        if (result.hits.isEmpty() && !result.candidates.isEmpty()) {
            notifications.add(Call.obj("code", 1, "position", 0,
                    "message", "No hotel matches all filters. " + result.candidates.size() + " hotels match without them."));
        }
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, Integer> count : result.tagCounts().entrySet()) {
            DataSet.Tag tag = mData.tag(count.getKey());
            if (tag != null) {
                tags.add(Call.obj("id", tag.id, "count", count.getValue(), "groupId", tag.groupId));
            }
        }
        JsonObject path = null;
        if (result.placeId != null) {
            path = Call.obj("id", result.placeId, "name", result.placeName,
                    "coordinates", V1Api.coords(result.centerLatitude, result.centerLongitude));
        }
        Call.Answer answer = Call.Answer.json(complete ? 200 : 206, Call.obj(
                "_links", links,
                "resultInfo", Call.obj(
                        "headerImage", result.placeId != null ? Backend.imageUrl("places/" + result.placeId + "_header.png") : null,
                        "resultCount", result.hits.size(),
                        "notifications", notifications,
                        "mPriceRange", Call.obj("maxPrice", result.maxPrice(), "minPrice", result.minPrice(), "unit", query.currency.id),
                        "orderBy", result.order,
                        "orderBoosting", new JsonArray()),
                "pathInfo", Call.obj(
                        "disableDistanceOptions", result.region && !result.perimeter,
                        "showAddressSearch", result.city,
                        "isRegionSearch", result.region,
                        "isPerimeterSearch", result.perimeter,
                        "isCity", result.city,
                        "path", path),
                "gtm", Call.obj("variables", Call.obj("pathId", result.placeId, "resultCount", result.hits.size()),
                        "events", list("regionSearch")),
                "_embedded", Call.obj("hsm:hotel-tags", Call.obj("tags", tags), "hsm:concepts", concepts(mData, result)),
                "hotels", hotels));
        if (!complete) {
            answer.header("retry-after", "1");
        }
        return answer;
    }

    private Call.Answer hotel(Call call, DataSet.Hotel hotel) {
        Search.Query query = mBackend.search().query(call.params(), mBackend.currency(call));
        DataSet.City city = mData.city(hotel.city);
        Search.Hit hit = mBackend.search().hit(hotel, query, true, city.latitude, city.longitude);
        return Call.Answer.json(hotelJson(call.base(), hit, query, true));
    }

    private Call.Answer rates(Call call, DataSet.Hotel hotel) {
        Search.Query query = mBackend.search().query(call.params(), mBackend.currency(call));
        boolean complete = mPolls.complete(V1Api.pollKey(call));
        DataSet.City city = mData.city(hotel.city);
        Search.Hit hit = mBackend.search().hit(hotel, query, complete, city.latitude, city.longitude);
        Call.Answer answer = Call.Answer.json(complete ? 200 : 206, Call.obj("rates", rates(hit, query, hit.offers.size())));
        if (!complete) {
            answer.header("retry-after", "1");
        }
        return answer;
    }

    /** A hotel as the v2 API writes it; the details add facts, gallery and partner ratings. */
    private JsonObject hotelJson(String base, Search.Hit hit, Search.Query query, boolean details) {
        DataSet.Hotel hotel = hit.hotel;
        String search = searchParameters(query);
        String self = base + "/v2/hotels/" + hotel.id;
        JsonObject json = Call.obj(
                "_links", Call.obj(
                        "self", link(self + "?" + search),
                        "hsm:hotel-rates", link(self + "/rates?" + search),
                        "hsm:hotel-shares", link(self + "/shares"),
                        "hsm:hotel-reviews", link(self + "/reviews")),
                "id", hotel.id,
                "name", hotel.name,
                "address", hotel.address,
                "zip", hotel.zip,
                "city", hit.city.name,
                "phone", hotel.phone,
                "category", hotel.stars,
                "superior", hotel.superior,
                "homepage", hotel.homepage,
                "overallLiking", hotel.rating,
                "description", V1Api.description(mData, hotel),
                "numberOfReviews", hotel.reviews,
                "location", Call.obj("id", hit.city.pathId, "coordinates", V1Api.coords(hotel.latitude, hotel.longitude)),
                "overallLikingIndex", Search.likingBucket(hotel.rating),
                "_embedded", Call.obj("hsm:hotel-rates", rates(hit, query, details ? hit.offers.size() : 3)),
                "mainImages", Call.obj(
                        "urlMedium", Backend.imageUrl("hotels/" + hotel.id + "/main_m.png"),
                        "urlBig", Backend.imageUrl("hotels/" + hotel.id + "/main_l.png"),
                        "urlExtraBig", Backend.imageUrl("hotels/" + hotel.id + "/main_xl.png"),
                        "urlRetina", Backend.imageUrl("hotels/" + hotel.id + "/main_r.png")));
        if (details) {
            JsonArray fields = new JsonArray();
            for (Map<String, Object> field : V1Api.fields(mData, hotel)) {
                fields.add(Call.obj("group", field.get("group"), "groupId", field.get("groupId"), "field", field.get("field"),
                        "fieldId", field.get("fieldId"), "label", field.get("label")));
            }
            json.add("fields", fields);
            json.add("gallery", Call.arr(V1Api.gallery(hotel)));
            json.add("partnerRatings", Call.arr(V1Api.partnerRatings(mData, hotel)));
        }
        return json;
    }

    private JsonArray rates(Search.Hit hit, Search.Query query, int count) {
        JsonArray rates = new JsonArray();
        for (Search.Offer offer : hit.offers.subList(0, Math.min(count, hit.offers.size()))) {
            rates.add(Call.obj(
                    "description", V1Api.roomDescription(offer, query),
                    "price", Call.obj("eurocent", offer.euros * 100, "native", price(query.currency, offer.amount)),
                    "partnerId", offer.partner.id,
                    "partnerName", offer.partner.name,
                    "bookingLink", V1Api.bookingLink(hit.hotel, offer, query),
                    "rateAttributes", V1Api.rateAttributes(offer)));
        }
        return rates;
    }

    /** The reviews of a hotel: one snippet per partner that rates it, the nearest to that partner's rating. */
    static JsonObject reviews(DataSet data, DataSet.Hotel hotel) {
        JsonArray configs = new JsonArray();
        JsonArray reviews = new JsonArray();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        int index = 0;
        for (Integer partnerId : hotel.partners) {
            DataSet.Partner partner = data.partner(partnerId);
            String slug = DataSet.fold(partner.name).replaceAll("[^a-z0-9]", "");
            configs.add(Call.obj("partnerId", partner.id, "partnerName", partner.name, "logoEnabled", true,
                    "deepLinkEnabled", true, "deepLink", "https://www." + slug + ".example/reviews?hotel=" + hotel.id,
                    "logo", Backend.imageUrl("partners/" + partner.id + "_logo.png"), "logoText", partner.name));
            int liking = Math.min(10000, (int) Math.round(hotel.rating * partner.ratingScale) + ((hotel.id + partner.id) % 5 - 2) * 150);
            DataSet.Review nearest = null;
            for (DataSet.Review review : data.reviews) {
                if (nearest == null || Math.abs(review.liking - liking) < Math.abs(nearest.liking - liking)) {
                    nearest = review;
                }
            }
            if (nearest != null && index < 4) {
                LocalDate when = month.minusMonths(index + 1);
                reviews.add(Call.obj("partnerId", partner.id, "title", nearest.title, "summary", nearest.summary,
                        "truncated", nearest.summary.length() > 80, "overallLiking", liking,
                        "info", nearest.info + ", " + when.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + when.getYear()));
            }
            index++;
        }
        return Call.obj("configs", configs, "reviews", reviews);
    }

    private Call.Answer hotelTags() {
        JsonArray tags = new JsonArray();
        for (DataSet.Tag tag : mData.tags) {
            tags.add(Call.obj("tagId", tag.id, "name", tag.name));
        }
        JsonArray groups = new JsonArray();
        for (DataSet.TagGroup group : mData.tagGroups) {
            groups.add(Call.obj("groupId", group.groupId, "name", group.name, "type", group.type));
        }
        return Call.Answer.json(Call.obj("tags", tags, "tagGroups", groups));
    }

    private Call.Answer currencies() {
        JsonArray currencies = new JsonArray();
        for (DataSet.Currency currency : mData.currencies) {
            currencies.add(Call.obj("id", currency.id, "priceSlider", Call.json(currency.priceSlider),
                    "euroConversionRate", currency.euroConversionRate, "symbol", currency.symbol));
        }
        return Call.Answer.json(Call.obj("_embedded", Call.obj("hsm:currencies", currencies)));
    }

    private Call.Answer concepts(Call call) {
        String mode = call.param("mode");
        Concepts concepts = new Concepts(mData);
        return conceptSearch("filters".equals(mode) ? concepts.filters(call.param("query")) : concepts.destinations(call.param("query")));
    }

    private static Call.Answer conceptSearch(Concepts.Found found) {
        JsonArray array = new JsonArray();
        for (Concepts.Concept concept : found.concepts) {
            array.add(Concepts.v2(concept));
        }
        return Call.Answer.json(Call.obj("queryCorrected", found.corrected, "query", found.query,
                "_embedded", Call.obj("hsm:concepts", array)));
    }

    private Call.Answer pois(Call call) {
        Integer pathId = call.intParam("pathId");
        List<DataSet.City> cities = new ArrayList<>();
        if (pathId != null && mData.city(pathId) != null) {
            cities.add(mData.city(pathId));
        } else if (pathId != null && mData.region(pathId) != null) {
            cities.addAll(mData.citiesOf(mData.region(pathId)));
        } else if (pathId != null && mData.countryByPath(pathId) != null) {
            cities.addAll(mData.citiesOf(mData.countryByPath(pathId)));
        } else if (call.doubleParam("latitude") != null && call.doubleParam("longitude") != null) {
            DataSet.City nearest = mBackend.search().nearestCity(call.doubleParam("latitude"), call.doubleParam("longitude"));
            if (nearest != null) {
                cities.add(nearest);
            }
        }
        JsonArray pois = new JsonArray();
        for (DataSet.City city : cities) {
            for (DataSet.Poi poi : city.pois) {
                pois.add(Call.obj("id", poi.id, "name", poi.name, "coordinates", V1Api.coords(poi.latitude, poi.longitude)));
            }
        }
        return Call.Answer.json(Call.obj("_embedded", Call.obj("hsm:pois", pois)));
    }

    /** The filter concepts of a result, in the v2 form that both region searches carry. */
    static JsonArray concepts(DataSet data, Search.Result result) {
        JsonArray array = new JsonArray();
        for (Concepts.Concept concept : new Concepts(data).forResult(result)) {
            array.add(Concepts.v2(concept));
        }
        return array;
    }

    /** The dates, rooms, currency and rate attributes of a search, for the hotel links. */
    static String searchParameters(Search.Query query) {
        StringBuilder builder = new StringBuilder();
        builder.append("fromDate=").append(query.from).append("&toDate=").append(query.to)
                .append("&roomType=").append(query.roomType).append("&currency=").append(query.currency.id);
        for (int i = 0; i < query.rooms.size(); i++) {
            builder.append("&rooms%5B").append(i).append("%5D%5Badults%5D=").append(query.rooms.get(i).adults);
            for (Integer age : query.rooms.get(i).children) {
                builder.append("&rooms%5B").append(i).append("%5D%5Bchildren%5D%5B%5D=").append(age);
            }
        }
        for (String attribute : query.rateAttributes) {
            builder.append("&filterRateAttributes%5B").append(Call.encode(attribute)).append("%5D=1");
        }
        return builder.toString();
    }

    static String price(DataSet.Currency currency, int amount) {
        String number = String.format(Locale.US, "%,d", amount);
        return currency.symbol.length() > 1 ? currency.symbol + " " + number : currency.symbol + number;
    }

    private static JsonObject link(String href) {
        return Call.obj("href", href);
    }

    private static List<String> list(String... values) {
        List<String> result = new ArrayList<>();
        for (String value : values) {
            result.add(value);
        }
        return result;
    }
}
