package com.jalrenia.activities.roomconfiguration.bundles;

import com.jalrenia.activities.extras.IcicleIntentResults;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.util.events.RoomTypeChangedEvent;

import icepick.State;

import java.util.ArrayList;

/**
 * multi room configurator result class: the configured rooms and the room type they are for
 */
public class MultiRoomConfiguratorActivityResults extends IcicleIntentResults
{
    @State public ArrayList<MultiRoom> multiRooms;
    @State public RoomTypeChangedEvent.RoomButtonType roomButtonType;
}
