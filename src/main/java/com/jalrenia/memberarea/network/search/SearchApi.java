/*
 * Retrofit interface for the account and search endpoints. Each method returns an RxJava
 * Observable that makes the request when subscribed. Through the SearchApiFactory proxy, methods
 * marked @ProtectedResource get an access-token refresh first, while the others go straight to
 * Retrofit.
 */
package com.jalrenia.memberarea.network.search;

import com.jalrenia.conceptsearch.model.ConceptSearch;
import com.jalrenia.memberarea.network.accounts.models.TrivagoUser;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.memberarea.network.search.models.RegistrationResult;
import com.jalrenia.memberarea.network.search.models.SimpleRequestResult;
import com.jalrenia.models.Ratings;

import java.util.List;
import java.util.Map;

import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

public interface SearchApi {

    /**
     * The username parameter is posted under the form field name email.
     */
    @FormUrlEncoded
    @POST("/accounts/")
    Observable<RegistrationResult> registerAccount(@Field("email") String username,
                                                   @Field("password") String password,
                                                   @Field("newsletter") Integer newsletterSubscription);

    @FormUrlEncoded
    @POST("/accounts/messages/passwords")
    Observable<SimpleRequestResult> resetPassword(@Field("email") String username);

    @ProtectedResource
    @GET("/accounts/me")
    Observable<TrivagoUser> getTrivagoUser();

    /**
     * The fixed query parameters in the path are sent along with q, so only the search text
     * changes between calls.
     */
    @GET("/search/concepts?includeFilterBy=destination&pathIdRequired=true")
    Observable<ConceptSearch> getDestinationConcepts(@Query("q") String query);

    @GET("/search/concepts?excludeFilterBy=non-event-destination&pathIdRequired=false")
    Observable<ConceptSearch> getFilterConcepts(@Query("q") String query);

    @FormUrlEncoded
    @ProtectedResource
    @POST("/search/users/me/bookmarks")
    Observable<SimpleRequestResult> addFavorite(@Field("itemId") Integer itemId,
                                                @Field("pathId") Integer pathId);

    /**
     * The ids go as query parameters here, unlike addFavorite, which posts them as form fields.
     */
    @ProtectedResource
    @DELETE("/search/users/me/bookmarks")
    Observable<SimpleRequestResult> removeFavorite(@Query("itemId") Integer itemId,
                                                   @Query("pathId") Integer pathId);

    /**
     * Each entry of options becomes an extra query parameter after the locale path segment.
     */
    @GET("/search/concepts/top-list/{locale}")
    Observable<ConceptSearch> getTopFilters(@Path("locale") String locale, @QueryMap Map<String, String> options);

    /**
     * SearchApiFactory registers ResultArrayResponseDeserializer for exactly this List<Bookmark>
     * type, so the reply's "result" array becomes the list.
     */
    @ProtectedResource
    @GET("/search/users/me/bookmarks")
    Observable<List<Bookmark>> getFavorites();

    @GET("/search/items/{itemId}/ratings")
    Observable<Ratings> getRatings(@Path("itemId") int itemId);

}
