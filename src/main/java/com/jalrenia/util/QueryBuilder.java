/*
 * Builds a URL query string, where the first parameter gets a leading ? and each later one gets &,
 * and toString returns everything added so far. Keys are appended raw. Values from addParam and
 * addEncodedParam, and each element in addStringDetails, are UTF-8 form-encoded.
 */
package com.jalrenia.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryBuilder {
    private final StringBuilder builder = new StringBuilder();
    private boolean first = true;

    public void addParam(String key, Object value) {
        // String.valueOf turns a null value into the text null before encoding.
        addEncodedParam(key, String.valueOf(value));
    }

    public void addEncodedParam(String key, String value) {
        appendSeparator();
        builder.append(key);
        builder.append("=");
        try {
            // Form encoding turns a space into +, so a b becomes a+b.
            builder.append(URLEncoder.encode(value, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addIntDetails(Integer id, Integer[] data) {
        appendSeparator();
        builder.append("details[" + id + "]");
        builder.append("=");
        // Numbers are joined with bare commas and not encoded. For example, id 3 with {1, 2} after
        // another parameter adds &details[3]=1,2, and an empty array leaves details[3]= with no
        // value.
        for (int i = 0; i < data.length; i++) {
            if ( i == data.length -1) {
                builder.append(data[i]);
            } else {
                builder.append(data[i] + ",");
            }
        }
    }

    public void addStringDetails(Integer id, String[] data) {
        appendSeparator();
        builder.append("details[" + id + "]");
        builder.append("=");
        for (int i = 0; i < data.length; i++) {
            try {
                if ( i == data.length -1) {
                    builder.append(URLEncoder.encode(data[i], "utf-8"));
                } else {
                    builder.append(URLEncoder.encode(data[i], "utf-8")
                            + ",");
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void appendSeparator() {
        if (first) {
            first = false;
            builder.append("?");
        } else {
            builder.append("&");
        }
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
