/*
 * Drives the horizontal card strip over the multi-hotel map and keeps it in step with the markers.
 * The constructor wires a pager-style snap helper, a horizontal LinearLayoutManager, a
 * MapElementAdapter and a scroll listener onto the given RecyclerView. When a user drag comes to
 * rest on a new card, the hotel is reported to the TrivagoListListener and the swipe direction is
 * tracked. scrollToMarker and centerOnMarker go the other way: they find a marker's card by hotel
 * id and move the strip to it, without triggering the selection callback.
 */
package com.jalrenia.maps.controller;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

import com.jalrenia.maps.adapter.MapElementAdapter;
import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;

import java.util.List;

/**
 * Holds onto the logic for the recyclerview with the swipeable map cards.
 */

public class TrivagoSwipeableMapElements {
    private final RecyclerView recyclerView;
    private final MapElementAdapter adapter;
    /**
     * Card position held before the current drag. It starts at 0 and is compared on idle to decide
     * whether, and which way, the user swiped.
     */
    private int lastSnappedPosition;
    /**
     * True from the first drag event until the next idle state, so only user-driven scrolls report
     * a selection.
     */
    private boolean dragging;

    private TrivagoListListener listListener;
    private final TrackingClient trackingClient;
    private final Integer searchId;

    public TrivagoSwipeableMapElements(Context context, Integer searchId, RecyclerView recyclerView, AbstractTrivagoMultiHotelMap.TrivagoMapListener listener) {
        ApiDependencyConfiguration apiDependencyConfiguration = (ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("ApiDependencyConfiguration");
        this.trackingClient = apiDependencyConfiguration.getTrackingClient();
        this.searchId = searchId;

        this.recyclerView = recyclerView;
        SnapHelper snapHelper = new PagerSnapHelper();

        this.adapter = new MapElementAdapter(listener);


        snapHelper.attachToRecyclerView(this.recyclerView);

        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleScrollState(newState);
            }
        });
    }

    /**
     * The settling state is ignored, so dragging stays set through a fling until the strip becomes
     * idle.
     */
    private void handleScrollState(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int snapPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Example: a drag from card 2 to card 3 stores 2 when the drag starts. On idle, card 3
            // is fully visible and differs from 2, so hotel 3 is selected, direction "2" is
            // tracked and 3 becomes the new baseline.
            if (dragging && snapPosition != RecyclerView.NO_POSITION && snapPosition != lastSnappedPosition) {
                IHotel hotel = this.adapter.getHotels().get(snapPosition);

                if (this.listListener != null)
                    this.listListener.onHotelSelected(hotel);

                this.trackingClient.trackEvent(0, searchId, TrackingParameter.MAP_ELEMENT_SWIPE_DIRECTION.intValue(),
                        snapPosition < lastSnappedPosition ? "1" : "2");
                lastSnappedPosition = snapPosition;
            }
            // Cleared on every idle state, including after a programmatic scroll, so the next drag
            // records a fresh start.
            dragging = false;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A second drag that begins while the strip is still settling keeps the first drag's
            // start, so the whole gesture is measured from where it began.
            if (!dragging) {
                int dragStart = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (dragStart != RecyclerView.NO_POSITION)
                    lastSnappedPosition = dragStart;
            }
            dragging = true;
        }
    }

    /**
     * Scans linearly, comparing each hotel's id as a string with the marker title, and returns the
     * first match or -1. With ids 10 and 20, title "20" gives 1; title "30" runs the loop to 2,
     * which equals itemCount, so it gives -1.
     */
    private int indexOfMarker(final AbstractTrivagoMarker marker) {
        int targetPosition = 0;
        int itemCount = this.adapter.getItemCount();
        for (targetPosition = 0; targetPosition < itemCount; targetPosition++) {
            IHotel hotelAtPosition = this.adapter.getHotels().get(targetPosition);
            if (String.valueOf(hotelAtPosition.getHotelId()).equals(marker.getTitle())) {
                break;
            }
        }
        return targetPosition < itemCount ? targetPosition : -1;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * Replaces the adapter's list and redraws every card; lastSnappedPosition is not reset.
     */
    public void setHotels(List<IHotel> hotels) {
        this.adapter.setHotels(hotels);
        this.adapter.notifyDataSetChanged();
    }

    public void scrollToMarker(AbstractTrivagoMarker marker) {
        int targetPosition = indexOfMarker(marker);

        if (targetPosition >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();

            int visibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition();

            //If the target (marker) is more than 5 indexes away from the currently visible one
            //Scroll to a location 5 indexes away before scrolling to the target.
            if (Math.abs(visibleIndex - targetPosition) > 5) {
                // Example: visible card 2 and target 20 differ by 18, which is more than 5, so the
                // strip jumps to 15 and only the last five cards are animated.
                if (targetPosition > visibleIndex) {
                    recyclerView.scrollToPosition(targetPosition - 5);
                } else {
                    recyclerView.scrollToPosition(targetPosition + 5);
                }
            }
            this.recyclerView.smoothScrollToPosition(targetPosition);
        }
    }

    public void centerOnMarker(AbstractTrivagoMarker marker) {
        int markedIndex = indexOfMarker(marker);
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();

        int visibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Nothing happens when no card is fully visible or the marker has no card.
        if (visibleIndex >= 0 && markedIndex >= 0) {
            if (markedIndex != visibleIndex) {
                // The first and last cards are only scrolled into view rather than centred.
                if (markedIndex > 0 && markedIndex < adapter.getItemCount() - 1) {
                    //scroll so that the marked card ends up in the middle of the screen
                    // The first child's width is taken as every card's width.
                    View view = recyclerView.getChildAt(0);
                    // Example: card width 300, screen width 1080, markedIndex 3. offset is 3.5*300
                    // - 540 = 510, and the call receives 900 - 510 = 390. That puts the card's
                    // left edge at 390 and its centre at 540. The index cancels out, leaving half
                    // the screen width minus half a card.
                    float offset = (markedIndex + 0.5f) * view.getWidth() - Resources.getSystem().getDisplayMetrics().widthPixels / 2;
                    layoutManager.scrollToPositionWithOffset(markedIndex, (int) (markedIndex * view.getWidth() - offset));
                } else {
                    recyclerView.scrollToPosition(markedIndex);
                }
            }
        }
    }

    public void setListListener(TrivagoListListener listListener) {
        this.listListener = listListener;
    }

    /**
     * A single-method callback, so a lambda can be passed to setListListener; it receives the
     * hotel of the card the user swiped to.
     */
    @FunctionalInterface
    public interface TrivagoListListener {
        void onHotelSelected(IHotel hotel);
    }
}
