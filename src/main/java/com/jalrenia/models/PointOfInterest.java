/*
 * Holds a point of interest's id, name and coordinates, all fixed at construction. It can be read
 * from the JSON keys "id", "name" and "coords", built directly, or copied from an API POI.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.ICoordinates;
import com.jalrenia.models.interfaces.IPointOfInterest;
import com.jalrenia.v2api.models.pois.POI;

import org.json.JSONObject;

public class PointOfInterest implements IPointOfInterest
{
    private final String name;
    private final Integer poiId;
    private final ICoordinates coordinates;

    public PointOfInterest(JSONObject jsonObject)
    {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        poiId = jsonHelper.getInt("id");
        name = jsonHelper.getString("name");
        coordinates = new Coordinates(jsonHelper.getJSONObject("coords"));
    }

    public PointOfInterest(String name, int poiId, ICoordinates coordinates)
    {
        this.name = name;
        this.poiId = poiId;
        this.coordinates = coordinates;
    }

    public static PointOfInterest fromPoi(POI poi)
    {
        // The API type is fully qualified because it shares its simple name with this package's
        // Coordinates, which receives its latitude and longitude.
        com.jalrenia.v2api.models.locations.Coordinates coordinates = poi.getCoordinates();
        return new PointOfInterest(poi.getName(), poi.getId(), new Coordinates(coordinates.getLatitude(), coordinates.getLongitude()));
    }

    @Override
    public Integer getPoiId()
    {
        return poiId;
    }

    @Override
    public String getPoiName()
    {
        return name;
    }

    @Override
    public ICoordinates getPoiCoordinates()
    {
        return coordinates;
    }
}
