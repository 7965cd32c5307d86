/*
 * Implements the general ISuggestion, filled from a deeplink, from location lists, from compact
 * JSON or from a place JSON, and turned back into JSON by toJsonString. The JSON constructor keeps
 * its input, so toJsonString returns that input unchanged; otherwise toJsonString writes the same
 * short keys from the fields. Identity rests on getSuggestionKey, built from placeId and name,
 * which both equals and hashCode use, so name must be set before either is called.
 */
package com.jalrenia.models;

import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.v2api.models.locations.Location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * General suggestion. Some fields keep older names: placeId holds the path id, countryId the
 * count, and partnerName the path name, which is also the region name.
 */
public class Suggestion implements ISuggestion, Serializable
{
	private Integer placeId;
	private Integer itemId;
	private SuggestionType type;
	private Integer countryId;
	private Double latitude;
	private Double longitude;
	private String name;
	private String searchQuery;
	private String partnerName;
	/**
	 * Only the DeeplinkAction constructor sets this to true; every other constructor keeps false.
	 */
	private Boolean deeplink = false;

    /**
     * Set only by the JSON constructor; when non-null, toJsonString returns its text instead of
     * the fields.
     */
    private JsonHelper sourceJson;

    private ConceptType.Type conceptType;
    private ConceptType.Subtype conceptSubtype;

	/**
	 * Both ids default to -1 when missing or non-numeric. The region id is only read when a
	 * destination is present. Setting deeplink makes isDeeplink return true.
	 */
	public Suggestion(DeeplinkAction deeplink) {
		int id = -1, locationId = -1;

		if (deeplink.getDestination() != null) {
			try {
				id = Integer.parseInt(deeplink.getDestination());
			} catch (NumberFormatException e) {
			}
			if (deeplink.getRegionId() != null) {
				try {
					locationId = Integer.parseInt(deeplink.getRegionId());
				} catch (NumberFormatException e) {
				}
			}
		}
		this.placeId = id;
		this.itemId = locationId;
		this.type = SuggestionType.CITY_OR_REGION;
		this.latitude = deeplink.getLatitude();
		this.longitude = deeplink.getLongitude();
		this.name = deeplink.getCurrency();
		this.deeplink = true;
	}

	/**
	 * The full constructor that others delegate to; placeId is a primitive int, so a caller
	 * passing an Integer must not pass null, or unboxing throws NullPointerException.
	 */
	public Suggestion(String name, int placeId, SuggestionType type, Double latitude, Double longitude, String partnerName, Integer countryId, Integer itemId) {
		super();
		this.name = name;
		this.placeId = placeId;
		this.type = type;
		this.latitude = latitude;
		this.longitude = longitude;
		this.partnerName = partnerName;
		this.countryId = countryId;
		this.itemId= itemId;
	}

	public Suggestion(String name, Integer placeId, SuggestionType type, double latitude, double longitude) {
		// The double coordinates are boxed here, so they are never null, while partner name, count
		// and item id are null.
		this(name, placeId, type, latitude, longitude, null, null, null);
	}

	/**
	 * Does not set itemId, so it stays null, and toJsonString writes it as 0.
	 */
	public Suggestion(String suggestionName, Integer placeId, SuggestionType type, double latitude, double longitude, String searchQuery, Integer countryId, String partnerName)
    {
		super();
        this.placeId = placeId;
		this.name = suggestionName;
		this.type = type;
		this.latitude = latitude;
		this.longitude = longitude;
		this.searchQuery = searchQuery;
		this.countryId = countryId;
		this.partnerName = partnerName;
	}

	/**
	 * Leaves latitude, longitude and count null, so isSuggestionLocal returns false and
	 * getSuggestionCount returns 0.
	 */
	public Suggestion(String suggestionName, Integer placeId, SuggestionType type, Integer itemId, String partnerName)
	{
		this.name = suggestionName;
		this.placeId = placeId;
		this.type = type;
		this.itemId = itemId;
		this.partnerName = partnerName;
	}

	public Suggestion(String suggestionName, Integer placeId, Integer itemId, SuggestionType type, String partnerName, Integer countryId)
	{
		// Passes null coordinates to the full constructor, where the Integer placeId is unboxed
		// and therefore must not be null.
		this(suggestionName, placeId, type, null, null, partnerName, countryId, itemId);
	}

	public static List<ISuggestion> fromLocations(List<Location> locations)
	{
		List<ISuggestion> suggestions = new ArrayList<ISuggestion>();
		for (Location location : locations)
		{
			// Each location must have non-null coordinates here; fromLocationsWithFallback handles
			// the null case.
			suggestions.add(new Suggestion(location.getName(), location.getPathId(), SuggestionType.getSuggestionType(location.getType()), location.getCoordinates().getLatitude(), location.getCoordinates().getLongitude(), location.getPathName(), location.getCount(), location.getItemId()));
		}
		return suggestions;
	}

	public static List<ISuggestion> fromLocationsWithFallback(List<Location> locations) {
		List<ISuggestion> sugggestions = new ArrayList<ISuggestion>();
		for (Location l : locations) {
			if (l.getCoordinates() != null) {
				sugggestions.add(new Suggestion(l.getName(), l.getPathId(), SuggestionType.getSuggestionType(l.getType()), l.getCoordinates().getLatitude(), l.getCoordinates().getLongitude(), l.getPathName(), l.getCount(), l.getItemId()));
			} else {
				// Without coordinates the suggestion gets null latitude and longitude, so it
				// reports itself as not local.
				sugggestions.add(new Suggestion(l.getName(), l.getPathId(), l.getItemId(), SuggestionType.getSuggestionType(l.getType()), l.getPathName(), l.getCount()));
			}
		}
		return sugggestions;
	}

    public static ISuggestion fromJson(JSONObject json)
    {
        return new Suggestion(json);
    }

    public static List<ISuggestion> listFromJson(JSONObject json)
    {
        List<ISuggestion> list = new ArrayList<ISuggestion>();

        JsonHelper jsonHelper = new JsonHelper(json);
        JSONArray suggestions = jsonHelper.getJSONArray("result");

        // An element that is not a JSON object is skipped after its trace is printed, and the rest
        // keep their array order; an unknown concept name in any element throws
        // IllegalArgumentException out of the whole call.
        for (int i = 0; i < suggestions.length(); i++)
        {
            try
            {
                JSONObject suggestionJson = suggestions.getJSONObject(i);
                Suggestion suggestion = new Suggestion(suggestionJson);
                list.add(suggestion);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Keeps the source JSON so that toJsonString can return it unchanged. A missing "c" or
     * "i" becomes 0.
     */
    public Suggestion(JSONObject json)
    {
        sourceJson = new JsonHelper(json);
        // The "t" key sets the suggestion type; the concept type comes from the separate "type"
        // key below.
        type = SuggestionType.getSuggestionType(sourceJson.getString("t"));
        partnerName = sourceJson.getString("mpn", true);
        placeId = sourceJson.getInt("p", true);
        countryId = sourceJson.getInt("c",true);
        if (countryId == null)
            countryId = 0;
        itemId = sourceJson.getInt("i", true);
        if (itemId == null)
            itemId = 0;
        searchQuery = sourceJson.getString("cq", true);

        name = sourceJson.getString("mn", true);
        latitude = sourceJson.getDouble("lt", true);
        longitude = sourceJson.getDouble("ln", true);

        // This local shadows the type field, which was already set from "t" above.
        String type = sourceJson.getString("type", true);
        if (type != null) {
            // valueOf accepts only an exact enum constant name and throws IllegalArgumentException
            // for any other string.
            conceptType = ConceptType.Type.valueOf(type);
        }
        String subtype = sourceJson.getString("subType", true);
        if (subtype != null) {
            conceptSubtype = ConceptType.Subtype.valueOf(subtype);
        }
    }

    public static ISuggestion fromPlaceJson(JSONObject jsonObject)
	{
		// A null input returns null without building anything.
		Suggestion place = null;
		JSONObject placeObject = jsonObject;
		if (placeObject != null) {
			try {
				JSONObject object = new JSONObject();
				object.put("t", "default_suggestion");
				// optInt yields 0 when "id" is missing or not numeric, so such a place gets path
				// id 0.
				object.put("p", placeObject.optInt("id"));
				object.put("mn", placeObject.optString("name"));
				// A missing "coords" object makes getJSONObject throw JSONException, which is
				// rethrown unchecked.
				placeObject = placeObject.getJSONObject("coords");
				// optDouble yields NaN for a missing value, and org.json's put rejects NaN with
				// JSONException. For example, a place with id 5, name Oslo and coords 59.9 and
				// 10.7 becomes p 5, mn Oslo, lt 59.9 and ln 10.7.
				object.put("lt", placeObject.optDouble("latitude"));
				object.put("ln", placeObject.optDouble("longitude"));
				// Going through the JSON constructor keeps this built object as the source, so
				// toJsonString returns it, and item id and count default to 0.
				place = new Suggestion(object);
			} catch(JSONException ex) {
				throw new RuntimeException(ex);
			}
		}

		return place;
	}

	@Override
	public SuggestionType getSuggestionType()
	{
		return type;
	}

	@Override
	public String getSuggestionText()
	{
        return name;
	}

	@Override
	public String getPathName()
	{
		return partnerName;
	}

	@Override
	public Integer getItemId()
	{
		return itemId;
	}

	@Override
	public Integer getPathId()
	{
		return placeId;
	}

	@Override
	public Integer getSuggestionCount()
	{
		// Returns 0 in place of a null count, for instance for a suggestion built from a
		// DeeplinkAction.
		return countryId != null ? countryId : 0;
	}

	@Override
	public String getSuggestionKey()
	{
		// For placeId 12 and name "A/B" this gives "12-A_B"; a null placeId appears as the text
		// null, and a null name throws NullPointerException.
		return placeId + "-" + this.name.replaceAll("/", "_");
	}

	@Override
	public Double getSuggestionLatitude()
	{
		return latitude;
	}

	@Override
	public Double getSuggestionLongitude()
	{
		return longitude;
	}

	@Override
	public Boolean isDeeplink() {
		return deeplink;
	}

	@Override
	public String getSuggestionRegionName()
	{
        return getPathName();
	}

    @Override
    public ConceptType.Type getConceptType()
    {
        return conceptType;
    }

    @Override
    public ConceptType.Subtype getConceptSubtype()
    {
        return conceptSubtype;
    }

    @Override
	public boolean isSuggestionLocal()
	{
		// For latitude 0.0 and longitude 10.7 this returns false, because either coordinate being
		// zero or null counts as not local.
		return this.latitude != null && this.latitude != 0 && this.longitude != null && this.longitude != 0;
	}

    @Override
    public String getSearchQuery()
    {
        return searchQuery;
    }

	@Override
	public String toJsonString()
	{
		// Any suggestion built from JSON, including through fromPlaceJson, returns its source text
		// here unchanged.
		if(this.sourceJson != null)
			return this.sourceJson.toString();

		// No source JSON: build the compact suggestion JSON by hand
		StringBuilder json = new StringBuilder();
		// Null fields are written as the word null, and name fills both "pn" and "mn"; of these
		// fields only itemId is replaced by 0 when null.
		json.append("{\"c\":" + this.countryId );
		json.append(", \"pn\": \"" + this.name + "\"");
		json.append(", \"p\": " + this.placeId);
		json.append(", \"i\": " + (this.itemId == null ? 0 : this.itemId));
		json.append(", \"mn\":\"" + this.name + "\"");
		json.append(", \"mpn\":\"" + this.partnerName + "\"");
		json.append(", \"lt\":" + this.latitude);
		json.append(", \"ln\":" + this.longitude);
		json.append(", \"t\":" + this.type.toString());
		// Concept keys are written only when set, matching the JSON constructor, which leaves them
		// null when absent.
		if (conceptType != null) {
		    json.append(", \"type\":" + conceptType.toString());
		}
        if (conceptSubtype != null) {
            json.append(", \"subType\":" + conceptSubtype.toString());
        }
		json.append("}");
		return json.toString();
	}

	/**
	 * Equality depends only on the suggestion key, which means placeId plus name. Other fields, such as
	 * type or coordinates, are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;

		if(!(o instanceof Suggestion ))
			return false;

		Suggestion suggestion = (Suggestion)o;

		// Because the key replaces slashes, suggestions with placeId 12 named "A/B" and "A_B" both
		// get key "12-A_B" and are equal.
		if(this.getSuggestionKey() != null && suggestion.getSuggestionKey() != null &&
			this.getSuggestionKey().equals(suggestion.getSuggestionKey()))
			return true;

		return false;
	}

	@Override
	public int hashCode() {
		// Consistent with equals because both use the suggestion key. This throws NullPointerException
		// when the name is null.
		int hash = 17;
		// For key "12-Oslo" the hash is 31 * 17 + "12-Oslo".hashCode(), that is 527 plus the
		// string hash, wrapping on int overflow.
		hash = 31 * hash + this.getSuggestionKey().hashCode();

		return hash;
	}
}
