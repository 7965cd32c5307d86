/*
 * Connects a BookmarksScreenView to its layout. The constructor finds the empty-state container,
 * the swipe-refresh layout and the recycler view by id in the source and assigns them to the
 * view's fields, and unbind() sets those fields back to null.
 */
package com.jalrenia.memberarea.ui.screens.bookmarks;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;

public class BookmarksScreenView_ViewBinding<T extends BookmarksScreenView> implements Unbinder
{
	protected T target;

	public BookmarksScreenView_ViewBinding(T target, Finder finder, Object source)
	{
		this.target = target;

		// Each lookup is required and typed, so a missing id or a view of another class fails
		// here, during binding.
		target.mEmptyBookmarksContainer = finder.findRequiredViewAsType(source, R.id.emptyBookmarksContainer, "field 'mEmptyBookmarksContainer'", LinearLayout.class);
		target.mBookmarksSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.bookmarksSwipeRefreshLayout, "field 'mBookmarksSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mBookmarksRecyclerView = finder.findRequiredViewAsType(source, R.id.bookmarksRecyclerView, "field 'mBookmarksRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		T target = this.target;
		// unbind() may run only once. The target is cleared at the end, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mEmptyBookmarksContainer = null;
		target.mBookmarksSwipeRefreshLayout = null;
		target.mBookmarksRecyclerView = null;

		this.target = null;
	}
}
