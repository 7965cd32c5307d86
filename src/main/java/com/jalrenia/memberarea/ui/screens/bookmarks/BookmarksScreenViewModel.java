/*
 * Keeps the state of the bookmarks screen in Rx subjects that a view subscribes to, and turns user
 * actions into API calls. The constructor connects loadBookmarksCommand to the search API. Each
 * command fetches favourites, stores them in BookmarksCache and publishes them as dated entries
 * through emitBookmarks, and the cached list goes out first. removeBookmark and shareBookmark each
 * run one request and report progress, results or errors on their own subjects. The static
 * createBookmarkEntryListFromBookmarks sorts bookmarks and inserts date headers so the list can be
 * grouped by day.
 */
package com.jalrenia.memberarea.ui.screens.bookmarks;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;

import com.jalrenia.R;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.memberarea.network.search.models.BookmarkEntry;
import com.jalrenia.memberarea.utils.BookmarksCache;
import com.jalrenia.models.BookmarkSuggestion;
import com.jalrenia.models.SocialSharingData;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.interfaces.ErrorCallback;
import com.jalrenia.models.interfaces.SearchCallback;
import com.jalrenia.network.SocialSharingClient;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class BookmarksScreenViewModel extends RxViewModel
    {
        /**
         * Behavior subjects keep their last value and replay it to each new subscriber, so a view
         * that subscribes after a load still gets the current list, error or empty signal.
         */
        public final BehaviorSubject<List<BookmarkEntry>> onBookmarksReceivedSubject = BehaviorSubject.create();
        public final BehaviorSubject<AccountsApiError> onBookmarksDidFailLoadingSubject = BehaviorSubject.create();
        public final BehaviorSubject<Void> onEmptyBookmarksSubject = BehaviorSubject.create();

        /**
         * Carries the bookmark with true while its removal request runs, then the same bookmark
         * with false once the request ends, whatever the outcome.
         */
        public final BehaviorSubject<Pair<Bookmark, Boolean>> onBookmarkDeletionStateChanged = BehaviorSubject.create();
        public final BehaviorSubject<String> onBookmarkDeletionFailed = BehaviorSubject.create();

        /**
         * Publish subjects deliver only to subscribers present at that moment, so a search or
         * share event is not replayed to a view that subscribes later.
         */
        public final PublishSubject<BookmarkSuggestion> onStartSearchForBookmarkSubject = PublishSubject.create();
        /**
         * Set true when a fetch starts and false when it returns or fails; the cached list emitted
         * at construction also sets it false.
         */
        public final BehaviorSubject<Boolean> isLoadingBookmarks = BehaviorSubject.create();
        public final PublishSubject<Intent> onShareSubject = PublishSubject.create();

        // used to trigger loading of bookmarks
        public final PublishSubject<Void> loadBookmarksCommand = PublishSubject.create();

        ////////////////////////////////////////////////////////////////////////////////
        // Member Variables
        ////////////////////////////////////////////////////////////////////////////////
        private final SearchApi mSearchApi;
        private final BookmarksCache mBookmarksCache;
        private final TrackingClient mTrackingClient;
        private final SocialSharingClient mSocialSharingClient;

        ////////////////////////////////////////////////////////////////////////////////
        // Constructors + initialisation
        ////////////////////////////////////////////////////////////////////////////////
        public BookmarksScreenViewModel(final Context applicationContext)
            {
                // Uses the API from SearchApiFactory and the shared cache instance. The other
                // constructor lets both be passed in, while the tracking and sharing clients come
                // from ApiDependencyConfiguration in either case.
                this(applicationContext, SearchApiFactory.createApi(applicationContext), BookmarksCache.getInstance(applicationContext));
            }

        public BookmarksScreenViewModel(final Context applicationContext, final SearchApi searchApi, final BookmarksCache bookmarksCache)
            {
                super(applicationContext);

                this.mSearchApi = searchApi;
                this.mBookmarksCache = bookmarksCache;

                ApiDependencyConfiguration configuration = ApiDependencyConfiguration.getInstance(applicationContext);

                this.mTrackingClient = configuration.getTrackingClient();
                this.mSocialSharingClient = configuration.getSocialSharingClient();

                // concatMap runs one fetch per command, in order, so a command that arrives during
                // a fetch waits until that fetch's observable completes.
                loadBookmarksCommand
                    .concatMap(ignored ->
                        {
                            isLoadingBookmarks.onNext(true);
                            return searchApi.getFavorites();
                        })

                    // A failed fetch is reported here, and retry() subscribes to the commands
                    // again, so a later command still loads.
                    .doOnError(throwable ->
                        {
                            isLoadingBookmarks.onNext(false);

                            onBookmarksDidFailLoadingSubject.onNext(AccountsApiError.from(throwable));
                        })
                    .retry()

                    .startWith(bookmarksCache.getBookmarks())

                    .subscribe(bookmarks ->
                        {
                            isLoadingBookmarks.onNext(false);

                            // The cache is written before the entries go out, so a later removal
                            // works on the latest list. At start the cached list is simply written
                            // back to itself.
                            bookmarksCache.setBookmarks(bookmarks);
                            emitBookmarks(bookmarks);
                        });
            }

        ////////////////////////////////////////////////////////////////////////////////
        // Public Methods
        ////////////////////////////////////////////////////////////////////////////////
        public void removeBookmark(final Bookmark bookmark)
            {
                final Map<Integer, Integer[]> intDetails = new HashMap<>();
                // A single detail value marks this toggle as a removal, and the hotel id goes out
                // as the event label.
                intDetails.put(TrackingParameter.USER_TOGGLED_BOOKMARK_DETAILS_KEY, new Integer[]{ TrackingParameter.USER_TOGGLED_BOOKMARK_DETAILS_VALUE_REMOVE_BOOKMARK });

                mTrackingClient.trackEventWithCounts(0,
                    0,
                    TrackingParameter.USER_TOGGLED_BOOKMARK_TRACKING_EVENT,
                    String.valueOf(bookmark.hotel.id),
                    intDetails);

                // Marks the bookmark as being deleted before the request starts, so the view can
                // show progress at once.
                onBookmarkDeletionStateChanged.onNext(Pair.create(bookmark, true));

                mSearchApi.removeFavorite(bookmark.hotel.id, bookmark.hotel.location.pathId)
                    .subscribe(simpleRequestResult ->
                        {
                            // Both branches clear the flag first, so a view sees the deletion end
                            // before it sees the new list or the error.
                            onBookmarkDeletionStateChanged.onNext(Pair.create(bookmark, false));

                            // A true result drops the bookmark from the cache and emits the list
                            // the cache returns. A false result is handled the same way as a
                            // request that throws.
                            if (simpleRequestResult.result)
                                emitBookmarks(mBookmarksCache.removeBookmark(bookmark));

                            else
                                emitBookmarksDeletionError();
                        },

                        throwable ->
                        {
                            onBookmarkDeletionStateChanged.onNext(Pair.create(bookmark, false));
                            emitBookmarksDeletionError();
                        });
            }

        public void startSearchForBookmark(final Bookmark bookmark)
            {
                // Only wraps the bookmark; whoever subscribes starts the actual search.
                onStartSearchForBookmarkSubject.onNext(new BookmarkSuggestion(bookmark));
            }

        public void shareBookmark(final Bookmark bookmark)
            {
                // On success the callback tracks the share, then builds the share intent from the
                // returned data and emits it. On error nothing is emitted, so no share happens.
                mSocialSharingClient.requestSharingData(null, bookmark.hotel.id, new SearchCallback<SocialSharingData>()
                    {
                        @Override
                        public void onResult(SocialSharingData socialSharingData)
                            {
                                mTrackingClient.trackEvent(0,
                                    0,
                                    TrackingParameter.USER_SHARED_HOTEL_TRACKING_EVENT,
                                    "8");

                                final Intent shareIntent = IntentFactory.createShareIntent(getApplicationContext(), socialSharingData);
                                onShareSubject.onNext(shareIntent);
                            }
                    },

                    new ErrorCallback()
                        {
                            @Override
                            public void onError(String errorMessage)
                                {
                                    // sharing errors are ignored
                                }
                        });
            }

        private void emitBookmarksDeletionError()
            {
                // The message is looked up in the app resources on each failure, not stored.
                final String errorMessage = getApplicationContext().getString(R.string.hotel_details_deleting_hotel_error_info_text);
                onBookmarkDeletionFailed.onNext(errorMessage);
            }

        /**
         * Called both from the load pipeline and after a successful removal, so both paths update
         * the same subjects.
         */
        private void emitBookmarks(List<Bookmark> bookmarks)
            {
                // The entries always go out, so their subject replays the latest list. A null and an
                // empty list then also go to the empty subject, which carries null because its type
                // is Void.
                onBookmarksReceivedSubject.onNext(createBookmarkEntryListFromBookmarks(bookmarks));

                if (bookmarks == null || bookmarks.isEmpty())
                    onEmptyBookmarksSubject.onNext(null);
            }

        ////////////////////////////////////////////////////////////////////////////////
        // Helper Methods
        ////////////////////////////////////////////////////////////////////////////////
        public static List<BookmarkEntry> createBookmarkEntryListFromBookmarks(final List<Bookmark> bookmarks)
            {
                // Returns an empty list, never null, when bookmarks is null. Otherwise the
                // argument list is sorted in place, so the caller's list, and the cached one, is
                // reordered.
                final List<BookmarkEntry> bookmarkEntries = new ArrayList<>();

                if (bookmarks != null)
                    {
                        // the bookmarks need to be sorted by date, newest first, missing timestamps last
                        Collections.sort(bookmarks, new Comparator<Bookmark>()
                            {
                                @Override
                                public int compare(Bookmark lhs, Bookmark rhs)
                                    {
                                        // Returns 1 when lhs should come after rhs, so older or
                                        // missing timestamps sort later. Equal timestamps give 0
                                        // and keep their input order, since Collections.sort is
                                        // stable. Example: timestamps T, null, T+1 sort to T+1, T,
                                        // null.
                                        int comparisonResult = 0;

                                        if (lhs.timestamp == null && rhs.timestamp != null)
                                            comparisonResult = 1;

                                        else if (lhs.timestamp != null && rhs.timestamp == null)
                                            comparisonResult = -1;

                                        else if (lhs.timestamp == null && rhs.timestamp == null)
                                            comparisonResult = 0;

                                        else if (lhs.timestamp.before(rhs.timestamp))
                                            comparisonResult = 1;

                                        else if (lhs.timestamp.after(rhs.timestamp))
                                            comparisonResult = -1;

                                        return comparisonResult;
                                    }
                            });

                        // Day of the last date header added. It is null until the first bookmark,
                        // so the first bookmark always gets a header.
                        LocalDate currentLocalDate = null;

                        // the bookmark entries need to be massaged into a separate list, where each bookmark has
                        // a BookmarkEntry wrapped around it. Furthermore, a BookmarkEntryType.DATE object needs
                        // to be added so the ui knows how to group the bookmarks
                        for (Bookmark bookmark : bookmarks)
                            {
                                LocalDate bookmarkDay = new LocalDate(bookmark.timestamp);

                                // Because the list is sorted newest first, a day earlier than the
                                // current header's day starts a new group. Example: two bookmarks
                                // on one day and one two days earlier give DATE, BOOKMARK,
                                // BOOKMARK, DATE, BOOKMARK.
                                if (currentLocalDate == null || bookmarkDay.isBefore(currentLocalDate))
                                    {
                                        // add a date header entry for the bookmark's day
                                        BookmarkEntry dateEntry = new BookmarkEntry(BookmarkEntry.BookmarkEntryType.DATE, bookmarkDay, null);

                                        bookmarkEntries.add(dateEntry);
                                        currentLocalDate = bookmarkDay;
                                    }

                                // Bookmark entries carry their day as well, while date entries
                                // carry no bookmark.
                                BookmarkEntry bookmarkEntry = new BookmarkEntry(BookmarkEntry.BookmarkEntryType.BOOKMARK, bookmarkDay, bookmark);
                                bookmarkEntries.add(bookmarkEntry);
                            }
                    }

                return bookmarkEntries;
            }
    }
