package com.jalrenia.ui.views.filter.roomselection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/*
Container class for the MultiRoom selection.
Handles multiple MultiRoomSelectionView instances.
 */
public class MultiRoomSelectionContainer extends LinearLayout implements MultiRoomSelectionView.OnMultiRoomViewChangedListener {

    @BindView(R.id.multiRoomLayout)
    protected LinearLayout mMultiRoomLayout;

    // list of MultiRoomSelectionView for easy access to the rows
    private List<MultiRoomSelectionView> roomViews;

    public MultiRoomSelectionContainer(Context context) {
        this(context, null);
    }

    public MultiRoomSelectionContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiRoomSelectionContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Inflate before binding so that mMultiRoomLayout exists before any room is added.
     */
    private void init() {
        inflate(getContext(), R.layout.multi_room_selection_container, this);
        ButterKnife.bind(this);

        // This Linear Layout should have a vertical orientation
        setOrientation(LinearLayout.VERTICAL);

        roomViews = new ArrayList<>();
    }

    private void addRoomView(boolean shouldNotify, MultiRoom multiRoom) {
        // Four rooms is the cap. A fifth add is ignored: no view is created and nobody is
        // notified.
        if (roomViews.size() < 4) {
            final MultiRoomSelectionView multiRoomView = new MultiRoomSelectionView(getContext());
            roomViews.add(multiRoomView);
            multiRoomView.setOnMultiRoomViewChangedListener(this);
            mMultiRoomLayout.addView(multiRoomView);

            // A null room leaves the new row with its own defaults, as when addRoom is used.
            if(multiRoom != null) {
                multiRoomView.setMultiRoom(multiRoom);
            }

            // Relabel after adding so the numbering and delete flags include the new row.
            refreshRoomLabels();

            // check if we have a room count of 4 - if so, notify the parent that it can't allow additional rooms
            if (roomViews.size() >= 4) {
                maxRoomsRelay.call(View.GONE);
            }

            // Only addRoom passes true. Bulk setup and addRoomWithAdults add rooms without telling
            // the listener.
            if (shouldNotify) {
                notifyRoomsChanged();
            }
        }
    }

    /**
     * Emits a View visibility constant: GONE once four rooms exist, VISIBLE after a removal leaves
     * fewer.
     */
    private final PublishRelay<Integer> maxRoomsRelay = PublishRelay.create();

    private void refreshRoomLabels() {
        // Labels are 1-based, so the third row shows the room string followed by " 3". Each row
        // also receives its index with the delete flag.
        for (int i = 0; i < roomViews.size(); i++) {
            roomViews.get(i).setLabel(getContext().getResources().getString(R.string.search_mask_room) + " " + (i + 1));
            roomViews.get(i).setDeletable(true, i);
        }
        if (roomViews.size() == 1) {
            // The only room cannot be deleted
            roomViews.get(0).setDeletable(false, 0);
        }
    }

    public void setUpWithMultiRooms(List<MultiRoom> multiRooms) {
        // The list and the layout are cleared together to keep them in step. Entries after the
        // fourth are dropped by addRoomView.
        roomViews.clear();
        mMultiRoomLayout.removeAllViews();
        for (MultiRoom multiRoom : multiRooms) {
            addRoomView(false, multiRoom);
        }
    }

    /*
    Notifies outside listeners about changes of the selected rooms
     */
    public interface OnMultiRoomSelectionChangedListener {
        void onMultiRoomsChanged(List<MultiRoom> multiRooms);
    }

    private OnMultiRoomSelectionChangedListener changeListener;

    public void setOnMultiRoomSelectionChangedListener(OnMultiRoomSelectionChangedListener listener) {
        changeListener = listener;
    }

    public void addRoom() {
        addRoomView(true, null);
    }

    public Observable<Integer> observeMaxRoomsReached() {
        return maxRoomsRelay.asObservable();
    }

    /*
    try to add a room with the given adults and, if requested, one child
     */
    public void addRoomWithAdults(int numberOfAdults, boolean hasChild) {
        List<Integer> ages = new ArrayList<>();
        if (hasChild) {
            // The one child gets a fixed age of 14.
            ages.add(14);
        }
        MultiRoom multiRoom = new MultiRoom(numberOfAdults, ages);
        addRoomView(false, multiRoom);
    }

    @Override
    public void removeRoomView(MultiRoomSelectionView multiRoomSelectionView) {
        // The last remaining room is never removed; the request is ignored.
        if (roomViews.size() > 1) {
            roomViews.remove(multiRoomSelectionView);
            mMultiRoomLayout.removeView(multiRoomSelectionView);
            refreshRoomLabels();

            // check room count - if we are below 4 rooms, notify
            // the parent that it can allow additional rooms again
            if (roomViews.size() < 4) {
                // This emits on every removal that leaves fewer than four rooms, even if the cap
                // was never reached.
                maxRoomsRelay.call(View.VISIBLE);
            }
            notifyRoomsChanged();
        }
    }

    /**
     * Builds a new list on each call, in on-screen row order.
     */
    public ArrayList<MultiRoom> getMultiRoomList() {
        ArrayList<MultiRoom> rooms = new ArrayList<>();
        for (int i = 0; i < roomViews.size(); i++) {
            rooms.add(roomViews.get(i).getMultiRoom());
        }

        return rooms;
    }

    @Override
    public void notifyRoomsChanged() {
        // Without a listener, the change is dropped.
        if (changeListener != null) {
            changeListener.onMultiRoomsChanged(getMultiRoomList());
        }
    }
}
