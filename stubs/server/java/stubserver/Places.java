/*
 * Stand-in for the app's backend (test/run support, not app code): finds the places (cities,
 * regions, countries, hotels, points of interest) whose names match what the user typed, ignoring
 * case and accents; when nothing matches, the names within a typo or two of the text.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Places {

    /** One matching place; exactly one of city, region, country, hotel and poi is set. */
    static final class Match {
        DataSet.City city;
        DataSet.Region region;
        DataSet.Country country;
        DataSet.Hotel hotel;
        DataSet.Poi poi;
        DataSet.City poiCity;
        String name;
        int kind;
        int score;
        /** Found only by tolerating typos. */
        boolean corrected;
    }

    private final DataSet mData;

    Places(DataSet data) {
        mData = data;
    }

    List<Match> match(String text, int limit) {
        List<Match> candidates = candidates();
        List<Match> result = new ArrayList<>();
        String query = text == null ? "" : DataSet.fold(text);
        if (query.isEmpty()) {
            return result;
        }
        for (Match candidate : candidates) {
            String name = DataSet.fold(candidate.name);
            int score = -1;
            if (name.equals(query)) {
                score = 0;
            } else if (name.startsWith(query)) {
                score = 1;
            } else if ((" " + name.replace('-', ' ')).contains(" " + query)) {
                score = 2;
            } else if (name.contains(query)) {
                score = 3;
            }
            if (score >= 0) {
                candidate.score = score;
                result.add(candidate);
            }
        }
        if (result.isEmpty() && query.length() >= 3) {
            int tolerance = query.length() >= 6 ? 2 : 1;
            for (Match candidate : candidates) {
                int best = Integer.MAX_VALUE;
                for (String word : (DataSet.fold(candidate.name) + " " + DataSet.fold(candidate.name).replace('-', ' ')).split(" ")) {
                    best = Math.min(best, distance(query, word.substring(0, Math.min(word.length(), query.length()))));
                }
                best = Math.min(best, distance(query, DataSet.fold(candidate.name)));
                if (best <= tolerance) {
                    candidate.score = 4 + best;
                    candidate.corrected = true;
                    result.add(candidate);
                }
            }
        }
        result.sort(Comparator.comparingInt((Match match) -> match.score).thenComparingInt(match -> match.kind)
                .thenComparing(match -> match.name));
        return result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    private List<Match> candidates() {
        List<Match> all = new ArrayList<>();
        for (DataSet.City city : mData.cities) {
            Match match = new Match();
            match.city = city;
            match.name = city.name;
            match.kind = 0;
            all.add(match);
        }
        for (DataSet.Region region : mData.regions) {
            Match match = new Match();
            match.region = region;
            match.name = region.name;
            match.kind = 1;
            all.add(match);
        }
        for (DataSet.Country country : mData.countries) {
            Match match = new Match();
            match.country = country;
            match.name = country.name;
            match.kind = 2;
            all.add(match);
        }
        for (DataSet.Hotel hotel : mData.hotels) {
            Match match = new Match();
            match.hotel = hotel;
            match.name = hotel.name;
            match.kind = 3;
            all.add(match);
        }
        for (DataSet.City city : mData.cities) {
            for (DataSet.Poi poi : city.pois) {
                Match match = new Match();
                match.poi = poi;
                match.poiCity = city;
                match.name = poi.name;
                match.kind = 4;
                all.add(match);
            }
        }
        return all;
    }

    /** Edit distance (insertions, deletions, substitutions). */
    static int distance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
