/*
 * Gson target for one node of a region path, with a numeric id, a name and a Coordinates object.
 */
package com.jalrenia.v2api.models.regionsearch.pathinfo;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.locations.Coordinates;

public class Path {

    /**
     * Boxed Integer, so a missing id reads back as null instead of 0 and unboxing it needs a null
     * check.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("coordinates")
    private Coordinates coordinates;

    public Integer getId ()
    {
        return id;
    }

    public String getName ()
    {
        return name;
    }

    public Coordinates getCoordinates ()
    {
        return coordinates;
    }
}
