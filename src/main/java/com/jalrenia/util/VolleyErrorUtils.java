/*
 * Turns a Volley error's JSON body into a message: the exception_client_message value, replaced by
 * the string resource of that name when one exists.
 */
package com.jalrenia.util;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class VolleyErrorUtils {

    public static String getErrorMessage(VolleyError e, Context context) {

        String msg = null;
        try {
            JSONObject error = e != null ? new JSONObject(new String(e.networkResponse.data, "UTF-8")) : null;
            msg = error.getString("exception_client_message");
            int err = context.getResources().getIdentifier(msg, "string", context.getPackageName());
            if(err != 0) {
                msg = context.getString(err);
            }
        } catch (Exception ignored) {
            msg = null;
        }

        return msg;
    }
}
