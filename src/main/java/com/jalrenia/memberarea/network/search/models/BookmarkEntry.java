/*
 * Holds one row of a bookmark list: the type marks it as a date header or a bookmark, and date and
 * bookmark carry the matching value, all set once.
 */
package com.jalrenia.memberarea.network.search.models;

import org.joda.time.LocalDate;

/**
 * Wrapper object for a {@link Bookmark} entry.
 *
 */
public class BookmarkEntry {

    public enum BookmarkEntryType {
        DATE,
        BOOKMARK
    }

    public final BookmarkEntryType type;
    public final LocalDate date;
    public final Bookmark bookmark;

    public BookmarkEntry(BookmarkEntryType type, LocalDate date, Bookmark bookmark) {
        this.type = type;
        this.date = date;
        this.bookmark = bookmark;
    }
}
