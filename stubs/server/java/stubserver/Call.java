/*
 * Stand-in for the app's backend (test/run support, not app code): one request to the stand-in
 * server (method, host, path, query and form parameters, headers, cookies) and the answer built
 * for it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Call {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final String method;
    final String host;
    private final String mAuthority;
    final String path;
    final String rawQuery;
    final Headers headers;
    final String body;
    final Map<String, List<String>> query;
    final Map<String, List<String>> form;

    Call(String method, URI uri, Headers headers, String body) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.headers = headers;
        this.body = body;
        String hostHeader = headers.getFirst("Host");
        if (hostHeader == null) {
            hostHeader = uri.getHost() != null ? uri.getHost() : "";
        }
        mAuthority = hostHeader;
        int colon = hostHeader.lastIndexOf(':');
        if (colon > 0 && hostHeader.indexOf(']') < colon) {
            hostHeader = hostHeader.substring(0, colon);
        }
        host = hostHeader.toLowerCase(Locale.ROOT);
        path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : decode(uri.getRawPath().replace("+", "%2B"));
        rawQuery = uri.getRawQuery();
        query = parseForm(rawQuery);
        String contentType = headers.getFirst("Content-Type");
        form = contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")
                ? parseForm(body) : Collections.<String, List<String>>emptyMap();
    }

    /** The first value of a query or form parameter, or null. */
    String param(String name) {
        List<String> values = query.get(name);
        if (values == null) {
            values = form.get(name);
        }
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    Integer intParam(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return (int) Math.round(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Double doubleParam(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Query and form parameters together, in the order sent. */
    Map<String, List<String>> params() {
        Map<String, List<String>> all = new LinkedHashMap<>(query);
        for (Map.Entry<String, List<String>> entry : form.entrySet()) {
            if (!all.containsKey(entry.getKey())) {
                all.put(entry.getKey(), entry.getValue());
            }
        }
        return all;
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    String cookie(String name) {
        List<String> cookieHeaders = headers.get("Cookie");
        if (cookieHeaders == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String part : header.split(";")) {
                int equals = part.indexOf('=');
                if (equals > 0 && part.substring(0, equals).trim().equals(name)) {
                    return part.substring(equals + 1).trim();
                }
            }
        }
        return null;
    }

    /** The base of the links the answer hands out: https on the host that was asked (plain http when asked directly on 127.0.0.1). */
    String base() {
        return "127.0.0.1".equals(host) || "localhost".equals(host) ? "http://" + mAuthority : "https://" + host;
    }

    JsonObject jsonBody() {
        try {
            JsonElement element = GSON.fromJson(body, JsonElement.class);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, List<String>> parseForm(String text) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return result;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = decode(equals >= 0 ? pair.substring(0, equals) : pair);
            String value = equals >= 0 ? decode(pair.substring(equals + 1)) : "";
            List<String> values = result.get(key);
            if (values == null) {
                values = new ArrayList<>();
                result.put(key, values);
            }
            values.add(value);
        }
        return result;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object from name/value pairs; values may be strings, numbers, booleans, lists, JSON or null. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            object.add((String) pairs[i], json(pairs[i + 1]));
        }
        return object;
    }

    static JsonArray arr(Collection<?> values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(json(value));
        }
        return array;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof String) {
            return new JsonPrimitive((String) value);
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Collection) {
            return arr((Collection<?>) value);
        }
        return GSON.toJsonTree(value);
    }

    /** What the server sends back. */
    static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(int status, JsonElement json) {
            return new Answer(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Answer json(JsonElement json) {
            return json(200, json);
        }

        static Answer error(int status, String message) {
            return json(status, obj("error", message, "status", status));
        }

        static Answer html(String title, String text) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
            return new Answer(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        Answer header(String name, String value) {
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(name, values);
            }
            values.add(value);
            return this;
        }
    }
}
