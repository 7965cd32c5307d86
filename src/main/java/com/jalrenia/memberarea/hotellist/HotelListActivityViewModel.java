/*
 * Backs a screen listing the user's bookmarked hotels by turning input relays into observable
 * outputs for loading, list, empty, refresh and error states. The constructor wires every
 * subscription, so emissions on the public relays are handled from then on. Each loadTrigger
 * emission fetches favorites from the search API after the cached bookmarks have been emitted
 * first. Non-empty results replace the held list and the cache. removeFavorite tracks the removal
 * and calls the API, then refreshes or reports a failure with the bookmark and its position.
 */
package com.jalrenia.memberarea.hotellist;

import android.content.Context;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.memberarea.utils.BookmarksCache;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.SearchTrackingClient;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.v2api.models.Pair;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class HotelListActivityViewModel extends RxViewModel {

  final SearchApi searchApi;
  final BookmarksCache bookmarksCache;
  /**
   * Last non-empty list seen; starts empty and is never replaced by an empty result.
   */
  List<Bookmark> bookmarks;
  private final RegionSearchParameter regionParameter;
  private final SearchTrackingClient searchTrackingClient;
  final PublishRelay<List<Bookmark>> bookmarkListRelay = PublishRelay.create();
  private final PublishRelay<String> deleteErrorRelay = PublishRelay.create();
  final PublishRelay<Void> emptyRelay = PublishRelay.create();
  final PublishRelay<Void> refreshRelay = PublishRelay.create();
  final PublishRelay<String> errorMessageRelay = PublishRelay.create();
  final PublishRelay<Boolean> isLoadingRelay = PublishRelay.create();
  /**
   * Each emission starts one favorites request.
   */
  public final PublishRelay<Void> loadTrigger = PublishRelay.create();
  public final PublishRelay<Bookmark> removeFavoriteRelay = PublishRelay.create();
  public final PublishRelay<Bookmark> trackHotelRelay = PublishRelay.create();
  /**
   * Emits the bookmark and its list position when the removal call throws.
   */
  public final PublishRelay<Pair<Bookmark, Integer>> removeFailedRelay = PublishRelay.create();
  final TrivagoSearchManager searchManager;
  final TrackingClient trackingClient;


  public Observable<List<Bookmark>> getBookmarkList() {
    return bookmarkListRelay.asObservable();
  }

  public Observable<String> getErrorMessages() {
    return errorMessageRelay.asObservable();
  }

  public Observable<String> getDeleteErrors() {
    return deleteErrorRelay.asObservable();
  }

  public Observable<Void> getRefreshes() {
    return refreshRelay.asObservable();
  }

  public Observable<Boolean> getLoading() {
    return isLoadingRelay.asObservable();
  }

  public Observable<Void> getEmptyStates() {
    return emptyRelay.asObservable();
  }

  public HotelListActivityViewModel(
      Context context,
      SearchApi searchApi,
      BookmarksCache bookmarksCache,
      TrackingClient trackingClient,
      TrivagoSearchManager searchManager,
      RegionSearchParameter regionParameter,
      SearchTrackingClient searchTrackingClient) {

    super(context);

    this.searchApi = searchApi;
    this.bookmarksCache = bookmarksCache;
    this.trackingClient = trackingClient;
    this.searchManager = searchManager;
    bookmarks = new ArrayList<>();
    this.regionParameter = regionParameter;
    this.searchTrackingClient = searchTrackingClient;
    // PublishRelay does not replay, so the relays must be wired here before any view emits on
    // them.
    subscribe();
  }

  /**
   * A false result only emits a delete error, while a thrown error also emits removeFailedRelay.
   */
  public void removeFavorite(Bookmark bookmark, Integer pos) {
    // Track
    Map<Integer, Integer[]> data = new HashMap<>();
    data.put(TrackingParameter.FAVORITE_REMOVE_DETAIL_KEY, new Integer[] { TrackingParameter.FAVORITE_REMOVE_DETAIL_VALUE });
    // The detail map holds one key mapped to a one-element array.
    trackingClient.trackEventWithCounts(0,
        searchManager.getSuggestionId(),
        TrackingParameter.FAVORITE_REMOVE_EVENT,
        String.valueOf(bookmark.hotel.id),
        data);

    searchApi.removeFavorite(bookmark.hotel.id, bookmark.hotel.location.pathId)
        .subscribe(result -> {
          if (result.result) {
            // The cache entry is removed after refreshRelay emits, so refresh subscribers still
            // see the bookmark in the cache.
            refreshRelay.call(null);
            bookmarksCache.removeBookmark(bookmark);
          } else {
            showDeleteError();
          }
        }, throwable -> {
          showDeleteError();
          removeFailedRelay.call(new Pair<>(bookmark, pos));
        });
  }

  final void showDeleteError() {
    String deleteError = getContext().getString(R.string.hotel_details_deleting_hotel_error_info_text);
    deleteErrorRelay.call(deleteError);
  }

  private void subscribe() {

    // concatMap runs one request per trigger in order, and a later trigger waits until the earlier
    // request completes.
    loadTrigger.concatMap(v -> {
      isLoadingRelay.call(true);
      // Request errors are reported through showLoadError and turned into an empty stream, so the
      // outer subscription survives and later triggers still load.
      return searchApi.getFavorites().onErrorResumeNext(throwable -> {
        showLoadError(throwable);
        return Observable.<List<Bookmark>>empty();
      });
    }).startWith(bookmarksCache.getBookmarks())

        .subscribe(cachedBookmarks -> {

          // An empty or null result leaves the held list and the cache untouched.
          if (cachedBookmarks != null && !cachedBookmarks.isEmpty()) {
            bookmarks = cachedBookmarks;
            bookmarksCache.setBookmarks(cachedBookmarks);
          }

          isLoadingRelay.call(false);

          // For example, with 3 bookmarks held and an empty server result, the field and cache
          // keep 3, but emptyRelay still fires.
          if (cachedBookmarks != null && !cachedBookmarks.isEmpty() && !bookmarks.isEmpty()) {
            bookmarkListRelay.call(bookmarks);
          } else {
            emptyRelay.call(null);
          }
        }, this::showLoadError);

    trackHotelRelay.subscribe(bookmark -> {

      Map<Integer, Integer[]> data = new HashMap<>();
      data.put(TrackingParameter.BOOKMARK_TRACK_DETAIL_KEY, new Integer[] { TrackingParameter.BOOKMARK_TRACK_DETAIL_VALUE });
      trackingClient.trackEventWithCounts(0,
          searchManager.getSuggestionId(),
          TrackingParameter.BOOKMARK_TRACK_EVENT,
          String.valueOf(bookmark.hotel.id),
          data );
    });

  }

  /**
   * When the error carries a message, that message is shown. Otherwise the view falls back to the
   * last held list, or to the empty state if none is held.
   */
  private void showLoadError(Throwable throwable) {

    final AccountsApiError apiError = AccountsApiError.from(throwable);
    isLoadingRelay.call(false);

    if (apiError.message != null) {
      errorMessageRelay.call(apiError.message);
    } else if (bookmarks.isEmpty()) {
      emptyRelay.call(null);
    } else {
      bookmarkListRelay.call(bookmarks);
    }
  }

}
