package com.jalrenia.activities.roomconfiguration.bundles;

import com.jalrenia.models.MultiRoom;
import com.jalrenia.util.IcicleBundle;
import com.jalrenia.util.events.RoomTypeChangedEvent;

import icepick.State;

import java.util.ArrayList;

/**
 * multi room configurator instance state class: the rooms being configured and the room type they
 * are for
 */
public class MultiRoomConfiguratorActivityInstanceState extends IcicleBundle
{
    @State public ArrayList<MultiRoom> multiRooms;
    @State public RoomTypeChangedEvent.RoomButtonType roomButtonType;
}
