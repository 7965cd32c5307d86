/*
 * Stand-in for the app's backend (test/run support, not app code): the data set the stand-in
 * server computes its answers from, read from the JSON files under stubserver/ on the class path
 * (stubs/server/data/stubserver/).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DataSet {

    public static final class Country {
        public String code;
        public int pathId;
        public String name;
        public String currency;
        public String distanceUnit;
        public String language;
    }

    public static final class Region {
        public int pathId;
        public String name;
        public String country;
        public double latitude;
        public double longitude;
    }

    public static final class Poi {
        public int id;
        public String name;
        public double latitude;
        public double longitude;
    }

    public static final class City {
        public int pathId;
        public String name;
        public int region;
        public double latitude;
        public double longitude;
        public boolean beach;
        public List<Poi> pois = new ArrayList<>();
    }

    public static final class Hotel {
        public int id;
        public String name;
        public int city;
        public String address;
        public String zip;
        public String phone;
        public double latitude;
        public double longitude;
        public int stars;
        public boolean superior;
        public int rating;
        public int reviews;
        public int price;
        public List<String> tags = new ArrayList<>();
        public List<Integer> partners = new ArrayList<>();
        public String homepage;
    }

    public static final class Partner {
        public int id;
        public String name;
        public double markup;
        public boolean fast;
        public boolean breakfast;
        public boolean freeCancellation;
        public double ratingScale;
    }

    public static final class Tag {
        public String id;
        public String name;
        public int groupId;
    }

    public static final class TagGroup {
        public int groupId;
        public String name;
        public String type;
        public List<List<String>> tags = new ArrayList<>();
    }

    public static final class Currency {
        public String id;
        public String symbol;
        public double euroConversionRate;
        public Map<String, Integer> priceSlider = new LinkedHashMap<>();
    }

    public static final class Review {
        public int liking;
        public String title;
        public String summary;
        public String info;
    }

    public static final class Concept {
        public String id;
        public String title;
        public String description;
        public List<String> filterOr;
        public List<String> filterAnd;
        public List<Integer> categoryRange;
        public List<Integer> overallLiking;
        public Integer maxPrice;
        public String orderBy;
        public List<String> rateAttributes;
        public String dates;
    }

    public static final class User {
        public String email;
        public String password;
        public String firstName;
        public boolean newsletter;
        public List<List<Integer>> bookmarks = new ArrayList<>();
    }

    private static final class Places {
        List<Country> countries;
        List<Region> regions;
        List<City> cities;
    }

    public final List<Country> countries;
    public final List<Region> regions;
    public final List<City> cities;
    public final List<Hotel> hotels;
    public final List<Partner> partners;
    public final List<TagGroup> tagGroups;
    public final List<Tag> tags = new ArrayList<>();
    public final List<Currency> currencies;
    public final List<Review> reviews;
    public final List<Concept> concepts;
    public final List<User> users;

    private DataSet() throws IOException {
        Places places = read("places.json", "places", Places.class);
        countries = places.countries;
        regions = places.regions;
        cities = places.cities;
        hotels = read("hotels.json", "hotels", new TypeToken<List<Hotel>>() { }.getType());
        partners = read("partners.json", "partners", new TypeToken<List<Partner>>() { }.getType());
        tagGroups = read("tags.json", "tagGroups", new TypeToken<List<TagGroup>>() { }.getType());
        currencies = read("currencies.json", "currencies", new TypeToken<List<Currency>>() { }.getType());
        reviews = read("reviews.json", "reviews", new TypeToken<List<Review>>() { }.getType());
        concepts = read("concepts.json", "concepts", new TypeToken<List<Concept>>() { }.getType());
        users = read("users.json", "users", new TypeToken<List<User>>() { }.getType());
        for (TagGroup group : tagGroups) {
            for (List<String> entry : group.tags) {
                Tag tag = new Tag();
                tag.id = entry.get(0);
                tag.name = entry.get(1);
                tag.groupId = group.groupId;
                tags.add(tag);
            }
        }
    }

    static DataSet load() throws IOException {
        return new DataSet();
    }

    private static <T> T read(String file, String key, Type type) throws IOException {
        try (InputStream in = DataSet.class.getResourceAsStream("/stubserver/" + file)) {
            if (in == null) {
                throw new IOException("data set file missing on the class path: stubserver/" + file);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            Gson gson = new Gson();
            JsonObject root = gson.fromJson(reader, JsonObject.class);
            return gson.fromJson(root.get(key), type);
        }
    }

    public Country country(String code) {
        for (Country country : countries) {
            if (country.code.equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    public Country countryByPath(int pathId) {
        for (Country country : countries) {
            if (country.pathId == pathId) {
                return country;
            }
        }
        return null;
    }

    public Region region(int pathId) {
        for (Region region : regions) {
            if (region.pathId == pathId) {
                return region;
            }
        }
        return null;
    }

    public City city(int pathId) {
        for (City city : cities) {
            if (city.pathId == pathId) {
                return city;
            }
        }
        return null;
    }

    public Hotel hotel(int id) {
        for (Hotel hotel : hotels) {
            if (hotel.id == id) {
                return hotel;
            }
        }
        return null;
    }

    public Partner partner(int id) {
        for (Partner partner : partners) {
            if (partner.id == id) {
                return partner;
            }
        }
        return null;
    }

    public Tag tag(String id) {
        for (Tag tag : tags) {
            if (tag.id.equals(id)) {
                return tag;
            }
        }
        return null;
    }

    public TagGroup tagGroup(int groupId) {
        for (TagGroup group : tagGroups) {
            if (group.groupId == groupId) {
                return group;
            }
        }
        return null;
    }

    public Currency currency(String id) {
        for (Currency currency : currencies) {
            if (currency.id.equalsIgnoreCase(id)) {
                return currency;
            }
        }
        return null;
    }

    public Concept concept(String id) {
        for (Concept concept : concepts) {
            if (concept.id.equals(id)) {
                return concept;
            }
        }
        return null;
    }

    public Region regionOf(City city) {
        return region(city.region);
    }

    public Country countryOf(City city) {
        return country(regionOf(city).country);
    }

    public List<City> citiesOf(Region region) {
        List<City> result = new ArrayList<>();
        for (City city : cities) {
            if (city.region == region.pathId) {
                result.add(city);
            }
        }
        return result;
    }

    public List<City> citiesOf(Country country) {
        List<City> result = new ArrayList<>();
        for (City city : cities) {
            if (regionOf(city).country.equals(country.code)) {
                result.add(city);
            }
        }
        return result;
    }

    public List<Hotel> hotelsIn(List<City> inCities) {
        List<Hotel> result = new ArrayList<>();
        for (Hotel hotel : hotels) {
            for (City city : inCities) {
                if (hotel.city == city.pathId) {
                    result.add(hotel);
                }
            }
        }
        return result;
    }

    public List<Hotel> hotelsIn(City city) {
        return hotelsIn(Collections.singletonList(city));
    }

    /** Lower case without accents, for matching what the user typed. */
    public static String fold(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Great-circle distance in metres. */
    public static int distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1);
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
