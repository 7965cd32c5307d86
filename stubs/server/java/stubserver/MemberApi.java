/*
 * Stand-in for the app's backend (test/run support, not app code): the search API the app's
 * Retrofit 1 client (SearchApi) calls on the main API host, and the accounts API
 * (AccountsApiService) on the accounts host.
 *
 * Search API:
 *   POST   /accounts/                      registration (email, password, newsletter)
 *   POST   /accounts/messages/passwords    password reset mail (email)
 *   GET    /accounts/me                    the user (protected)
 *   GET    /search/concepts?includeFilterBy=destination&q=      destination concepts
 *   GET    /search/concepts?excludeFilterBy=non-event-destination&q=  filter concepts
 *   GET    /search/concepts/top-list/{locale}                   top filter concepts of a country
 *   GET|POST|DELETE /search/users/me/bookmarks  (itemId, pathId; protected)
 *   GET    /search/items/{itemId}/ratings   partner ratings and reviews
 * Accounts API:
 *   POST   /token   grant_type password (username, password), refresh_token (refresh_token), or
 *                   the external grant (provider fb|gp, code)
 * Protected calls need "X-Trv-Authorization: bearer <access token>"; without a valid one the
 * answer is 401 with an AuthenticationException body, which makes the app refresh and retry.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MemberApi {

    private static final Pattern RATINGS = Pattern.compile("/search/items/(\\d+)/ratings/?");
    private static final Pattern TOP_LIST = Pattern.compile("/search/concepts/top-list/([^/]+)/?");

    private final Backend mBackend;
    private final DataSet mData;

    MemberApi(Backend backend) {
        mBackend = backend;
        mData = backend.data();
    }

    /** The search API's answer, or null when the path is none of its. */
    Call.Answer search(Call call) {
        String path = call.path.length() > 1 && call.path.endsWith("/") ? call.path.substring(0, call.path.length() - 1) : call.path;
        Accounts accounts = mBackend.accounts();
        if (path.equals("/accounts") && call.method.equals("POST")) {
            Accounts.Registration registration = accounts.register(call.param("email"), call.param("password"),
                    "1".equals(call.param("newsletter")));
            if (registration.account == null) {
                return Call.Answer.json(400, Call.obj("exception_code", registration.errorCode,
                        "error_description", registration.message));
            }
            return Call.Answer.json(Call.obj("id", registration.account.id));
        } else if (path.equals("/accounts/messages/passwords") && call.method.equals("POST")) {
            return Call.Answer.json(Call.obj("result", accounts.requestPasswordMail(call.param("email"))));
        } else if (path.equals("/accounts/me") && call.method.equals("GET")) {
            Accounts.Account account = accounts.authorized(call);
            if (account == null) {
                return unauthorized();
            }
            return Call.Answer.json(Call.obj("firstName", account.firstName, "userName", account.email,
                    "userImage", Backend.imageUrl("users/" + account.id + ".png")));
        } else if (path.equals("/search/users/me/bookmarks")) {
            Accounts.Account account = accounts.authorized(call);
            if (account == null) {
                return unauthorized();
            }
            return bookmarks(call, account);
        } else if (path.equals("/search/concepts") && call.method.equals("GET")) {
            Concepts concepts = new Concepts(mData);
            boolean destinations = "destination".equals(call.param("includeFilterBy"));
            return conceptSearch(destinations ? concepts.destinations(call.param("q")) : concepts.filters(call.param("q")));
        }
        Matcher topList = TOP_LIST.matcher(call.path);
        if (topList.matches() && call.method.equals("GET")) {
            String locale = topList.group(1);
            String country = locale.length() >= 2 ? locale.substring(locale.length() - 2).toUpperCase(Locale.ROOT) : null;
            return conceptSearch(new Concepts(mData).top(country != null && mData.country(country) != null ? country : mBackend.country(call).code));
        }
        Matcher ratings = RATINGS.matcher(call.path);
        if (ratings.matches() && call.method.equals("GET")) {
            DataSet.Hotel hotel = mData.hotel(Integer.parseInt(ratings.group(1)));
            if (hotel == null) {
                return Call.Answer.error(404, "no hotel " + ratings.group(1));
            }
            return Call.Answer.json(Call.obj("hydra", V2Api.reviews(mData, hotel)));
        }
        return null;
    }

    private Call.Answer bookmarks(Call call, Accounts.Account account) {
        Accounts accounts = mBackend.accounts();
        Integer itemId = call.intParam("itemId");
        Integer pathId = call.intParam("pathId");
        if (call.method.equals("POST")) {
            DataSet.Hotel hotel = itemId != null ? mData.hotel(itemId) : null;
            if (hotel != null) {
                accounts.bookmark(account, hotel.id, pathId != null ? pathId : hotel.city);
            }
            return Call.Answer.json(Call.obj("result", hotel != null));
        } else if (call.method.equals("DELETE")) {
            return Call.Answer.json(Call.obj("result", itemId != null && accounts.removeBookmark(account, itemId)));
        } else if (!call.method.equals("GET")) {
            return Call.Answer.error(405, "method not allowed");
        }
        List<Accounts.Bookmark> bookmarks = account.bookmarks();
        bookmarks.sort(Comparator.comparingLong((Accounts.Bookmark bookmark) -> -bookmark.timestamp));
        JsonArray result = new JsonArray();
        for (Accounts.Bookmark bookmark : bookmarks) {
            DataSet.Hotel hotel = mData.hotel(bookmark.hotelId);
            if (hotel == null) {
                continue;
            }
            JsonArray images = new JsonArray();
            for (String[] size : new String[][]{{"xlqc", "xl"}, {"lqc", "l"}, {"mqc", "m"}}) {
                images.add(Call.obj("size", size[0], "url", Backend.imageUrl("hotels/" + hotel.id + "/main_" + size[1] + ".png")));
            }
            result.add(Call.obj("timestamp", bookmark.timestamp, "item", Call.obj(
                    "id", hotel.id,
                    "name", hotel.name,
                    "city", mData.city(hotel.city).name,
                    "category", hotel.stars,
                    "overallLiking", hotel.rating,
                    "overallLikingIndex", Search.likingBucket(hotel.rating),
                    "imageUrl", Backend.imageUrl("hotels/" + hotel.id + "/main_l.png"),
                    "location", Call.obj("id", bookmark.pathId),
                    "mainImageUrls", images)));
        }
        return Call.Answer.json(Call.obj("result", result));
    }

    /** The accounts API's answer. */
    Call.Answer accounts(Call call) {
        String path = call.path.length() > 1 && call.path.endsWith("/") ? call.path.substring(0, call.path.length() - 1) : call.path;
        if (!path.equals("/token") || !call.method.equals("POST")) {
            return Call.Answer.error(404, "no such resource: " + call.method + " " + call.path);
        }
        Accounts accounts = mBackend.accounts();
        String grantType = call.param("grant_type");
        Accounts.Grant grant;
        if ("password".equals(grantType)) {
            grant = accounts.login(call.param("username"), call.param("password"));
            if (grant == null) {
                return tokenError("invalid_grant", "Invalid username and password combination.");
            }
        } else if ("refresh_token".equals(grantType)) {
            grant = accounts.refresh(call.param("refresh_token"));
            if (grant == null) {
                return tokenError("invalid_grant", "The refresh token is invalid or has been revoked.");
            }
        } else if (grantType != null && grantType.endsWith("/grant/ext")) {
            grant = accounts.loginExternal(call.param("provider"), call.param("code"));
            if (grant == null) {
                return tokenError("Authentication failed", "The external login could not be verified.");
            }
        } else {
            return tokenError("unsupported_grant_type", "Grant type not supported: " + grantType);
        }
        return Call.Answer.json(Call.obj("access_token", grant.accessToken, "token_type", "bearer",
                "expires_in", Accounts.TOKEN_LIFETIME_SECONDS, "refresh_token", grant.refreshToken));
    }

    private Call.Answer conceptSearch(Concepts.Found found) {
        JsonArray concepts = new JsonArray();
        for (Concepts.Concept concept : found.concepts) {
            concepts.add(Concepts.v1(concept));
        }
        return Call.Answer.json(Call.obj("queryCorrected", found.corrected, "query", found.query, "concepts", concepts));
    }

    private static Call.Answer tokenError(String error, String description) {
        return Call.Answer.json(400, Call.obj("error", error, "error_description", description));
    }

    private static Call.Answer unauthorized() {
        JsonObject body = Call.obj("exception_type", "AuthenticationException", "exception_code", 130110001L,
                "error_description", "Access token missing, invalid or expired.");
        return Call.Answer.json(401, body).header("WWW-Authenticate", "Bearer");
    }
}
