package com.jalrenia.models;

import com.jalrenia.memberarea.network.search.models.Bookmark;

import org.json.JSONObject;

/**
 * Suggestion that searches again for a bookmarked hotel: the hotel is the item, its location the
 * path. Stored JSON carries the "bookmark_suggestion" type code.
 */
public class BookmarkSuggestion extends Suggestion {

    public BookmarkSuggestion(Bookmark bookmark) {
        super(bookmark.hotel.name, bookmark.hotel.location.pathId, bookmark.hotel.id,
                SuggestionType.BOOKMARK_SEARCH, bookmark.hotel.city, null);
    }

    private BookmarkSuggestion(JSONObject json) {
        super(json);
    }

    public static BookmarkSuggestion fromJson(JSONObject json) {
        return new BookmarkSuggestion(json);
    }

    /**
     * The hotel name, shown in the search field.
     */
    public String getSearchText() {
        return getSuggestionText();
    }
}
