/*
 * Lets ButterKnife bind the date header holder: bind returns a binding that assigns both text
 * views immediately and can clear them later.
 */
package com.jalrenia.memberarea.adapters.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookmarksRecyclerViewDateViewHolder_ViewBinder implements ViewBinder<BookmarksRecyclerViewDateViewHolder> {
  @Override public Unbinder bind(Finder finder, BookmarksRecyclerViewDateViewHolder target, Object source) {
    return new BookmarksRecyclerViewDateViewHolder_ViewBinding<>(target, finder, source);
  }
}
