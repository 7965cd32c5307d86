/*
 * Supplies the hotel cards for the swipeable map strip. Each row is a HotelMapElementView inflated
 * from the region search list item layout and filled by RegionSearchListItemViewHolder. The hotel
 * list is set from outside. The search result and distance label type used for each row are read
 * from the map listener at bind time rather than stored here.
 */
package com.jalrenia.maps.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrenia.adapter.regionsearch.DistanceLabelType;
import com.jalrenia.adapter.regionsearch.RegionSearchListItemViewHolder;
import com.jalrenia.maps.controller.AbstractTrivagoMultiHotelMap;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.ui.views.hotelresults.HotelMapElementView;
import com.jalrenia.util.InflaterUtils;
import com.jalrenia.youzhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to show Hotels in a recyclerview during multi hotel exploration
 */

public class MapElementAdapter extends RecyclerView.Adapter<RegionSearchListItemViewHolder> {

    /**
     * Replaced by reference in setHotels; the adapter neither copies nor observes this list.
     */
    private List<IHotel> hotels = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the map listener alive; once the listener is
     * collected, binding stops filling rows.
     */
    private final WeakReference<AbstractTrivagoMultiHotelMap.TrivagoMapListener> listenerRef;

    @Override
    public void onBindViewHolder(RegionSearchListItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public RegionSearchListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MapElementAdapter(final AbstractTrivagoMultiHotelMap.TrivagoMapListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Does not notify observers; callers such as TrivagoSwipeableMapElements.setHotels call
     * notifyDataSetChanged themselves.
     */
    public void setHotels(List<IHotel> hotels) {
        this.hotels = hotels;
    }

    public List<IHotel> getHotels() {
        return this.hotels;
    }

    public RegionSearchListItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view is inflated without a parent and then cast, so the layout's root must be a
        // HotelMapElementView.
        HotelMapElementView mapElementView = (HotelMapElementView) InflaterUtils.inflateView(context, R.layout.region_search_list_item, null);
        return new RegionSearchListItemViewHolder(mapElementView, context, true);
    }

    public void bindItemViewHolder(RegionSearchListItemViewHolder holder, int position) {
        final AbstractTrivagoMultiHotelMap.TrivagoMapListener listener = listenerRef.get();
        if (listener != null) {
            final IRegionSearchResult searchResult = listener.getRegionSearchResult();
            final DistanceLabelType distanceLabelType = listener.getDistanceLabelType();
            // If the listener is gone or either value is null, the holder is not bound, so a
            // recycled view keeps whatever it last showed.
            if (listenerRef != null && searchResult != null && distanceLabelType != null) {
                holder.bind(-1, hotels.get(position), listener.getRegionSearchResult(), listener.getDistanceLabelType());
            }
        }
    }

    @Override
    public int getItemCount() {
        return hotels.size();
    }
}
