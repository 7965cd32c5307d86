/*
 * Connects the bookmarks feature to the RxViewModelScreen base: it creates a
 * BookmarksScreenViewModel and builds a BookmarksScreenView around the view model returned by
 * getViewModel. It gives no title for any context.
 */
package com.jalrenia.memberarea.ui.screens.bookmarks;

import android.content.Context;
import android.view.ViewGroup;

import com.jalrenia.memberarea.utils.screeny.RxViewModelScreen;

public class BookmarksScreen extends RxViewModelScreen<BookmarksScreenViewModel> {

    public BookmarksScreen(Context context) {
        super(context);
    }

    @Override
    public BookmarksScreenViewModel createViewModel(Context context) {
        return new BookmarksScreenViewModel(context);
    }

    @Override
    public ViewGroup createScreenView(Context context) {
        return new BookmarksScreenView(context, this.getViewModel());
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }
}
