/*
 * Stand-in for the app's backend (test/run support, not app code): the concepts of the concept
 * search. Destination concepts are the places matching the text; filter concepts come from the
 * data set (tags, stars, rating, price, breakfast, a weekend computed from today). Both API
 * versions write them, each in its own form.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Concepts {

    /** One concept, in neither API's form yet. */
    static final class Concept {
        String id;
        String title;
        String description;
        String type;
        String subType;
        Integer pathId;
        Integer itemId;
        List<Integer> categoryRange;
        List<Integer> overallLiking;
        String fromDate;
        String toDate;
        List<String> filterOr;
        List<String> filterAnd;
        String orderBy;
        Integer maxPrice;
        List<String> rateAttributes;
        /** The date keyword a dynamic-date concept carries as attribute "13", from which the app computes its dates. */
        String dateKeyword;
        final List<String> segments = new ArrayList<>();
    }

    /** Concepts found for a text, and whether typos were tolerated to find them. */
    static final class Found {
        final List<Concept> concepts = new ArrayList<>();
        boolean corrected;
        String query;
    }

    private final DataSet mData;

    Concepts(DataSet data) {
        mData = data;
    }

    Found destinations(String text) {
        Found found = new Found();
        found.query = text;
        for (Places.Match match : new Places(mData).match(text, 10)) {
            Concept concept = new Concept();
            concept.title = match.name;
            concept.segments.add("dstn");
            if (match.city != null) {
                DataSet.Region region = mData.regionOf(match.city);
                concept.id = "path-" + match.city.pathId;
                concept.description = region.name + ", " + mData.country(region.country).name;
                concept.type = "path";
                concept.pathId = match.city.pathId;
            } else if (match.region != null) {
                concept.id = "path-" + match.region.pathId;
                concept.description = mData.country(match.region.country).name;
                concept.type = "path";
                concept.pathId = match.region.pathId;
            } else if (match.country != null) {
                concept.id = "path-" + match.country.pathId;
                concept.description = "Country";
                concept.type = "path";
                concept.pathId = match.country.pathId;
            } else if (match.hotel != null) {
                DataSet.City city = mData.city(match.hotel.city);
                concept.id = "item-" + match.hotel.id;
                concept.description = city.name + ", " + mData.regionOf(city).name;
                concept.type = "item";
                concept.subType = "hotel";
                concept.pathId = city.pathId;
                concept.itemId = match.hotel.id;
            } else {
                concept.id = "poi-" + match.poi.id;
                concept.description = match.poiCity.name;
                concept.type = "item";
                concept.subType = "attraction";
                concept.pathId = match.poiCity.pathId;
                concept.itemId = match.poi.id;
            }
            if (match.corrected && !found.corrected) {
                found.corrected = true;
                found.query = match.name;
            }
            found.concepts.add(concept);
        }
        return found;
    }

    Found filters(String text) {
        Found found = new Found();
        found.query = text;
        String query = text == null ? "" : DataSet.fold(text);
        for (DataSet.Concept data : mData.concepts) {
            String words = " " + DataSet.fold(data.title + " " + data.description + " " + data.id).replace('-', ' ');
            if (query.isEmpty() || words.contains(" " + query)) {
                found.concepts.add(filter(data));
            }
        }
        if (found.concepts.isEmpty() && query.length() >= 3) {
            for (DataSet.Concept data : mData.concepts) {
                for (String word : DataSet.fold(data.title + " " + data.description).replace('-', ' ').split(" ")) {
                    if (Places.distance(query, word.substring(0, Math.min(word.length(), query.length()))) <= (query.length() >= 6 ? 2 : 1)) {
                        found.concepts.add(filter(data));
                        if (!found.corrected) {
                            found.corrected = true;
                            found.query = word;
                        }
                        break;
                    }
                }
            }
        }
        return found;
    }

    /** The filter concepts that fit most hotels of a country, best first. */
    Found top(String countryCode) {
        DataSet.Country country = countryCode != null ? mData.country(countryCode) : null;
        final List<DataSet.Hotel> hotels = country != null && !mData.citiesOf(country).isEmpty()
                ? mData.hotelsIn(mData.citiesOf(country)) : mData.hotels;
        List<Concept> concepts = new ArrayList<>();
        for (DataSet.Concept data : mData.concepts) {
            concepts.add(filter(data));
        }
        concepts.sort(Comparator.comparingInt((Concept concept) -> -count(concept, hotels)));
        Found found = new Found();
        found.query = "";
        found.concepts.addAll(concepts.subList(0, Math.min(8, concepts.size())));
        return found;
    }

    /** The filter concepts that apply to some hotel of a search result. */
    List<Concept> forResult(Search.Result result) {
        List<DataSet.Hotel> hotels = new ArrayList<>();
        for (Search.Hit hit : result.candidates) {
            hotels.add(hit.hotel);
        }
        List<Concept> concepts = new ArrayList<>();
        for (DataSet.Concept data : mData.concepts) {
            Concept concept = filter(data);
            if (count(concept, hotels) > 0 && concepts.size() < 6) {
                concepts.add(concept);
            }
        }
        return concepts;
    }

    private static int count(Concept concept, List<DataSet.Hotel> hotels) {
        int count = 0;
        for (DataSet.Hotel hotel : hotels) {
            boolean fits = concept.filterAnd == null || hotel.tags.containsAll(concept.filterAnd);
            fits &= concept.filterOr == null || !Collections.disjoint(concept.filterOr, hotel.tags);
            fits &= concept.categoryRange == null || concept.categoryRange.contains(hotel.stars);
            fits &= concept.overallLiking == null || concept.overallLiking.contains(Search.likingBucket(hotel.rating));
            fits &= concept.maxPrice == null || hotel.price <= concept.maxPrice;
            if (fits) {
                count++;
            }
        }
        return count;
    }

    private Concept filter(DataSet.Concept data) {
        Concept concept = new Concept();
        concept.id = data.id;
        concept.title = data.title;
        concept.description = data.description;
        concept.type = "concept";
        concept.filterAnd = data.filterAnd;
        concept.filterOr = data.filterOr;
        concept.categoryRange = data.categoryRange;
        concept.overallLiking = data.overallLiking;
        concept.maxPrice = data.maxPrice;
        concept.orderBy = data.orderBy;
        concept.rateAttributes = data.rateAttributes;
        if (data.overallLiking != null) {
            concept.segments.add("ol");
        }
        if (data.orderBy != null) {
            concept.segments.add("srt");
        }
        if ("weekend".equals(data.dates)) {
            LocalDate friday = LocalDate.now().plusDays(1);
            while (friday.getDayOfWeek() != DayOfWeek.FRIDAY) {
                friday = friday.plusDays(1);
            }
            concept.fromDate = friday.toString();
            concept.toDate = friday.plusDays(2).toString();
            concept.description = data.description + ", " + friday + " to " + friday.plusDays(2);
            concept.segments.add("dt_dyn");
            concept.dateKeyword = "THIS_WEEKEND";
        }
        return concept;
    }

    /** The form the search API (Retrofit 1) reads: ConceptEntity with sets in "app". */
    static JsonObject v1(Concept concept) {
        JsonObject app = Call.obj("pathId", concept.pathId, "itemId", concept.itemId);
        if (concept.categoryRange != null) {
            app.add("categoryRange", Call.arr(concept.categoryRange));
        }
        if (concept.overallLiking != null) {
            app.add("overallLiking", Call.arr(concept.overallLiking));
        }
        if (concept.fromDate != null) {
            app.addProperty("fromDate", concept.fromDate);
            app.addProperty("toDate", concept.toDate);
        }
        if (concept.filterOr != null) {
            JsonArray groups = new JsonArray();
            groups.add(Call.arr(concept.filterOr));
            app.add("filter[or]", groups);
        }
        if (concept.filterAnd != null) {
            app.add("filter[and]", Call.arr(concept.filterAnd));
        }
        if (concept.orderBy != null) {
            app.add("orderBy", Call.obj("type", concept.orderBy));
        }
        if (concept.maxPrice != null) {
            app.addProperty("maxPrice", concept.maxPrice);
        }
        if (concept.rateAttributes != null) {
            app.add("filterRateAttributes", Call.arr(concept.rateAttributes));
        }
        JsonObject json = Call.obj("id", concept.id, "title", concept.title, "description", concept.description,
                "type", concept.type, "segments", concept.segments, "app", app);
        if (concept.subType != null) {
            json.addProperty("subType", concept.subType);
        }
        addAttributes(json, concept);
        return json;
    }

    /** The form the v2 API and the v1 region search carry: Concept with comma-separated texts in "app". */
    static JsonObject v2(Concept concept) {
        JsonObject app = Call.obj("pathId", concept.pathId, "itemId", concept.itemId);
        if (concept.categoryRange != null) {
            app.addProperty("categoryRange", join(concept.categoryRange, ""));
        }
        if (concept.overallLiking != null) {
            app.addProperty("overallLiking", join(concept.overallLiking, ""));
        }
        if (concept.fromDate != null) {
            app.addProperty("fromDate", concept.fromDate);
            app.addProperty("toDate", concept.toDate);
        }
        if (concept.filterOr != null) {
            app.addProperty("filterOr", join(concept.filterOr, "or-"));
        }
        if (concept.filterAnd != null) {
            app.addProperty("filterAnd", join(concept.filterAnd, ""));
        }
        if (concept.orderBy != null) {
            app.addProperty("orderBy", concept.orderBy);
        }
        if (concept.maxPrice != null) {
            app.addProperty("maxPrice", concept.maxPrice);
            app.addProperty("priceLimit", concept.maxPrice);
        }
        if (concept.rateAttributes != null) {
            app.addProperty("filterRateAttributes", join(concept.rateAttributes, ""));
        }
        JsonObject json = Call.obj("id", concept.id, "segments", concept.segments, "title", concept.title,
                "description", concept.description, "type", concept.type, "app", app);
        if (concept.subType != null) {
            json.addProperty("subType", concept.subType);
        }
        addAttributes(json, concept);
        return json;
    }

    private static void addAttributes(JsonObject json, Concept concept) {
        if (concept.dateKeyword != null) {
            JsonArray keywords = new JsonArray();
            keywords.add(concept.dateKeyword);
            JsonObject attributes = new JsonObject();
            attributes.add("13", keywords);
            json.add("attributes", attributes);
        }
    }

    private static String join(List<?> values, String prefix) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(prefix).append(String.valueOf(value).toLowerCase(Locale.ROOT));
        }
        return builder.toString();
    }
}
