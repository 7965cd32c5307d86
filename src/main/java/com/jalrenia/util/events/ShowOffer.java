package com.jalrenia.util.events;

/**
 * Asks to open a hotel's offer in the in-app browser: the offer link, the title to show (the
 * hotel name) and the hotel id.
 */
public class ShowOffer {
    public final String url;
    public final String title;
    public final String hotelId;
    public final boolean fromResultList;
    public final boolean compactMode;

    public ShowOffer(String url, String title, String hotelId, boolean fromResultList, boolean compactMode) {
        this.url = url;
        this.title = title;
        this.hotelId = hotelId;
        this.fromResultList = fromResultList;
        this.compactMode = compactMode;
    }
}
