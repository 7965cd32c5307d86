/*
 * Renders the current-location row that heads the list when no search is active. It tints the
 * row's pin and add icons and passes taps on the container to a listener given at construction.
 * onCreateViewHolder stores the application context that onBindViewHolder later uses for tinting.
 * Binding therefore depends on a holder having been created first, which holds because a holder is
 * always created before it is bound.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.destination.item.CSCurrentLocationItem;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.util.UIUtils;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSCurrentLocationAdapterDelegate extends AdapterDelegate<List<IConcept>> {

    /**
     * Taken from the application context in onCreateViewHolder, so it is not tied to the parent
     * view's own context.
     */
    private Context context;
    final OnCurrentLocationAdapterInteraction listener;

    public CSCurrentLocationAdapterDelegate(OnCurrentLocationAdapterInteraction listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(List<IConcept> items, int position) {
        // Matches only CSCurrentLocationItem entries; buildItems adds exactly one, at the top,
        // when no search is active.
        return items.get(position) instanceof CSCurrentLocationItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext().getApplicationContext();
        return new CurrentLocationViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.concept_current_location_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<IConcept> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        CurrentLocationViewHolder holder = (CurrentLocationViewHolder) viewHolder;
        // The listener is reset on every bind, so a recycled holder never keeps an old one.
        holder.container.setOnClickListener(view -> listener.onCurrentLocationClicked());
        // Both icons are tinted again on every bind with the same color resource, using the
        // context saved when a holder was created.
        Drawable locationPin = UIUtils.getTintedDrawable(context, R.drawable.ic_here_mini, R.color.trv_orange);
        Drawable addSuggestion = UIUtils.getTintedDrawable(context, R.drawable.ic_add_orange_24dp, R.color.trv_orange);
        holder.imageView.setImageDrawable(locationPin);
        holder.addView.setImageDrawable(addSuggestion);
    }

    class CurrentLocationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.concept_search_current_location_type_view)
        ImageView imageView;

        @BindView(R.id.concept_search_current_location_container)
        LinearLayout container;

        @BindView(R.id.concept_search_current_location_add_view)
        ImageView addView;

        CurrentLocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCurrentLocationAdapterInteraction {
        void onCurrentLocationClicked();
    }
}
