/*
 * Event object carrying which of four room button types was chosen.
 */
package com.jalrenia.util.events;

public class RoomTypeChangedEvent {

    public final RoomButtonType roomType;

    /**
     * The values are SINGLE_ROOM, DOUBLE_ROOM, GROUP_ROOM and FAMILY_ROOM.
     */
    public enum RoomButtonType{
        SINGLE_ROOM,
        DOUBLE_ROOM,
        GROUP_ROOM,
        FAMILY_ROOM
    }

    public RoomTypeChangedEvent(RoomButtonType roomType) {
        this.roomType = roomType;
    }

}
