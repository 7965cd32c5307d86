/*
 * Turns a flat list of bookmark entries, each either a date header or a bookmark, into
 * RecyclerView rows of two kinds. getItemViewType maps each entry's type to one of two view-type
 * ints. onCreateViewHolder builds the matching holder from that int, and onBindViewHolder fills it
 * from the entry at the same position. A list of bookmarks marked as in deletion is kept across
 * binds so that their rows show a progress bar instead of the overflow icon. Both updateList and
 * markBookmarkAsInDeletion redraw every row.
 */
package com.jalrenia.memberarea.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrenia.R;
import com.jalrenia.memberarea.adapters.viewholders.BookmarksRecyclerViewAdapterViewHolder;
import com.jalrenia.memberarea.adapters.viewholders.BookmarksRecyclerViewDateViewHolder;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.memberarea.network.search.models.BookmarkEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the bookmarks RecyclerView
 */

public class BookmarksRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ints returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; any entry type other than DATE gets BOOKMARK_VIEW_TYPE.
     */
    private static final int DATE_HEADER_VIEW_TYPE = 0;
    private static final int BOOKMARK_VIEW_TYPE = 1;

    /**
     * May be null, in which case getItemCount reports 0 and RecyclerView never asks for a
     * position.
     */
    private List<BookmarkEntry> mBookmarkEntries;
    private final BookmarksRecyclerViewAdapterViewHolder.BookmarkActionListener mBookmarkActionListener;
    /**
     * Bookmarks whose rows show a progress bar; contains and remove match entries through Bookmark
     * equality.
     */
    private final List<Bookmark> mBoomarksMarkedAsInDeletion = new ArrayList<>();

    public BookmarksRecyclerViewAdapter(List<BookmarkEntry> bookmarkEntries, BookmarksRecyclerViewAdapterViewHolder.BookmarkActionListener bookmarkActionListener) {
        this.mBookmarkActionListener = bookmarkActionListener;
        updateList(bookmarkEntries);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DATE_HEADER_VIEW_TYPE){
            return new BookmarksRecyclerViewDateViewHolder(parent, R.layout.favorites_date_header_list_item);
        } else {
            BookmarksRecyclerViewAdapterViewHolder viewHolder = new BookmarksRecyclerViewAdapterViewHolder(parent,
                    R.layout.favorites_list_item, parent.getContext());
            // Every bookmark holder gets the one listener passed to the adapter's constructor.
            viewHolder.setBookmarkActionListener(mBookmarkActionListener);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == DATE_HEADER_VIEW_TYPE){
            BookmarksRecyclerViewDateViewHolder dateViewHolder = (BookmarksRecyclerViewDateViewHolder) holder;
            dateViewHolder.bind(mBookmarkEntries.get(position).date);
        } else {
            final BookmarksRecyclerViewAdapterViewHolder bookmarksViewHolder = (BookmarksRecyclerViewAdapterViewHolder) holder;
            // Reset on every bind so a recycled row starts white whatever background it had
            // before.
            bookmarksViewHolder.itemView.setBackgroundColor(Color.WHITE);
            Bookmark bookmark = mBookmarkEntries.get(position).bookmark;
            bookmarksViewHolder.bind(bookmark);
            // Example: after markBookmarkAsInDeletion(b, true), the row bound to b shows the
            // progress bar and hides the overflow icon until b is unmarked.
            bookmarksViewHolder.setShowsProgressBar(mBoomarksMarkedAsInDeletion.contains(bookmark));
        }
    }

    @Override
    public int getItemCount() {
        return mBookmarkEntries == null ? 0 : mBookmarkEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        switch (mBookmarkEntries.get(position).type) {
            case DATE:
                return DATE_HEADER_VIEW_TYPE;
            default:
                return BOOKMARK_VIEW_TYPE;
        }
    }

    /**
     * Keeps the passed list by reference, not a copy, then redraws all rows; later edits to that
     * list show only after the next notify.
     */
    public void updateList(List<BookmarkEntry> bookmarksEntries) {
        mBookmarkEntries = bookmarksEntries;
        notifyDataSetChanged();
    }

    /**
     * Marking the same bookmark twice stores it twice, and each unmark removes one copy, so the
     * progress bar stays until every copy is gone; notifyDataSetChanged rebinds all rows, not just
     * the affected one.
     */
    public void markBookmarkAsInDeletion(Bookmark bookmark, boolean isInDeletion) {
        if (isInDeletion){
            mBoomarksMarkedAsInDeletion.add(bookmark);
        } else {
            mBoomarksMarkedAsInDeletion.remove(bookmark);
        }
        notifyDataSetChanged();
    }
}
