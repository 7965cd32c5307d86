package com.jalrenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalrenia.util.InflaterUtils;
import com.jalrenia.youzhan.R;

/**
 * Info window of the single hotel map: the marker's title (the hotel name) over its snippet.
 */
public class SingleHotelInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public SingleHotelInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // null keeps the default window frame around getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = InflaterUtils.inflateViewSimple(context, R.layout.single_hotel_marker_info_osm);
        ((TextView) view.findViewById(R.id.title)).setText(marker.getTitle());
        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        snippet.setVisibility(marker.getSnippet() != null ? View.VISIBLE : View.GONE);
        return view;
    }
}
