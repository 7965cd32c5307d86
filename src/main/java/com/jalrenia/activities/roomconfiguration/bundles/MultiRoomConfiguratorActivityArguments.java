package com.jalrenia.activities.roomconfiguration.bundles;

import com.jalrenia.models.MultiRoom;
import com.jalrenia.util.IcicleActivityArguments;
import com.jalrenia.util.events.RoomTypeChangedEvent;

import icepick.State;

import java.util.ArrayList;

/**
 * multi room configurator argument class, which stores the data with Icepick
 */
public class MultiRoomConfiguratorActivityArguments extends IcicleActivityArguments
{
    //region Public Data Fields

    @State public ArrayList<MultiRoom> multiRooms;
    /**
     * Both fields are saved and restored under their field names. Either may be null when the
     * caller did not set it.
     */
    @State public RoomTypeChangedEvent.RoomButtonType roomButtonType;

    //endregion
}
