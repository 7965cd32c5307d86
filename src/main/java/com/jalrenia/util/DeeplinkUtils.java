package com.jalrenia.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.jalrenia.activities.MainActivityIntentArguments;
import com.jalrenia.models.DeeplinkAction;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.models.OrderType;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.RoomType;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class DeeplinkUtils
{
    /**
     * Returns the "CIP" query value, or the lowercase "cip" value when the uppercase key is
     * absent, and null for a null URI or when neither key is present.
     */
    public static String getCip(Uri deeplinkUrl)
    {
        if (deeplinkUrl == null)
        {
            return null;
        }

        String cip = deeplinkUrl.getQueryParameter("CIP");
        if (cip == null)
        {
            cip = deeplinkUrl.getQueryParameter("CIP".toLowerCase(Locale.US));
        }

        return cip;
    }

    /**
     * True only when the bundle holds a "com.jalrenia.DEEPLINK_URL" string whose scheme matches the
     * app's url_scheme resource. Any null input gives false.
     */
    public static boolean hasDeeplinkUrl(final Context context, final Bundle startupData)
    {
        if (context == null || startupData == null)
        {
            return false;
        }

        final String url = startupData.getString("com.jalrenia.DEEPLINK_URL");
        if (url == null)
        {
            return false;
        }

        final Uri deeplinkUrl = Uri.parse(url);
        if (deeplinkUrl == null)
        {
            return false;
        }

        if (hasAppScheme(context, deeplinkUrl))
        {
            return true;
        }

        return false;
    }

    public static boolean hasAppScheme(final Context context, final Uri url)
    {
        if (context == null || url == null)
        {
            return false;
        }

        final String scheme = url.getScheme();
        if (scheme == null)
        {
            return false;
        }

        // The comparison is exact and case-sensitive against the url_scheme string resource.
        return scheme.equals(context.getString(R.string.url_scheme));
    }

    /**
     * Returns null when the bundle has no app-scheme deeplink. Otherwise it parses the stored
     * string a second time and delegates to parseDeeplinkAction.
     */
    public static DeeplinkAction getDeeplinkAction(final Context context, final Bundle startupData)
    {
        if (!hasDeeplinkUrl(context, startupData))
        {
            return null;
        }

        // startupData and the stored string are non-null here, because hasDeeplinkUrl has just
        // checked both.
        Uri url = Uri.parse(startupData.getString("com.jalrenia.DEEPLINK_URL"));
        return parseDeeplinkAction(url);
    }

    public static DeeplinkAction parseDeeplinkAction(Uri deeplinkUrl)
    {
        if (deeplinkUrl.getHost() != null && deeplinkUrl.getLastPathSegment() != null
                && deeplinkUrl.getHost().equals("search")
                && (deeplinkUrl.getLastPathSegment().equals("region")
                || deeplinkUrl.getLastPathSegment().equals("item")))
        {
            if (deeplinkUrl.getQuery() == null)
            {
                return new DeeplinkAction(DeeplinkAction.DeeplinkActionType.COLD_START);
            }

            return createSearchAction(deeplinkUrl);
        }

        return new DeeplinkAction(DeeplinkAction.DeeplinkActionType.COLD_START);
    }

    /**
     * Removes the key that hasDeeplinkUrl and getDeeplinkAction read from the arguments' start
     * data.
     */
    public static void clearDeeplinkUrl(MainActivityIntentArguments mainActivityIntentArguments)
    {
        mainActivityIntentArguments.appStartData.remove("com.jalrenia.DEEPLINK_URL");
    }

    /**
     * Only reached with a non-null query, so queryParams and rooms are never null here. Absent
     * text parameters stay null on the action, and each filter is true when its key is present
     * with any value, except the luxury and adults-only filters, which need their exact value.
     */
    private static DeeplinkAction createSearchAction(Uri url)
    {
        Map<String, String> queryParams = parseQueryParameters(url.getQuery());

        List<MultiRoom> rooms = parseRooms(url.getQuery());

        DeeplinkAction deeplinkAction;
        // Only "item" or "region" can reach this point, so the else branch means a region search.
        if (url.getLastPathSegment().equals("item"))
        {
            deeplinkAction = new DeeplinkAction(DeeplinkAction.DeeplinkActionType.ITEM_SEARCH);
        }
        else
        {
            deeplinkAction = new DeeplinkAction(DeeplinkAction.DeeplinkActionType.REGION_SEARCH);
        }
        deeplinkAction.setDestination(queryParams.get("pathId"));
        deeplinkAction.setRegionId(queryParams.get("itemId"));
        deeplinkAction.setCategoryRange(queryParams.get("categoryRange"));
        deeplinkAction.setOverallLiking(queryParams.get("overallLiking"));
        deeplinkAction.setRoomType(queryParams.get("roomType"));
        deeplinkAction.setRooms(rooms);
        deeplinkAction.setCurrency(queryParams.get("currency"));
        // Luxury needs the exact value: "filter[or][3]=438" sets it, while "filter[or][3]=437" or
        // a bare key does not.
        deeplinkAction.setLuxuryFilter("438".equals(queryParams.get("filter[or][3]")));
        // These filters only test for the key. A bare "filter[and][231]" with no "=" is stored
        // with an empty value, so it still counts as present.
        deeplinkAction.setWinterFilter(queryParams.get("filter[and][231]") != null);
        deeplinkAction.setSummerFilter(queryParams.get("filter[and][220]") != null);
        deeplinkAction.setBreakfastFilter(queryParams.get("filter[and][60]") != null);
        deeplinkAction.setOceanFilter(queryParams.get("filter[and][30]") != null);
        deeplinkAction.setAdultOnlyFilter("35,36".equals(queryParams.get("filter[or][2]")));
        deeplinkAction.setBreakfastIncludedFilter(queryParams.get("filterRateAttributes[breakfast]") != null);
        deeplinkAction.setActiveView(queryParams.get("activeView"));
        deeplinkAction.setCurrency(queryParams.get("name"));

        // When no "orderBy[type]" is given, the order type defaults to the distance order name.
        if (queryParams.get("orderBy[type]") != null)
        {
            deeplinkAction.setOrderType(queryParams.get("orderBy[type]"));
        }
        else
        {
            deeplinkAction.setOrderType(OrderType.DISTANCE.getName());
        }

        deeplinkAction.setOrderFlag(queryParams.get("orderBy[flag]"));

        // An absent, empty or non-integer maxPrice all fall back to Integer.MAX_VALUE. For
        // example, "maxPrice=abc" and "maxPrice=" both give MAX_VALUE, and "maxPrice=150" gives
        // 150.
        if (queryParams.get("maxPrice") != null)
        {
            String maxPriceString = queryParams.get("maxPrice");
            try
            {
                int maxPrice = Integer.parseInt(maxPriceString);
                deeplinkAction.setMaxPrice(maxPrice);
            }
            catch (NumberFormatException e)
            {
                deeplinkAction.setMaxPrice(Integer.MAX_VALUE);
            }
        }
        else
        {
            deeplinkAction.setMaxPrice(Integer.MAX_VALUE);
        }

        // Both dates must be present, but each is parsed on its own. A malformed fromDate leaves
        // check-in unset, while a valid toDate still sets check-out.
        if (queryParams.get("fromDate") != null
                && queryParams.get("toDate") != null)
        {
            // Each date gets its own Calendar instance, because setTime mutates the instance that
            // is handed to the action.
            Calendar fromCalender = Calendar.getInstance();
            try
            {
                fromCalender.setTime(dateFormat.parse(queryParams.get("fromDate")));
                deeplinkAction.setCheckIn(fromCalender);
            }
            catch (ParseException e)
            {
            }
            Calendar toCalender = Calendar.getInstance();
            try
            {
                toCalender.setTime(dateFormat.parse(queryParams.get("toDate")));
                deeplinkAction.setCheckOut(toCalender);
            }
            catch (ParseException e)
            {
            }
        }

        // Both coordinates are parsed before either setter runs, so if one fails to parse, neither
        // latitude nor longitude is set.
        if (queryParams.get("geoSearch[latitude]") != null
                && queryParams.get("geoSearch[longitude]") != null)
        {
            try
            {
                Double latitude = Double.parseDouble(queryParams.get("geoSearch[latitude]"));
                Double longitude = Double.parseDouble(queryParams.get("geoSearch[longitude]"));
                deeplinkAction.setLatitude(latitude);
                deeplinkAction.setLongitude(longitude);
            }
            catch (NumberFormatException e)
            {
            }
        }

        // Distance uses the same fallback as maxPrice: absent or non-integer gives
        // Integer.MAX_VALUE.
        if (queryParams.get("geoSearch[distance]") != null)
        {
            String geoDistanceString = queryParams.get("geoSearch[distance]");
            try
            {
                int geoDistance = Integer.parseInt(geoDistanceString);
                deeplinkAction.setDistance(geoDistance);
            }
            catch (NumberFormatException e)
            {
                deeplinkAction.setDistance(Integer.MAX_VALUE);
            }
        }
        else
        {
            deeplinkAction.setDistance(Integer.MAX_VALUE);
        }
        return deeplinkAction;
    }

    /**
     * Splits the query on both "&" and "=" into alternating key and value tokens. Rooms are read
     * for indices 0 to 3 in order and stop at the first index that has no adults key. For example,
     * "rooms[0][adults]=2&rooms[2][adults]=1" yields one room, because index 1 is missing. A null
     * query yields null.
     */
    private static List<MultiRoom> parseRooms(String query)
    {
        if (query == null)
        {
            return null;
        }
        final String[] queryParts = query.split("&|=");
        List<MultiRoom> rooms = new ArrayList<>();
        int roomIndex = 0;
        // At most four rooms are read, whatever the query holds.
        while (roomIndex < 4 && hasRoom(roomIndex, queryParts))
        {
            MultiRoom room = new MultiRoom();
            Integer adults = parseRoomAdults(roomIndex, queryParts);
            // When the adults value is missing or not a number, the room keeps whatever adults
            // value MultiRoom starts with.
            if (adults != null)
            {
                room.setAdults(adults);
            }
            room.setChildren(parseRoomChildren(roomIndex, queryParts));
            rooms.add(room);
            roomIndex++;
        }
        return rooms;
    }

    /**
     * Takes the element right after the key and returns null when the room has no adults key or
     * its value is missing or not a number.
     */
    private static Integer parseRoomAdults(int roomIndex, String[] queryParts)
    {
        String paramName = "rooms[" + roomIndex + "][adults]";
        Integer roomAdults = null;
        // A bare key with no "=" shifts the token pairing. In "rooms[0][adults]&x=1", the token
        // after the key is "x", which fails to parse and gives null.
        int paramIndx = ArrayUtils.indexOf(queryParts, paramName);
        if (paramIndx >= 0 && paramIndx + 1 < queryParts.length)
        {
            try
            {
                roomAdults = Integer.parseInt(queryParts[paramIndx + 1]);
            }
            catch (NumberFormatException e)
            {
            }
        }
        return roomAdults;
    }

    /**
     * Collects every value of the repeated key in query order. Each pass reads the token after the
     * first remaining occurrence of the key, then drops that occurrence. For example,
     * "rooms[0][children][]=4&rooms[0][children][]=7" gives [4, 7]. Non-numeric values are
     * skipped, and the result is an empty list when the key is absent.
     */
    private static List<Integer> parseRoomChildren(int roomIndex, String[] queryParts)
    {
        String paramName = "rooms[" + roomIndex + "][children][]";
        List<Integer> roomChildren = new ArrayList<>();
        String[] queryPartsClone = ArrayUtils.clone(queryParts);
        while (ArrayUtils.contains(queryPartsClone, paramName))
        {
            // The index is looked up again on each pass, because removing a key shifts the
            // positions of the tokens after it.
            int valueIndex = ArrayUtils.indexOf(queryPartsClone, paramName) + 1;
            if (valueIndex < queryPartsClone.length)
            {
                try
                {
                    roomChildren.add(Integer.parseInt(queryPartsClone[valueIndex]));
                }
                catch (NumberFormatException e)
                {
                }
            }
            queryPartsClone = ArrayUtils.removeElement(queryPartsClone, paramName);
        }
        return roomChildren;
    }

    /**
     * A room counts as present only when its adults key appears as a token; children keys alone
     * never create a room.
     */
    private static boolean hasRoom(int roomIndex, String[] queryParts)
    {
        String paramName = "rooms[" + roomIndex + "][adults]";
        return ArrayUtils.contains(queryParts, paramName);
    }

    /**
     * A part with one "=" gives a key and value, and a part with no "=" gives the key with an
     * empty value. Any other shape, such as "a=b=c", is stored under the empty key with an empty
     * value. When a key repeats, the last value wins, so "a=1&a=2" maps a to "2". A null query
     * returns null.
     */
    public static Map<String, String> parseQueryParameters(final String query)
    {
        if (query == null)
        {
            return null;
        }
        final String[] queryParts = query.split("&");
        Map<String, String> parsedParameters = new HashMap<>();
        for (String part : queryParts)
        {
            String[] keyValuePair = part.split("=");
            String key = "";
            String value = "";
            if (keyValuePair.length == 2)
            {
                key = keyValuePair[0];
                value = keyValuePair[1];
            }
            else if (keyValuePair.length == 1)
            {
                key = keyValuePair[0];
            }
            parsedParameters.put(key, value);
        }

        return parsedParameters;
    }

    /**
     * The order of the append calls sets the order of the query parameters. Calling this requires
     * a current region search parameter with a suggestion and both dates set.
     */
    public static String buildDeeplinkUrl(final Context context)
    {
        return new DeeplinkBuilder(context).appendName()
                .appendPathId()
                .appendItemId()
                .appendCip()
                .appendFromDate()
                .appendToDate()
                .appendRoomType()
                .appendRooms()
                .build().
                toString();
    }

    /**
     * Shared by createSearchAction to read fromDate and toDate. It uses the same yyyy-MM-dd
     * pattern that the builder writes.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * A chainable writer: each append method adds parameters to one Uri.Builder and returns the
     * same builder, and build produces the URI from everything appended so far.
     */
    public static class DeeplinkBuilder
    {
        private Context context;

        private Uri.Builder uriBuilder;

        private RegionSearchParameter regionSearchParameter;

        private ISuggestion suggestion;

        public DeeplinkBuilder(Context context)
        {
            this.context = context;

            // The parameter and suggestion references are captured once here. Every append reads
            // from these objects rather than asking the search manager again.
            regionSearchParameter = ApiDependencyConfiguration.getInstance(context).getSearchManager().getRegionSearchParameter();
            suggestion = regionSearchParameter.getSuggestion();

            // Host "search" and path "region" make parseDeeplinkAction classify built links as
            // region searches.
            uriBuilder = Uri.parse("travelapp://search/region").buildUpon();
        }

        public DeeplinkBuilder appendName()
        {
            uriBuilder.appendQueryParameter("name", suggestion.getSuggestionText());
            return this;
        }

        public DeeplinkBuilder appendPathId()
        {
            // getPathId must be non-null here.
            uriBuilder.appendQueryParameter("pathId", suggestion.getPathId().toString());
            return this;
        }

        public DeeplinkBuilder appendItemId()
        {
            // A null count is treated as 0. The itemId is written only when the count is positive:
            // a count of 3 gives itemId=3, and 0 or null omits the key.
            int count = suggestion.getSuggestionCount() == null ? 0 : suggestion.getSuggestionCount();
            if (count > 0) {
                uriBuilder.appendQueryParameter("itemId", String.valueOf(count));
            }

            return this;
        }

        public DeeplinkBuilder appendCip()
        {
            // The CIP value comes from a string resource and is written under the uppercase key
            // that getCip looks for first.
            uriBuilder.appendQueryParameter("CIP", context.getResources().getString(R.string.app_indexing_api_cip));
            return this;
        }

        public DeeplinkBuilder appendFromDate()
        {
            // A new formatter is created per call, so the builder never touches the shared static
            // formatter.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            uriBuilder.appendQueryParameter("fromDate", dateFormat.format(regionSearchParameter.getArrivalDate().getTime()));
            return this;
        }

        public DeeplinkBuilder appendToDate()
        {

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            uriBuilder.appendQueryParameter("toDate", dateFormat.format(regionSearchParameter.getDepartureDate().getTime()));
            return this;
        }

        public DeeplinkBuilder appendRoomType()
        {
            uriBuilder.appendQueryParameter("roomType", regionSearchParameter.getRoomType().toString());
            return this;
        }

        public DeeplinkBuilder appendRooms()
        {
            List<MultiRoom> rooms = regionSearchParameter.getRooms();

            // Rooms are written only for the MULTI room type with a non-null list; any other room
            // type adds nothing here.
            if (regionSearchParameter.getRoomType() != RoomType.MULTI || rooms == null)
            {
                return this;
            }

            for (MultiRoom room : rooms)
            {
                // Each room gets an adults key with its list position, and each child age becomes
                // a repeated children key that parseRoomChildren collects. For example, one room
                // with 2 adults and a child aged 5 yields rooms[0][adults]=2 and
                // rooms[0][children][]=5.
                uriBuilder.appendQueryParameter("rooms[" + rooms.indexOf(room) + "][adults]", room.getAdults().toString());
                for (Integer age : room.getChildren())
                {
                    uriBuilder.appendQueryParameter("rooms[" + rooms.indexOf(room) + "][children][]", String.valueOf(age));
                }
            }

            return this;
        }

        public Uri build()
        {
            return uriBuilder.build();
        }
    }
}
