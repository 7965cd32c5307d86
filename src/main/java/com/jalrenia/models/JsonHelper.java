/*
 * Wraps a JSON object so it can be serialized: only its text form is kept, and the parsed object
 * is rebuilt on first use after construction or deserialization. Typed getters either return null
 * or throw a RuntimeException when a key is missing or has the wrong type, as the nullable flag
 * chooses; the single-argument getters are the strict form.
 */
package com.jalrenia.models;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper implements Serializable {

    private final String source;
    /**
     * Transient, so it is dropped on serialization and parsed again from source by getJsonObject.
     */
    private transient JSONObject jsonObject;

    // parsed lazily from the serialized source string
    private JSONObject getJsonObject() {
        if (this.source == null) {
            return null;
        }
        if (this.jsonObject == null) {
            try {
                this.jsonObject = new JSONObject(this.source);
            } catch (JSONException e) {
                throw new RuntimeException("Cannot create jsonObject from JSONHelper");
            }
        }
        return jsonObject;
    }

    /**
     * Keeps only the text form; the JSONObject is parsed anew on first access instead of keeping
     * the argument.
     */
    public JsonHelper(JSONObject json) {
        this.source = json.toString();
    }

    public String getString(String key, boolean nullable) {
        try {
            return getJsonObject().getString(key);
        } catch (JSONException e) {
            if (nullable) {
                return null;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public String getString(String key) {
        return getString(key, false);
    }

    public Long getLong(String key, boolean nullable) {
        try {
            return getJsonObject().getLong(key);
        } catch (JSONException e) {
            if (nullable) {
                return null;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public Integer getInt(String key, boolean nullable) {
        try {
            return getJsonObject().getInt(key);
        } catch (JSONException e) {
            if (nullable) {
                return null;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public Double getDouble(String key, boolean nullable) {
        try {
            return getJsonObject().getDouble(key);
        } catch (JSONException e) {
            if (nullable) {
                return null;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public Integer getInt(String key) {
        return getInt(key, false);
    }

    /**
     * Unlike the typed getters, a missing or non-array value always yields null, and there is no
     * strict form.
     */
    public JSONArray getJSONArray(String key) {
        try {
            return getJsonObject().getJSONArray(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Always strict: a missing or non-object value throws a RuntimeException.
     */
    public JSONObject getJSONObject(String key) {
        try {
            return getJsonObject().getJSONObject(key);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public Boolean getBoolean(String key, boolean nullable) {
        try {
            return getJsonObject().getBoolean(key);
        } catch (JSONException e) {
            if (nullable) {
                return null;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public Double getDouble(String key) {
        return getDouble(key, false);
    }

    @Override
    public String toString() {
        return getJsonObject().toString();
    }

    public JSONObject getRawJSONObject() throws JSONException {
        return getJsonObject();
    }

    public boolean hasKey(String key) {
        return getJsonObject().has(key);
    }
}
