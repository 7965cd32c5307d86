/*
 * Makes map markers show an empty info window: getInfoWindow returns a view inflated from the
 * empty layout. Because that view is not null, the map uses it as the whole window and does not
 * ask getInfoContents.
 */
package com.jalrenia.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalrenia.util.InflaterUtils;
import com.jalrenia.youzhan.R;

public class EmptyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context = null;


    public EmptyInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return InflaterUtils.inflateViewSimple(context, R.layout.empty);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
