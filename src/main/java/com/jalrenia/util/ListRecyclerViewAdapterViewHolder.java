package com.jalrenia.util;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A view holder inflating its own layout, with its bound views, that shows one list item.
 */
public abstract class ListRecyclerViewAdapterViewHolder<T> extends RecyclerView.ViewHolder {

    public ListRecyclerViewAdapterViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T item);
}
