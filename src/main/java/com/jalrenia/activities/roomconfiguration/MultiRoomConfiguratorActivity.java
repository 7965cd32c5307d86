/*
 * Shows a full-screen screen where the user edits a list of rooms, then hands that list and a room
 * type back to the caller. onCreate binds views, restores saved state and wires the hairline and
 * add-button listeners. onPostCreate then fills the room container from saved state, or else from
 * the intent arguments, or else with one default room. instanceState is the shared store: it is
 * refilled from the container on save and read again on restore. The done button packs the
 * container's rooms into a result intent and finishes, while back only records a tracking event
 * before closing.
 */
package com.jalrenia.activities.roomconfiguration;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrenia.activities.roomconfiguration.bundles.MultiRoomConfiguratorActivityArguments;
import com.jalrenia.activities.roomconfiguration.bundles.MultiRoomConfiguratorActivityInstanceState;
import com.jalrenia.activities.roomconfiguration.bundles.MultiRoomConfiguratorActivityResults;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.ui.views.filter.roomselection.MultiRoomSelectionContainer;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.events.RoomTypeChangedEvent;
import com.jalrenia.youzhan.R;

public class MultiRoomConfiguratorActivity extends AppCompatActivity
{
    //region Private Fields

    @BindView(R.id.groupDialogTitle)
    protected TextView mGroupDialogTitle;
    @BindView(R.id.multiRoomSelectionContainer)
    protected MultiRoomSelectionContainer mMultiRoomSelectionContainer;
    @BindView(R.id.addRoomButton)
    protected Button mAddRoomButton;
    @BindView(R.id.multiRoomActivityScrollView)
    protected ScrollView mScrollView;
    @BindView(R.id.multiRoomActivityHairlineTop)
    protected View mHairlineTop;
    @BindView(R.id.multiRoomActivityHairlineBottom)
    protected View mHairlineBottom;

    /**
     * Holds rooms and room type across recreation; restoreFrom runs in onCreate so the values are
     * ready when onPostCreate reads them.
     */
    private final MultiRoomConfiguratorActivityInstanceState instanceState = new MultiRoomConfiguratorActivityInstanceState();
    private TrackingClient trackingClient;

    //endregion

    //region	Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Makes the window match the parent in width and height instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_group_configurator);
        // Binding must come before any of the m-prefixed view fields below are used, or they are
        // still null.
        ButterKnife.bind(this);

        instanceState.restoreFrom(savedInstanceState);

        mAddRoomButton = (Button) findViewById(R.id.addRoomButton);
        mAddRoomButton.setOnClickListener(view -> mMultiRoomSelectionContainer.addRoom());

        //mScrollView Hairline toggle
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // At scroll position zero nothing is hidden above, so the top hairline is not needed.
            if (mScrollView.getScrollY() == 0) //scrolled to top
            {
                mHairlineTop.setVisibility(View.INVISIBLE);
            }
            else
            {
                mHairlineTop.setVisibility(View.VISIBLE); //should show the top hairline
            }
            // Only the sign of the argument matters to canScrollVertically, so this asks whether
            // content is still hidden below the visible area.
            if (mScrollView.canScrollVertically(130)) //not bottom, mHairlineBottom enabling
            {
                mHairlineBottom.setVisibility(View.VISIBLE);
            }
            else
            {
                //mHairlineBottom disabling
                mHairlineBottom.setVisibility(View.INVISIBLE);
            }
        });

        //hide/Show add button when max room count reached
        mMultiRoomSelectionContainer.observeMaxRoomsReached()
                                    .subscribe(maxRoomsReached -> mAddRoomButton.setVisibility(maxRoomsReached));

        //check layout changes in case a button gets deleted but hairline bottom is still visible
        mScrollView.addOnLayoutChangeListener((mActivityScrollView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The last child's bottom edge marks where the content ends; this needs the scroll
            // view to have at least one child.
            int lastchildbottom = mScrollView.getChildAt(mScrollView.getChildCount() - 1).getBottom();
            // Distance between the visible bottom and the content end, e.g. child bottom 800,
            // height 600 and scrollY 200 give 0, so the bottom hairline is hidden.
            int deltaScrollEnd = lastchildbottom - (mScrollView.getHeight() + mScrollView.getScrollY());
            if (deltaScrollEnd == 0)
            {
                mHairlineBottom.setVisibility(View.INVISIBLE);
            }
            else if (mScrollView.isVerticalScrollBarEnabled())
            {
                // If content is left below but the scroll bar is disabled, the hairline keeps
                // whatever visibility it already had.
                mHairlineBottom.setVisibility(View.VISIBLE);
            }
        });

        // The tracking client is used only in onBackPressed.
        trackingClient = ApiDependencyConfiguration.getInstance(this)
                                                   .getTrackingClient();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        //restore activity state if required
        if (instanceState.multiRooms == null || instanceState.multiRooms.isEmpty())
        {
            // The launching intent is read only when saved state held no rooms; the room type is
            // then always taken from it, but its rooms only when the list is non-empty.
            MultiRoomConfiguratorActivityArguments arguments = new MultiRoomConfiguratorActivityArguments();
            arguments.restoreFromIntent(getIntent());

            instanceState.roomButtonType = arguments.roomButtonType;
            if (arguments.multiRooms != null && !arguments.multiRooms.isEmpty())
            {
                instanceState.multiRooms = arguments.multiRooms;
            }
        }

        if (instanceState.multiRooms == null || instanceState.multiRooms.isEmpty())
        {
            //add first room
            int adultCount = instanceState.roomButtonType == RoomTypeChangedEvent.RoomButtonType.GROUP_ROOM ? 3 : 2;
            boolean hasChildren = instanceState.roomButtonType == RoomTypeChangedEvent.RoomButtonType.FAMILY_ROOM;
            // Default first room: GROUP_ROOM gives 3 adults and no children, FAMILY_ROOM gives 2
            // adults with children, and any other type gives 2 adults without children.
            mMultiRoomSelectionContainer.addRoomWithAdults(adultCount, hasChildren);
        }
        else
        {
            mMultiRoomSelectionContainer.setUpWithMultiRooms(instanceState.multiRooms);
        }

        // Any type other than GROUP_ROOM, null included, shows the family title.
        mGroupDialogTitle.setText((instanceState.roomButtonType == RoomTypeChangedEvent.RoomButtonType.GROUP_ROOM ? R.string.room_type_group : R.string.room_type_family));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The container holds the live edits, so its list is copied into instanceState first;
        // without this a recreated screen would fall back to the intent's rooms.
        instanceState.multiRooms = mMultiRoomSelectionContainer.getMultiRoomList();
        instanceState.saveTo(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed()
    {
        // Records the event and closes without calling setResult, so the caller gets none of the
        // edits.
        this.trackingClient.trackPrimaryEvent();
        super.onBackPressed();
    }
    //endregion

    //region UI Callback

    @OnClick(R.id.dialogMultiRoomDoneButton)
    public void doneButtonClicked()
    {
        // The result carries the container's current rooms plus the room type fixed at start-up
        // and is returned with RESULT_OK.
        MultiRoomConfiguratorActivityResults result = new MultiRoomConfiguratorActivityResults();
        result.multiRooms = mMultiRoomSelectionContainer.getMultiRoomList();
        result.roomButtonType = instanceState.roomButtonType;

        setResult(RESULT_OK, result.toIntent());
        finish();
    }

    //endregion
}
