/*
 * Keeps the user's bookmarks in memory and writes every change through to a disk controller,
 * reading from disk whenever the in-memory list is null or empty. getBookmarks is the read path,
 * and it refills the shared bookmarks field as a side effect. The hotel lookup, add and per-hotel
 * removal all go through getBookmarks before they touch that field, while removeBookmark uses the
 * field as it stands.
 */
package com.jalrenia.memberarea.utils;

import android.content.Context;

import com.jalrenia.memberarea.network.search.models.Bookmark;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BookmarksCache {

    private static BookmarksCache instance;
    List<Bookmark> bookmarks;
    private BookmarksDiskController diskController;

    /**
     * Creates the shared instance lazily, and synchronized keeps two threads from each building
     * one.
     */
    public synchronized static BookmarksCache getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarksCache(new BookmarksDiskController(context));
        }

        return instance;
    }

    public BookmarksCache(BookmarksDiskController diskController) {
        this.diskController = diskController;
    }

    public Observable<Boolean> isBookmarkedForHotel(Integer hotelId) {
        return getBookmarks().flatMap(
                bookmarkList -> {
                    if (bookmarkList != null) {
                        for (Bookmark bookmark : bookmarkList) {
                            // Matching is by hotel id via equals, so the first match returns true,
                            // and a null or empty list gives false.
                            if (bookmark.hotel.id.equals(hotelId)) {
                                return Observable.just(true);
                            }
                        }
                    }
                    return Observable.just(false);
                }
        );
    }

    public List<Bookmark> removeBookmark(Bookmark bookmark) {
        // Disk is written only when the list actually changed, and the field is used as already
        // loaded without reading disk first.
        if (bookmarks.remove(bookmark)) {
            diskController.saveBookmarks(bookmarks);
        }

        return bookmarks;
    }

    public void removeBookmarkForHotel(Integer hotelId) {
        getBookmarks().subscribe(bookmarks -> {
            if (bookmarks == null) {
                return;
            }
            for (Bookmark bookmark : bookmarks) {
                if (bookmark.hotel.id.equals(hotelId)) {
                    removeBookmark(bookmark);
                    // Stopping at the first match also avoids continuing to iterate a list that
                    // removeBookmark has just modified.
                    break;
                }
            }
        });
    }

    // Uses the in-memory list if it has entries, otherwise falls back to the stored list
    public Observable<List<Bookmark>> getBookmarks() {
        return Observable
                .just(bookmarks)
                .flatMap(
                        result -> {
                            // The error is only a signal, because onErrorResumeNext swaps it for
                            // the disk load, so a null or empty field always leads to a disk read.
                            if (result != null && !result.isEmpty()) {
                                return Observable.just(result);
                            }
                            else {
                                return Observable.error(new Throwable("Empty List"));
                            }
                        }
                )
                .onErrorResumeNext(diskController.loadBookmarks())
                .doOnNext(result -> bookmarks = result);
    }

    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        diskController.saveBookmarks(this.bookmarks);
    }

    public void clearBookmarks() {
        // With the field set to null, the next getBookmarks reads disk, which the next line
        // empties.
        bookmarks = null;
        diskController.clearBookmarks();
    }

    public void addBookmark(Bookmark bookmark) {
        if (bookmark != null) {
            // Loading first fills the field from disk, so the new bookmark is appended to the
            // stored list rather than starting a fresh one, and an entry already equal to it is
            // not added twice.
            getBookmarks().subscribe(stored -> {
            if (bookmarks == null) {
                bookmarks = new ArrayList<>();
            }

            if (!bookmarks.contains(bookmark)) {
                bookmarks.add(bookmark);
            }

            diskController.saveBookmarks(bookmarks);
            });
        }
    }
}
