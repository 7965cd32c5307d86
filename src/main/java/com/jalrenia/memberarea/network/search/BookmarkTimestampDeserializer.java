/*
 * Gson deserializer that turns a JSON number of whole seconds since the Unix epoch into a
 * java.util.Date.
 */
package com.jalrenia.memberarea.network.search;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads a bookmark's timestamp, given in seconds since 1970.
 */
public class BookmarkTimestampDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Date counts milliseconds, so the seconds are multiplied by 1000, for example 1500000000
        // becomes 1500000000000; the 1000L keeps the product in long arithmetic.
        return new Date(json.getAsLong() * 1000L);
    }
}
