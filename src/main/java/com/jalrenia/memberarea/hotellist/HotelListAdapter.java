/*
 * Shows bookmarks as hotel cards in a RecyclerView, using a list the adapter owns. The hotel-list
 * code can replace this list, insert into it or remove from it, and each change sends the matching
 * RecyclerView notification.
 */
package com.jalrenia.memberarea.hotellist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

class HotelListAdapter extends RecyclerView.Adapter<HotelItemViewHolder> {

  private Context context;
  /**
   * Owned list; replaceBookmarks copies entries into it instead of keeping the caller's list.
   */
  private List<Bookmark> bookmarks;
  private final HotelItemViewHolder.HotelItemActionListener actionListener;

  HotelListAdapter(Context context,
      HotelItemViewHolder.HotelItemActionListener actionListener) {
    this.context = context;
    this.bookmarks = new ArrayList<>();
    this.actionListener = actionListener;
  }

  @Override
  public HotelItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new HotelItemViewHolder(parent,
        R.layout.ma_hotel_list_card_layout,
        this.actionListener,
        this.context);
  }

  @Override
  public void onBindViewHolder(HotelItemViewHolder holder, int position) {
    holder.bind(bookmarks.get(position));
  }

  @Override
  public int getItemCount() {
    return bookmarks.size();
  }

  /**
   * Clears and refills the owned list, then redraws every row.
   */
  void replaceBookmarks(List<Bookmark> bookmarkList) {
    if (bookmarks != null) {
      bookmarks.clear();
      bookmarks.addAll(bookmarkList);
      notifyDataSetChanged();
    }
  }

  /**
   * contains uses equals, so a bookmark already present is skipped. pos must lie between 0 and the
   * current size.
   */
  void insertBookmark(Bookmark bookmark, int pos) {
    if (!bookmarks.contains(bookmark)) {
      bookmarks.add(pos, bookmark);
      notifyItemInserted(pos);
    }
  }

  /**
   * i must be a valid index. notifyItemRemoved updates only that row.
   */
  void removeBookmark(int i) {
    bookmarks.remove(i);
    notifyItemRemoved(i);
  }
}
