package com.jalrenia.util.events;

/**
 * A room type button was tapped; carries where the button is, so the room type menu can open at
 * it: its left edge and width on screen and its top within its parent.
 */
public class RoomTypeSelectionButtonClicked {
    public final int left;
    public final int top;
    public final int width;

    public RoomTypeSelectionButtonClicked(int left, int top, int width) {
        this.left = left;
        this.top = top;
        this.width = width;
    }
}
