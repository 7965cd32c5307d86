/*
 * Lets ButterKnife bind the bookmark row holder: bind returns a binding that assigns its views at
 * once and can clear them later.
 */
package com.jalrenia.memberarea.adapters.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookmarksRecyclerViewAdapterViewHolder_ViewBinder implements ViewBinder<BookmarksRecyclerViewAdapterViewHolder> {
  @Override public Unbinder bind(Finder finder, BookmarksRecyclerViewAdapterViewHolder target, Object source) {
    return new BookmarksRecyclerViewAdapterViewHolder_ViewBinding<>(target, finder, source);
  }
}
