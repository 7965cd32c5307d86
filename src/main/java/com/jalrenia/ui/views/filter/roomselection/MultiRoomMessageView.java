/*
 * Shows a dismissible list header saying which rooms the prices are for. setMultiRooms builds one
 * text piece per room from plural resources, joins the pieces, and places them into the message
 * string. It also wires the close icon to remove the view from the given adapter.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.adapter.regionsearch.RegionSearchListAdapter;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.youzhan.R;

import java.util.List;

/**
 * Header of the hotel list telling for which rooms the prices are, e.g. "Prices are for 2 adults;
 * 1 adult and 1 child". The close icon removes it from the list.
 */
public class MultiRoomMessageView extends LinearLayout {

    @BindView(R.id.multiRoomMessageClose)
    protected ImageView mMultiRoomMessageClose;
    @BindView(R.id.multiRoomMessageText)
    protected TextView mMultiRoomMessageText;

    public MultiRoomMessageView(Context context) {
        this(context, null);
    }

    public MultiRoomMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.multi_room_message_view, this);
        ButterKnife.bind(this);
    }

    public void setMultiRooms(RegionSearchListAdapter adapter, List<MultiRoom> multiRooms) {
        StringBuilder rooms = new StringBuilder();
        for (MultiRoom multiRoom : multiRooms) {
            // Rooms are separated by "; ", so the separator goes before every room except the
            // first.
            if (rooms.length() > 0) {
                rooms.append("; ");
            }
            int adults = multiRoom.getAdults();
            rooms.append(getResources().getQuantityString(R.plurals.multi_room_adults, adults, adults));
            int children = multiRoom.getChildren().size();
            // A room without children adds only the adults text. One with children gets a space
            // and the children text, e.g. one adult and one child give the adults plural for 1, a
            // space, then the children plural for 1.
            if (children > 0) {
                rooms.append(' ').append(getResources().getQuantityString(R.plurals.multi_room_children, children, children));
            }
        }
        // An empty list leaves the rooms part empty.
        mMultiRoomMessageText.setText(getContext().getString(R.string.multi_room_message, rooms));

        // The listener is replaced on each call, so the close icon acts on the adapter given most
        // recently.
        mMultiRoomMessageClose.setOnClickListener(view -> adapter.removeHeaderViewLater(this));
    }
}
