/*
 * Feeds a RecyclerView one flat list of deal rows, section titles and a divider. An
 * AdapterDelegatesManager picks the row type, view holder and binding for each entry. setDeals
 * rebuilds that list from the given deals and then refreshes the whole view. The three delegates
 * registered in the constructor each claim entries by their class, and deal rows report taps to
 * the listener passed in.
 */
package com.jalrenia.adapter.deal;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.annimon.stream.Stream;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.jalrenia.adapter.deal.delegates.DealDividerAdapterDelegate;
import com.jalrenia.adapter.deal.delegates.DealPriceAdapterDelegate;
import com.jalrenia.adapter.deal.delegates.DealTitleAdapterDelegate;
import com.jalrenia.adapter.deal.model.DealDivider;
import com.jalrenia.adapter.deal.model.DealTitle;
import com.jalrenia.adapter.deal.model.IDealItem;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

public class DealAdapter extends RecyclerView.Adapter {

    /**
     * Mixes deals with title and divider markers, and each entry is matched to a delegate by its
     * class.
     */
    private List<IDealItem> items = new ArrayList<>();
    private AdapterDelegatesManager<List<IDealItem>> delegatesManager = new AdapterDelegatesManager<>();

    private DealTitle recommendedTitle;
    private DealTitle otherTitle;
    private DealDivider divider;

    public DealAdapter(IDealAdapterInterface listener) {
        delegatesManager.addDelegate(new DealTitleAdapterDelegate());
        delegatesManager.addDelegate(new DealPriceAdapterDelegate(listener));
        delegatesManager.addDelegate(new DealDividerAdapterDelegate());

        recommendedTitle = new DealTitle(R.string.deals_recommended);
        otherTitle = new DealTitle(R.string.deals_other);
        divider = new DealDivider();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    public void setDeals(List<IDeal> deals) {
        items.clear();

        List<IDeal> favorites = Stream.of(deals).filter((deal) -> deal.isFavorite()).toList();
        List<IDeal> others = Stream.of(deals).filterNot((deal) -> deal.isFavorite()).toList();

        // Titled sections with a divider are only shown when both groups have deals
        if (!favorites.isEmpty() && !others.isEmpty()) {
            // With 2 favorites and 3 others, the list becomes a title, 2 deals, the divider, a
            // title and 3 deals, which is 8 entries. The same title and divider objects are reused
            // on every call.
            items.add(recommendedTitle);
            items.addAll(favorites);
            items.add(divider);
            items.add(otherTitle);
            items.addAll(others);
        } else if (!favorites.isEmpty() || !others.isEmpty()) {
            items.addAll(deals);
        }

        // The list may change shape entirely, so every row is redrawn instead of reporting single
        // changes.
        notifyDataSetChanged();
    }
}
