/*
 * Handles each bind request by creating a new BookmarksScreenView_ViewBinding, which finds the
 * target's views and later clears them.
 */
package com.jalrenia.memberarea.ui.screens.bookmarks;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookmarksScreenView_ViewBinder implements ViewBinder<BookmarksScreenView>
{
	@Override
	public Unbinder bind(Finder finder, BookmarksScreenView target, Object source)
	{
		return new BookmarksScreenView_ViewBinding<>(target, finder, source);
	}
}
