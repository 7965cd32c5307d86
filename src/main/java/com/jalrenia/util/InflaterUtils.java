/*
 * Helpers for inflating layouts, mainly for adapters. getOrInflateView reuses a recycled view when
 * one is given and inflates a new one otherwise.
 */
package com.jalrenia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class InflaterUtils
{
    /**
     * When convertView is non-null it is returned unchanged, so the caller must rebind its
     * contents.
     */
    public static View getOrInflateView(View convertView, int layoutId, Context context, ViewGroup parent)
    {
        if (convertView == null)
        {
            return inflateView(context, layoutId, parent);
        }
        else
        {
            return convertView;
        }
    }

    public static View inflateView(Context context, int layoutId, ViewGroup parent)
    {
        // attachToRoot is false, so the parent supplies only layout parameters, and the caller or
        // adapter adds the view itself.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public static View inflateViewSimple(Context context, int layoutId)
    {
        // With no parent, the root element's layout parameters from the XML are not applied.
        return inflateView(context, layoutId, null);
    }
}
