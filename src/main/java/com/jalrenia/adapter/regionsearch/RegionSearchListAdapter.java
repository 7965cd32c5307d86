/*
 * Feeds a RecyclerView with a flat list of rows for region search results: hotel cards, a header
 * image card, header views supplied by callers, sorting and notification rows, an alternatives row
 * and a loading footer. RegionSearchListHelper holds the hotel data and visibility flags and
 * builds the RegionSearchListItem list. Each state change here updates the helper, rebuilds items
 * and calls notifyDataSetChanged. Hotel rows and the header card read the current search result
 * and region name from the search manager. Notification view models set helper flags through their
 * enabled streams and get displayed and click events from bound rows, while the refresh and
 * tracking relays both send a search view tracking event.
 */
package com.jalrenia.adapter.regionsearch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.controller.SortingController;
import com.jalrenia.models.OrderType;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.ui.views.TrivagoButton;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.ui.views.hotelresults.HotelListLayout;
import com.jalrenia.util.InflaterUtils;
import com.jalrenia.util.StringParseUtils;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.viewmodel.hotelslist.NotificationElementFilterViewModel;
import com.jalrenia.viewmodel.hotelslist.NotificationElementRatingViewModel;
import com.jalrenia.viewmodel.hotelslist.RemoteNotificationElementViewModel;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The RegionSearchListAdapter is used to translate the data into cards for user display.
 */
public class RegionSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public relays. Each emission on either one, from any caller, sends one search view tracking
     * event through the subscription made in subscribeRelays.
     */
    public PublishRelay<Void> refreshRelay = PublishRelay.create();
    public PublishRelay<Void> trackingRelay = PublishRelay.create();
    final Context context;
    /**
     * Views supplied by callers and shown as EXTERNAL_HEADER rows. A row's adapter position is
     * used directly as an index into this list, so these rows must come first in items.
     * addHeaderView rejects duplicates by reference.
     */
    final ArrayList<View> headerViews = new ArrayList<>();
    final TrivagoSearchManager searchManager;
    final RegionSearchListHelper helper;
    final SortingController sortingController;
    NotificationElementFilterViewModel filterViewModel;
    NotificationElementRatingViewModel ratingViewModel;
    OnHeaderViewRemovedListener headerViewRemovedListener;
    /**
     * Row list built by helper.buildItems(). It is replaced as a whole after each change and
     * indexed by adapter position in getItemViewType and the bind methods.
     */
    List<RegionSearchListItem> items;
    /**
     * Cleaned region name for the header card. It is null until a region parameter is seen and
     * keeps its last value when the search manager has none.
     */
    private String regionName;
    private ValueAnimator pulseAnimator;
    private DistanceLabelType distanceLabelType = DistanceLabelType.LABEL_TYPE_DEFAULT;
    private OnBottomReachedListener bottomReachedListener;
    /**
     * Remote notification view models keyed by the integer passed to putAlternativeHotelViewModel.
     * Rows look theirs up under the NOTIFICATION_ELEMENT_REMOTE_ALTERNATIVE_HOTELS type id. The
     * map is null until the first put.
     */
    private HashMap<Integer, RemoteNotificationElementViewModel> alternativeHotelViewModels;

    /**
     * The helper is created and the region name is loaded so the first header bind has a title.
     * The relays are subscribed last. items stays null until a method here rebuilds it.
     */
    public RegionSearchListAdapter(Context context, TrivagoSearchManager searchManager) {
        this.context = context;
        this.searchManager = searchManager;

        this.helper = new RegionSearchListHelper(this.context);

        loadRegionName();
        initPulseAnimator();

        this.sortingController = ApiDependencyConfiguration.getInstance(this.context).getSortingController();

        subscribeRelays();
    }

    public void setDistanceLabelType(DistanceLabelType distanceLabelType) {
        this.distanceLabelType = distanceLabelType;
    }

    /**
     * Does a full refresh from the search manager. The region name comes first so the header
     * follows the new search, then the helper's hotels and alternatives are replaced with the
     * manager's current lists and the rows are rebuilt.
     */
    public void reloadItems() {
        loadRegionName();
        helper.replaceHotels(searchManager.getHotels(), searchManager.getAlternativeHotels());
        items = helper.buildItems();
        notifyDataSetChanged();
    }

    /**
     * Only clears the helper's hotel data. items is not rebuilt, so the rows on screen stay until
     * a later call rebuilds them.
     */
    public void clearItems() {
        helper.clearHotels();
    }

    /**
     * Requires setRatingViewModel to have run first. The rating view model gets the helper's hotel
     * count after the new hotels go to helper.addHotels and before the rows are rebuilt.
     */
    public void setHotels(List<IHotel> hotels) {
        helper.addHotels(hotels);

        ratingViewModel.hotelCountRelay.call(helper.getHotelCount());

        items = helper.buildItems();

        notifyDataSetChanged();
    }

    public IHotel getHotel(int location) {
        return helper.getHotel(location);
    }

    /**
     * The check compares by reference, so a view already present is ignored without a rebuild. The
     * helper's external header count is set before buildItems so the new list reserves one
     * EXTERNAL_HEADER row per view.
     */
    public void addHeaderView(View view) {
        for (View headerView : headerViews) {
            if (headerView == view) {
                return;
            }
        }
        headerViews.add(view);
        helper.setExternalHeaderCount(headerViews.size());
        items = helper.buildItems();
        notifyDataSetChanged();
    }

    public int getResultCount() {
        return helper.getHeaderCount();
    }

    /**
     * The work is posted to a Handler on the calling thread's Looper, so that thread must have
     * one. The removal, rebuild and notify run in a later message. The listener hears of the view
     * only after notifyDataSetChanged. A view not in the list still causes a rebuild and a
     * callback.
     */
    public void removeHeaderViewLater(final View view) {
        (new Handler()).post(new Runnable() {
            @Override
            public void run() {
                headerViews.remove(view);

                helper.setExternalHeaderCount(headerViews.size());
                items = helper.buildItems();
                notifyDataSetChanged();

                if (headerViewRemovedListener != null) {
                    headerViewRemovedListener.onHeaderViewRemoved(view);
                }
            }
        });
    }

    /**
     * Sets the footer row through the helper; hasMoreHotels reports the same flag.
     */
    public void setAlternativesVisible(boolean visible) {
        helper.setFooterVisible(visible);
        items = helper.buildItems();
        notifyDataSetChanged();
    }

    /**
     * Forces the footer row on and rebuilds the rows.
     */
    public void refreshLayout(HotelListLayout hotelListLayout) {
        helper.showFooter();
        items = helper.buildItems();
        notifyDataSetChanged();
    }

    public boolean hasMoreHotels() {
        return helper.isFooterVisible();
    }

    public void setBottomReachedListener(OnBottomReachedListener bottomReachedListener) {
        this.bottomReachedListener = bottomReachedListener;
    }

    public void setHeaderViewRemovedListener(OnHeaderViewRemovedListener headerViewRemovedListener) {
        this.headerViewRemovedListener = headerViewRemovedListener;
    }

    /**
     * Unlike clearItems, this rebuilds and notifies right after the helper drops its hotels.
     */
    public void resetHotels() {
        helper.removeAllHotels();
        items = helper.buildItems();
        notifyDataSetChanged();
    }

    public int getHotelCount() {
        return helper.getHotelCount();
    }

    /**
     * The enabled stream goes through distinctUntilChanged, so only changed values reach
     * applyFilter, which stores the value on the helper and rebuilds the rows. On true, the view
     * model's enabledRelay gets a null after the rebuild.
     */
    public void setFilterViewModel(final NotificationElementFilterViewModel notificationElementFilterViewModel) {
        this.filterViewModel = notificationElementFilterViewModel;
        this.filterViewModel.observeEnabled().distinctUntilChanged().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isDismissed) {
                applyFilter(isDismissed);

                if (isDismissed) {
                    filterViewModel.enabledRelay.call(null);
                }
            }
        });
    }

    /**
     * Same pattern as setFilterViewModel, for the rating row. setHotels relies on this field being
     * set.
     */
    public void setRatingViewModel(final NotificationElementRatingViewModel notificationElementRatingViewModel) {
        this.ratingViewModel = notificationElementRatingViewModel;
        this.ratingViewModel.observeEnabled().distinctUntilChanged().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isDismissed) {
                applyRating(isDismissed);

                if (isDismissed) {
                    ratingViewModel.enabledRelay.call(null);
                }
            }
        });
    }

    /**
     * Returns null before any put. Otherwise it returns a new list of the current models in
     * HashMap iteration order, which does not follow insertion order.
     */
    public ArrayList<RemoteNotificationElementViewModel> getAlternativeHotelViewModels() {
        return alternativeHotelViewModels == null ? null : new ArrayList<>(alternativeHotelViewModels.values());
    }

    /**
     * A later call with the same position replaces the stored model. Each call subscribes to the
     * model's distinct enabled stream, and each value goes to the helper. On true, the model gets
     * a null on its enabledRelay and reloadItems rebuilds from the search manager, not only from
     * the helper's current data.
     */
    public void putAlternativeHotelViewModel(int position, final RemoteNotificationElementViewModel model) {
        if (alternativeHotelViewModels == null) {
            alternativeHotelViewModels = new HashMap<>();
        }

        alternativeHotelViewModels.put(position, model);

        model.observeEnabled().distinctUntilChanged().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isDismissed) {
                helper.setAlternativeHotelsNotificationEnabled(isDismissed);

                if (isDismissed) {
                    model.enabledRelay.call(null);
                    reloadItems();
                }
            }
        });
    }

    /**
     * Merging lets both relays share one subscription and one tracking path.
     */
    private void subscribeRelays() {
        refreshRelay.mergeWith(trackingRelay).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                trackSearchView();
            }
        });
    }

    private void applyFilter(Boolean isDismissed) {
        helper.setFilterNotificationEnabled(isDismissed);

        updateItems();
    }

    final void applyRating(Boolean isDismissed) {
        helper.setRatingNotificationEnabled(isDismissed);

        updateItems();
    }

    private void updateItems() {
        items = helper.buildItems();

        notifyDataSetChanged();
    }

    /**
     * One cycle animates from 0.5 to 1 over 600 ms and REVERSE runs it back, giving a repeating
     * 0.5 to 1 to 0.5 pulse. INFINITE keeps it running until cancelled.
     */
    private void initPulseAnimator() {
        pulseAnimator = ValueAnimator.ofFloat(0.5f, 1).setDuration(600);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Loads the region name from searchManager.
     */
    private void loadRegionName() {
        // optional value region name
        if (searchManager.getRegionSearchParameter() != null) {
            // A null parameter leaves the previous region name in place rather than clearing it.
            regionName = StringParseUtils.cleanRegionName(searchManager.getRegionSearchParameter());
        }
    }

    /**
     * Delegate bindings to the viewHolder.
     */
    private void bindHotel(int position, RegionSearchListItemViewHolder holder) {
        // search result can be null here
        if (searchManager.getSearchResult() != null) {
            // The payload of a HOTEL item is cast to IHotel. When the manager has no search result
            // the bind is skipped, and a recycled card keeps its old content.
            holder.bind(position, (IHotel) items.get(position).payload, searchManager.getSearchResult(), distanceLabelType);
        }
    }

    /**
     * Binds the header image card.
     */
    private void bindHeader(HeaderViewHolder holder) {
        // image, search result can be null here
        if (searchManager.getSearchResult() != null) {
            Glide.with(context)
                    .load(searchManager.getSearchResult().getHeaderImage())
                    .into(holder.headerImageView);
        }

        // title
        if (regionName == null) {
            holder.headerTextView.setText(null);
            holder.nameTextView.setText(null);
        } else {
            // Splits the formatted text at the region name. For example, if the text were "Best
            // hotels near Paris" and the name "Paris", splitSpot is 17, so the header view gets
            // "Best hotels near" and the name view gets "Paris".
            String headerText = context.getString(R.string.best_hotels_near, regionName);
            // If the name is not found in the formatted text, indexOf gives -1 and max turns it
            // into 0. The header view then gets an empty string and the name view gets the whole
            // text.
            int splitSpot = Math.max(headerText.indexOf(regionName), 0);
            holder.headerTextView.setText(headerText.substring(0, splitSpot).trim());
            holder.nameTextView.setText(headerText.substring(splitSpot).trim());
        }
    }

    /**
     * Sends the search view tracking event.
     */
    final void trackSearchView() {
        TrackingClient trackingClient = ApiDependencyConfiguration.getInstance(context).getTrackingClient();

        // The suggestion id of the current search is sent as the parent id of the event; a search
        // around a position has none.
        Integer parentId = searchManager.getSuggestionId();
        // One detail key mapped to a one-element value array.
        final Map<Integer, Integer[]> options = new HashMap<>();
        options.put(TrackingParameter.SEARCH_VIEW_DETAILS_KEY, new Integer[]{TrackingParameter.SEARCH_VIEW_DETAILS_VALUE});

        trackingClient.trackEventWithCounts(0, parentId, TrackingParameter.SEARCH_VIEW_EVENT, "8", options);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Creates the viewHolder for the given item type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type not matched below.
        RecyclerView.ViewHolder holder = null;
        View view;

        if (viewType == RegionSearchListItemType.EXTERNAL_HEADER.getId()) {
            // External header holders build their own LinearLayout container and inflate nothing.
            // The actual header view is attached at bind time.
            holder = new OptionalHeaderViewHolder();
        } else if (viewType == RegionSearchListItemType.HEADER_IMAGE_CARD.getId()) {
            view = InflaterUtils.getOrInflateView(null, RegionSearchListItemType.HEADER_IMAGE_CARD.layoutResource, context, parent);
            holder = new HeaderViewHolder(view);
        } else if (viewType == RegionSearchListItemType.HOTEL.getId()) {
            view = InflaterUtils.getOrInflateView(null, RegionSearchListItemType.HOTEL.layoutResource, context, parent);
            holder = new RegionSearchListItemViewHolder(view, context, false);
        } else if (viewType == RegionSearchListItemType.ALTERNATIVE.getId()) {
            view = InflaterUtils.getOrInflateView(null, RegionSearchListItemType.ALTERNATIVE.layoutResource, context, parent);
            holder = new AlternativeViewHolder(view);
        } else if (viewType == RegionSearchListItemType.FOOTER.getId()) {
            // The footer is inflated without the parent, so it is given explicit RecyclerView
            // layout params that fill the list width.
            view = InflaterUtils.inflateViewSimple(context, R.layout.list_loading_footer);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        } else if (viewType == RegionSearchListItemType.NOTIFICATION_FILTER.getId()) {
            view = InflaterUtils.getOrInflateView(null, RegionSearchListItemType.NOTIFICATION_FILTER.layoutResource, context, parent);
            // The click listener is made once per holder at creation time rather than on each
            // bind, since it depends only on this adapter.
            view.setOnClickListener(RegionSearchListAdapter$$Lambda$6.lambdaFactory$(this));
            holder = new NotificationFilterItemViewHolder(view);
        } else if (viewType == RegionSearchListItemType.NOTIFICATION_RATING.getId()) {
            view = InflaterUtils.getOrInflateView(null, RegionSearchListItemType.NOTIFICATION_RATING.layoutResource, context, parent);
            holder = new NotificationElementRatingViewHolder(view);
            NotificationElementRatingViewHolder viewHolder = (NotificationElementRatingViewHolder) holder;

            viewHolder.buttonRateNow.setOnClickListener(RegionSearchListAdapter$$Lambda$7.lambdaFactory$(this));
        } else if (viewType == RegionSearchListItemType.SORTING.getId()) {
            view = InflaterUtils.getOrInflateView(null, RegionSearchListItemType.SORTING.layoutResource, context, parent);
            holder = new SortingViewHolder(view);
        } else if (viewType == RegionSearchListItemType.NOTIFICATION_ELEMENT_REMOTE_ALTERNATIVE_HOTELS.getId()) {
            view = InflaterUtils.getOrInflateView(null, RegionSearchListItemType.NOTIFICATION_ELEMENT_REMOTE_ALTERNATIVE_HOTELS.layoutResource, context, parent);
            holder = new NotificationElementAlternativeHotelViewHolder(view);
            final NotificationElementAlternativeHotelViewHolder viewHolder = (NotificationElementAlternativeHotelViewHolder) holder;
            // The model is looked up under the item type id, so putAlternativeHotelViewModel must
            // have stored one under that key before this row is created. The close listener keeps
            // this model and holder for the holder's lifetime.
            final RemoteNotificationElementViewModel model = alternativeHotelViewModels.get(RegionSearchListItemType.NOTIFICATION_ELEMENT_REMOTE_ALTERNATIVE_HOTELS.getId());

            viewHolder.closeButton.setOnClickListener(RegionSearchListAdapter$$Lambda$8.lambdaFactory$(this, model, viewHolder));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The id returned here is what onCreateViewHolder receives as viewType and what
        // onBindViewHolder compares holder.getItemViewType() against.
        return items.get(position).type.getId();
    }

    /**
     * Binding the last row posts onBottomReached instead of calling it directly. Any data change
     * the listener makes then runs after the current layout pass, because RecyclerView rejects
     * notify calls made while it computes a layout. This happens on each bind of the last
     * position, including rebinds.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // the view at current position got attached to recycler
        if (position == getItemCount() - 1 && bottomReachedListener != null) {
            // notify the listener asynchronously
            (new android.os.Handler()).post(RegionSearchListAdapter$$Lambda$9.lambdaFactory$(bottomReachedListener));
        }

        // Header rows use the adapter position directly as the index into headerViews.
        if (holder.getItemViewType() == RegionSearchListItemType.EXTERNAL_HEADER.getId()) {
            OptionalHeaderViewHolder headerHolder = (OptionalHeaderViewHolder) holder;
            // remove all children
            headerHolder.getContainer().removeAllViews();
            // remove view if view has already a parent to avoid possible illegal state exception
            if (headerViews.get(position).getParent() != null) {
                ((LinearLayout) headerViews.get(position).getParent()).removeAllViews();
            }
            headerHolder.getContainer().addView(headerViews.get(position));
        } else if (holder.getItemViewType() == RegionSearchListItemType.HEADER_IMAGE_CARD.getId()) {
            bindHeader((HeaderViewHolder) holder);
        } else if (holder.getItemViewType() == RegionSearchListItemType.HOTEL.getId()) {
            bindHotel(position, (RegionSearchListItemViewHolder) holder);
        } else if (holder.getItemViewType() == RegionSearchListItemType.SORTING.getId()) {
            // A recycled holder may still carry the subscription from its previous bind.
            // Cancelling it first means only one stream writes into these views.
            final SortingViewHolder boundSortingHolder = (SortingViewHolder) holder;
            if (boundSortingHolder.subscription != null) {
                boundSortingHolder.subscription.unsubscribe();
            }
            // Each focused order maps to the strict order offered next: FOCUS_ON_PRICE offers
            // PRICE, FOCUS_ON_RATING offers RATING, and any other value falls back to DISTANCE.
            // Emissions move to the main thread before the texts and listener are replaced.
            boundSortingHolder.subscription = sortingController.observeFocusedOrders().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrderType>() {
                        @Override
                        public void call(OrderType orderType) {
                            final OrderType typeToShowNext;
                            final String sortingButtonText;
                            final String sortingExplanationText;
                            if (orderType == OrderType.FOCUS_ON_PRICE) {
                                typeToShowNext = OrderType.PRICE;
                                sortingButtonText = context.getResources().getString(R.string.relevance_sorting_notification_strict_price);
                                sortingExplanationText = context.getResources().getString(R.string.relevance_sorting_notification_explanation_price);
                            } else if (orderType == OrderType.FOCUS_ON_RATING) {
                                typeToShowNext = OrderType.RATING;
                                sortingButtonText = context.getResources().getString(R.string.relevance_sorting_notification_strict_rating);
                                sortingExplanationText = context.getResources().getString(R.string.relevance_sorting_notification_explanation_rating);
                            } else { //fallback for any other focused order type
                                typeToShowNext = OrderType.DISTANCE;
                                sortingButtonText = context.getResources().getString(R.string.relevance_sorting_notification_strict_distance);
                                sortingExplanationText = context.getResources().getString(R.string.relevance_sorting_notification_explanation_distance);
                            }

                            SortingViewHolder sortingViewHolder = (SortingViewHolder) holder;
                            sortingViewHolder.sortingListHeaderButton.setText(sortingButtonText);
                            sortingViewHolder.sortingListHeaderExplanation.setText(sortingExplanationText);
                            // Each emission installs a new listener, so a click requests the order
                            // chosen at the latest emission.
                            sortingViewHolder.sortingListHeaderButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sortingController.requestedOrderRelay.call(typeToShowNext);
                                }
                            });
                        }
                    });
        } else if (holder.getItemViewType() == RegionSearchListItemType.NOTIFICATION_FILTER.getId()) {
            // Reports the filter row as displayed on every bind, so a rebind reports it again.
            filterViewModel.displayedRelay.call(null);
        } else if (holder.getItemViewType() == RegionSearchListItemType.NOTIFICATION_RATING.getId()) {
            ratingViewModel.displayedRelay.call(null);
        } else if (holder.getItemViewType() == RegionSearchListItemType.NOTIFICATION_ELEMENT_REMOTE_ALTERNATIVE_HOTELS.getId()) {
            // Requires a model stored under the item type id. The model is told the row is
            // displayed on every bind.
            RemoteNotificationElementViewModel model = alternativeHotelViewModels.get(RegionSearchListItemType.NOTIFICATION_ELEMENT_REMOTE_ALTERNATIVE_HOTELS.getId());
            model.displayedRelay.call(null);

            final NotificationElementAlternativeHotelViewHolder alternativeHotelViewHolder = (NotificationElementAlternativeHotelViewHolder) holder;
            // The earlier subscription is cancelled so a recycled holder follows only the current
            // model.
            if (alternativeHotelViewHolder.subscription != null) {
                alternativeHotelViewHolder.subscription.unsubscribe();
            }

            // The title container's visibility follows the model's title-hidden stream: true maps
            // to GONE and false to VISIBLE, applied on the main thread.
            alternativeHotelViewHolder.subscription = model.observeTitleHidden()
                    .map(new Func1<Boolean, Integer>() {
                        @Override
                        public Integer call(Boolean isDisabled) {
                            return isDisabled ? View.GONE : View.VISIBLE;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(alternativeHotelViewHolder.titleContainer::setVisibility);

            alternativeHotelViewHolder.title.setText(model.getContent().getMessage());
            // The background is picked from the current hotel count: very light orange when the
            // count is zero, very light blue otherwise.
            alternativeHotelViewHolder.titleContainer.setBackgroundColor(
                    ContextCompat.getColor(
                            context,
                            getHotelCount() == 0 ? R.color.trv_orange_very_light : R.color.trv_blue_very_light
                    )
            );
        } else if (holder.getItemViewType() == RegionSearchListItemType.ALTERNATIVE.getId()) {
            // Each bind of the alternatives row emits on trackingRelay and so sends a search view
            // tracking event.
            trackingRelay.call(null);
        }
    }

    /**
     * Sends the current suggestion id on the filter view model's click relay; the clicked view is
     * not read.
     */
    static void lambda$onBindViewHolderHotelDetailContent$5(RegionSearchListAdapter adapter, View view) {
        adapter.filterViewModel.filterClickRelay.call(adapter.searchManager.getSuggestionId());
    }

    /**
     * Signals a click on the rating view model with a null value.
     */
    static void lambda$onBindViewHolderHotelDetailContent$6(RegionSearchListAdapter adapter, View view) {
        adapter.ratingViewModel.clickRelay.call(null);
    }

    /**
     * Reports the close click with the suggestion id and hides the title container at once,
     * without waiting for the title-hidden stream.
     */
    static void lambda$onBindViewHolderHotelDetailNotificationContent$7(RegionSearchListAdapter adapter, RemoteNotificationElementViewModel model,
                                                                      NotificationElementAlternativeHotelViewHolder viewHolder, View view) {
        model.clickRelay.call(adapter.searchManager.getSuggestionId());
        viewHolder.titleContainer.setVisibility(View.GONE);
    }

    /**
     * Implements bindings to the element layouts from butterknife.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerImage)
        protected ImageView headerImageView;
        @BindView(R.id.poiNameText)
        protected TrivagoTextView nameTextView;
        @BindView(R.id.poiHeaderText)
        protected TrivagoTextView headerTextView;

        public HeaderViewHolder(View view) {
            super(view);

            // Assigns each @BindView field from the view's ids. It must run before any of these
            // fields is read.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the loading footer; nothing is bound to it.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public class NotificationElementRatingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buttonRateNow)
        protected TextView buttonRateNow;

        public NotificationElementRatingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the alternatives row; binding it only sends tracking.
     */
    public class AlternativeViewHolder extends RecyclerView.ViewHolder {
        public AlternativeViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The click listener is set when the holder is created, so no fields are bound here.
     */
    public class NotificationFilterItemViewHolder extends RecyclerView.ViewHolder {

        public NotificationFilterItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class NotificationElementAlternativeHotelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alternativeHotelCloseButton)
        protected ImageView closeButton;
        @BindView(R.id.alternativeHotelTitleTextView)
        protected TextView title;
        @BindView(R.id.alternativeHotelClaimTextView)
        protected TextView claim;
        @BindView(R.id.alternativeHotelTitleContainer)
        protected LinearLayout titleContainer;
        /**
         * Live title-visibility subscription, kept so the next bind of this holder can cancel it.
         */
        Subscription subscription;

        public NotificationElementAlternativeHotelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SortingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sortingListHeaderButton)
        protected TrivagoButton sortingListHeaderButton;
        @BindView(R.id.sortingListHeaderExplanation)
        protected TrivagoTextView sortingListHeaderExplanation;
        /**
         * Live focused-order subscription from the last bind, cancelled on rebind.
         */
        Subscription subscription;

        public SortingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * OptionalHeaderViewHolder represents a holder which creates a container to hold any possible view thrown in from
     * the outside.
     */
    public class OptionalHeaderViewHolder extends RecyclerView.ViewHolder {
        public OptionalHeaderViewHolder() {
            // The itemView is a new LinearLayout with no layout resource, and getContainer relies
            // on this to cast it back.
            super(new LinearLayout(RegionSearchListAdapter.this.context));
            // Full width, with height wrapping the single header view added at bind time.
            getContainer().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        public LinearLayout getContainer() {
            return (LinearLayout) this.itemView;
        }
    }

    /**
     * Called through a posted message each time the last row is bound.
     */
    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    /**
     * Called after a removeHeaderViewLater removal has been applied and the list notified.
     */
    public interface OnHeaderViewRemovedListener {
        void onHeaderViewRemoved(View v);
    }
}
