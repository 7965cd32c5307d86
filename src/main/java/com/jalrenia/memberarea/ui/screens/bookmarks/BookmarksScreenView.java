/*
 * Shows the bookmark list and passes row actions on to a BookmarksScreenViewModel. The constructor
 * inflates and binds the layout, sets up the recycler view and an adapter whose callbacks call the
 * view model's search, share and remove methods, and then asks the view model to load. Once
 * attached, the view subscribes to the view model's streams. Received lists fill the adapter, and
 * an empty result shows the empty container. Deletion state marks rows, deletion failures show an
 * error snackbar, share intents start an activity, and the loading flag drives the refresh
 * spinner.
 */
package com.jalrenia.memberarea.ui.screens.bookmarks;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.R;
import com.jalrenia.memberarea.adapters.BookmarksRecyclerViewAdapter;
import com.jalrenia.memberarea.adapters.viewholders.BookmarksRecyclerViewAdapterViewHolder;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.memberarea.network.search.models.BookmarkEntry;
import com.jalrenia.ui.SimpleDividerItemDecoration;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class BookmarksScreenView extends FrameLayout {

    @BindView(R.id.emptyBookmarksContainer)
    protected LinearLayout mEmptyBookmarksContainer;

    @BindView(R.id.bookmarksSwipeRefreshLayout)
    protected SwipeRefreshLayout mBookmarksSwipeRefreshLayout;

    @BindView(R.id.bookmarksRecyclerView)
    protected RecyclerView mBookmarksRecyclerView;

    /**
     * Only the view-model constructor sets this, after the constructor chain has finished; the
     * other constructors leave it null.
     */
    private BookmarksScreenViewModel mViewModel;
    /**
     * Created once in the three-argument constructor, which every other constructor reaches
     * through its this(...) chain.
     */
    private final BookmarksRecyclerViewAdapter mBookmarksRecyclerViewAdapter;

    public BookmarksScreenView(Context context, BookmarksScreenViewModel viewModel) {
        this(context);

        mViewModel = viewModel;
        // The load is requested here, before onAttachedToWindow has subscribed to any of the
        // result streams.
        mViewModel.loadBookmarksCommand.onNext(null);
    }

    public BookmarksScreenView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BookmarksScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookmarksScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this FrameLayout first, so that ButterKnife.bind can find
        // the @BindView ids among the new children.
        inflate(getContext(), R.layout.bookmarks_screen_view, this);
        ButterKnife.bind(this);

        // set background color
        setBackgroundColor(getContext().getResources().getColor(R.color.trv_white));

        // disable pull-to-refresh
        mBookmarksSwipeRefreshLayout.setEnabled(false);

        // set-up RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mBookmarksRecyclerView.setLayoutManager(layoutManager);
        mBookmarksRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // The RecyclerView is told that adapter changes do not change its own size, so it can skip
        // relayout of itself when items change.
        mBookmarksRecyclerView.setHasFixedSize(true);

        // set-up adapter
        mBookmarksRecyclerViewAdapter = new BookmarksRecyclerViewAdapter(null, new BookmarksRecyclerViewAdapterViewHolder.BookmarkActionListener() {

            // Each callback reads mViewModel when the row event happens, not when the listener is
            // built, which is when the field is still null.
            @Override
            public void onBookmarkSelected(Bookmark bookmark) {

                mViewModel.startSearchForBookmark(bookmark);
            }

            @Override
            public void onShareBookmark(Bookmark bookmark) {

                mViewModel.shareBookmark(bookmark);
            }

            @Override
            public void onRemoveBookmark(Bookmark bookmark) {

                mViewModel.removeBookmark(bookmark);
            }
        });

        mBookmarksRecyclerView.setAdapter(mBookmarksRecyclerViewAdapter);
    }

    /**
     * Every handler reads mViewModel, so only a view built with the view-model constructor can be
     * attached. Each subscription is bound to this view through RxLifecycle.bindView, so it ends
     * on detach and is made again on the next attach. observeOn moves every handler to the main
     * thread before it touches views.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Observable's subscriptions

        // for new received bookmarks
        mViewModel.onBookmarksReceivedSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    // The entries are the bookmarks grouped under their date headers.
                    List<BookmarkEntry> bookmarks = o;

                    // make sure empty view is hidden and recyclerview is visible
                    mBookmarksRecyclerView.setVisibility(View.VISIBLE);
                    // An empty result also comes through onEmptyBookmarksSubject, which reverses
                    // these visibilities.
                    mEmptyBookmarksContainer.setVisibility(View.GONE);

                    // present bookmarks in the recycler view
                    mBookmarksRecyclerViewAdapter.updateList(bookmarks);
                });

        // when the loaded bookmark list is empty; an empty state replayed from before a later list
        // is passed over
        mViewModel.onEmptyBookmarksSubject
                .filter(o -> mViewModel.onBookmarksReceivedSubject.getValue().isEmpty())
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    // show empty view and hide recycler view
                    mBookmarksRecyclerView.setVisibility(View.GONE);
                    mEmptyBookmarksContainer.setVisibility(View.VISIBLE);
                });

        // for when a bookmark is being deleted
        mViewModel.onBookmarkDeletionStateChanged
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    // cast pair param
                    Pair<Bookmark, Boolean> pair = (Pair<Bookmark, Boolean>) o;

                    // The unchecked cast expects every emission to be a Pair of Bookmark and
                    // Boolean; the bookmark and its flag are handed to the adapter as they are.
                    mBookmarksRecyclerViewAdapter.markBookmarkAsInDeletion(pair.first, pair.second);
                });

        // for when bookmark could not be deleted
        mViewModel.onBookmarkDeletionFailed
                .compose(RxLifecycle.bindView(this))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    // show trv error snackbar
                    String error = (String) o;
                    // Because of throttleFirst, at most one snackbar appears per second, and
                    // failures within that second are dropped; each emission must be a String
                    // message.
                    TrivagoSnackbar.createTrvErrorSnackbar(this, error).show();
                });

        // for share intent action
        mViewModel.onShareSubject
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    // start activity
                    Intent shareIntent = (Intent) o;
                    // Each emission must be an Intent, and it is started from this view's context.
                    getContext().startActivity(shareIntent);
                });

        // for the loading indicator
        mViewModel.isLoadingBookmarks
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBookmarksSwipeRefreshLayout::setRefreshing);
    }
}
