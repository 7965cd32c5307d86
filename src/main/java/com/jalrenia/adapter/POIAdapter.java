package com.jalrenia.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrenia.models.interfaces.IPointOfInterest;
import com.jalrenia.util.listener.OnPOISelectedListener;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;

/**
 * Lists points of interest with a radio button each; the current one starts checked. A tap checks
 * the row and reports the point and its position to the listener.
 */
public class POIAdapter extends RecyclerView.Adapter<POIAdapter.POIViewHolder> {

    private final ArrayList<IPointOfInterest> mPoiList;
    private final OnPOISelectedListener mListener;
    private int mSelectedPosition;

    /**
     * Rows are inflated with the context of the list, which carries its theme; the given context is
     * not needed for that.
     */
    public POIAdapter(Context context, ArrayList<IPointOfInterest> poiList, int selectedPosition, OnPOISelectedListener listener) {
        mPoiList = poiList;
        mSelectedPosition = selectedPosition;
        mListener = listener;
    }

    @Override
    public POIViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_list_item, parent, false);
        return new POIViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final POIViewHolder holder, int position) {
        holder.mRadioButton.setText(mPoiList.get(position).getPoiName());
        // Set on every bind, since a recycled row still shows the check of its previous position.
        holder.mRadioButton.setChecked(position == mSelectedPosition);
        holder.mRadioButton.setOnClickListener(view -> {
            mSelectedPosition = holder.getAdapterPosition();
            holder.mRadioButton.setChecked(true);
            mListener.onPoiSelected(mPoiList.get(mSelectedPosition), mSelectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return mPoiList.size();
    }

    static class POIViewHolder extends RecyclerView.ViewHolder {

        final AppCompatRadioButton mRadioButton;

        POIViewHolder(View itemView) {
            super(itemView);
            mRadioButton = (AppCompatRadioButton) itemView.findViewById(R.id.poiRadioButton);
        }
    }
}
