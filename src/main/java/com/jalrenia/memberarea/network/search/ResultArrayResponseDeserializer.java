/*
 * Gson deserializer that unwraps a response object's "result" array into a List of the given
 * element class. Each array element is turned back into JSON text and parsed by a new Gson that
 * handles Date fields with BookmarkTimestampDeserializer. The outer context and its adapters are
 * not used for the elements.
 */
package com.jalrenia.memberarea.network.search;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResultArrayResponseDeserializer<T> implements JsonDeserializer {
    final Class<T> elementClass;

    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return parseResults(element, type, context);
    }

    public ResultArrayResponseDeserializer(Class<T> elementClass) {
        this.elementClass = elementClass;
    }

    public List<T> parseResults(JsonElement element, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject jsonObject = element.getAsJsonObject();

        // If the "result" member is absent, get() returns null and the call fails with a
        // NullPointerException. A non-array value makes getAsJsonArray throw.
        JsonArray results = jsonObject.get("result").getAsJsonArray();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new BookmarkTimestampDeserializer());
        Gson gson = gsonBuilder.create();

        // An empty array gives an empty list.
        List<T> deserializedResults = new ArrayList<>();
        for (JsonElement jsonResult : results) {
            deserializedResults.add(gson.fromJson(jsonResult.toString(), elementClass));
        }

        return deserializedResults;
    }
}
