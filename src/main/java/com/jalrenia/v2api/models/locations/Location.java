/*
 * Describes one entry of the "hsm:locations" list, with a count, path and item ids, names, a type
 * string and a nested Coordinates object. Gson sets each field from the matching JSON key, and
 * nothing here changes them afterwards.
 */
package com.jalrenia.v2api.models.locations;

import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName(value = "count")
    private Integer count;

    @SerializedName(value = "pathId")
    private Integer pathId;

    @SerializedName(value = "itemId")
    private Integer itemId;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "pathName")
    private String pathName;

    /**
     * Null when the JSON has no "coordinates", so check it before reading latitude or longitude.
     */
    @SerializedName(value = "coordinates")
    private Coordinates coordinates;

    @SerializedName(value = "type")
    private String type;

    public Integer getCount() {
        return count;
    }

    public Integer getPathId() {
        return pathId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getPathName() {
        return pathName;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public String getType() {
        return type;
    }

}
