/*
 * Represents a point-of-interest search result as an ISuggestion by wrapping an IPointOfInterest
 * together with a path id and a partner name. It is built either directly or from compact JSON
 * keyed "p", "mpn", "mn", "i", "lt" and "ln". toJsonString writes those same keys plus "t" set to
 * "poi_suggestion", so its output can be fed back to the JSON constructor. Text, item id and
 * coordinates are read through the wrapped point of interest, while count, query, key and concept
 * values are always null.
 */
package com.jalrenia.models;

import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.models.interfaces.IPointOfInterest;
import com.jalrenia.models.interfaces.ISuggestion;

import org.json.JSONException;
import org.json.JSONObject;

public class POISearchSuggestion implements ISuggestion
{
    private final Integer poiId;
    private final String partnerName;
    private final IPointOfInterest poi;

    /**
     * Stores the arguments as given; getSuggestionLatitude and getSuggestionLongitude later
     * dereference poi and its coordinates, so both must be non-null before those calls.
     */
    public POISearchSuggestion(Integer poiId, String partnerName, IPointOfInterest poi)
    {
        this.poiId = poiId;
        this.partnerName = partnerName;
        this.poi = poi;
    }

    public POISearchSuggestion(JSONObject jsonObject)
    {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        poiId = jsonHelper.getInt("p", true);
        partnerName = jsonHelper.getString("mpn", true);
        double lat = jsonHelper.getDouble("lt");
        double lng = jsonHelper.getDouble("ln");
        String poiName = jsonHelper.getString("mn");
        // This local shadows the field. The "i" value becomes the point of interest's own id,
        // which getItemId returns, while the field keeps "p", which getPathId
        // returns.
        int poiId = jsonHelper.getInt("i");
        // Coordinates are always created here, so a suggestion read from JSON always has a
        // location for the latitude and longitude getters.
        Coordinates coordinates = new Coordinates(Double.valueOf(lat), Double.valueOf(lng));
        this.poi = new PointOfInterest(poiName, poiId, coordinates);
    }

    public static ISuggestion fromJson(JSONObject json)
    {
        return new POISearchSuggestion(json);
    }

    @Override
    public SuggestionType getSuggestionType()
    {
        return SuggestionType.POINT_OF_INTEREST_SEARCH;
    }

    @Override
    public String getSuggestionText()
    {
        return poi.getPoiName();
    }

    @Override
    public Integer getSuggestionCount()
    {
        return null;
    }

    @Override
    public String getSearchQuery()
    {
        return null;
    }

    @Override
    public String toJsonString()
    {
        // Stays null if building the object throws JSONException; in that case the trace is
        // printed and null is returned.
        String icon = null;
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject();
            jsonObject.put("t", "poi_suggestion");
            jsonObject.put("p", poiId);
            jsonObject.put("mpn", partnerName);
            jsonObject.put("mn", poi.getPoiName());
            jsonObject.put("i", poi.getPoiId());
            jsonObject.put("lt", poi.getPoiCoordinates().getLatitude());
            jsonObject.put("ln", poi.getPoiCoordinates().getLongitude());
            JsonHelper jsonHelper = new JsonHelper(jsonObject);
            icon = jsonHelper.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return icon;
    }

    @Override
    public Integer getPathId()
    {
        return poiId;
    }

    @Override
    public Integer getItemId()
    {
        return poi.getPoiId();
    }

    @Override
    public String getSuggestionKey()
    {
        return null;
    }

    @Override
    public Double getSuggestionLatitude()
    {
        return poi.getPoiCoordinates().getLatitude();
    }

    @Override
    public Double getSuggestionLongitude()
    {
        return poi.getPoiCoordinates().getLongitude();
    }

    @Override
    public boolean isSuggestionLocal()
    {
        // Always true, whatever the coordinates, unlike Suggestion, which reports local only when
        // both coordinates are non-null and non-zero.
        return true;
    }

    @Override
    public String getPathName()
    {
        return partnerName;
    }

    @Override
    public Boolean isDeeplink()
    {
        return false;
    }

    /**
     * Region name and path name both return the partner name.
     */
    @Override
    public String getSuggestionRegionName()
    {
        return getPathName();
    }

    @Override
    public ConceptType.Type getConceptType()
    {
        return null;
    }

    @Override
    public ConceptType.Subtype getConceptSubtype()
    {
        return null;
    }
}
