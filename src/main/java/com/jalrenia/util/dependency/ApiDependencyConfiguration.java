/*
 * Builds and holds the network-facing objects of the app, each in its own field that stays null
 * until the matching getter first runs. The v1 configuration provider feeds the v2 header values.
 * Those headers feed an OkHttp interceptor, and the interceptor's client plus the v1 endpoint give
 * the v2 service that the ApiClientController wraps. Most getters are synchronized on this
 * instance, so concurrent first calls still build one object. The search manager, configuration
 * provider and bookmarks cache are instead looked up from their own getInstance on each call.
 */
package com.jalrenia.util.dependency;

import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jalrenia.conceptsearch.ConceptSearchController;
import com.jalrenia.controller.SortingController;
import com.jalrenia.memberarea.network.accounts.AccountsApiFactory;
import com.jalrenia.memberarea.network.accounts.models.TrivagoUserController;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.memberarea.utils.BookmarksCache;
import com.jalrenia.network.ApiClient;
import com.jalrenia.network.ApiClientConfigurationProvider;
import com.jalrenia.network.SocialSharingClient;
import com.jalrenia.network.regionssearch.RegionSearchClient;
import com.jalrenia.network.spiderdetection.SpiderDetector;
import com.jalrenia.network.tracking.SearchTrackingClient;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.network.tracking.TrivagoTracker;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.v2api.api.ApiClientController;
import com.jalrenia.v2api.api.ApiV2Client;
import com.jalrenia.v2api.api.ApiV2HeadersConfiguration;
import com.jalrenia.v2api.api.ApiV2Service;
import com.jalrenia.v2api.api.CustomHeadersInterceptor;
import com.jalrenia.v2api.api.EndPointsManager;
import com.jalrenia.v2api.api.UrlBuilder;
import com.jalrenia.youzhan.R;

import de.rheinfabrik.heimdall.OAuth2AccessToken;
import de.rheinfabrik.heimdall.extras.SharedPreferencesOAuth2AccessTokenStorage;

import okhttp3.OkHttpClient;

/**
 * Wiring of the API side: session preferences, search manager, tracking, the v1, v2 and accounts
 * clients and the token manager. Each dependency is created on first request and then shared.
 */
public class ApiDependencyConfiguration extends DependencyConfigurationProvider.DependencyConfiguration {

    /**
     * Lazily filled and guarded by this object's monitor; read or write them only inside the
     * synchronized getters, never directly, or two threads may build two copies.
     */
    private AppSessionPreferences appSessionPreferences;
    private TrackingClient trackingClient;
    private TrivagoTracker trivagoTracker;
    private SpiderDetector spiderDetector;
    private AccountsApiOAuth2AccessTokenManager accessTokenManager;
    private ApiV2HeadersConfiguration headersConfiguration;
    private ApiClientController apiClientController;
    private RegionSearchClient regionSearchClient;
    private SocialSharingClient socialSharingClient;
    private SearchTrackingClient searchTrackingClient;
    private SortingController sortingController;
    private ConceptSearchController conceptSearchController;
    private TrivagoUserController userController;
    private GoogleApiClient googleApiClient;

    public ApiDependencyConfiguration(Context context) {
        super(context);
    }

    public static ApiDependencyConfiguration getInstance(Context context) {
        // The provider creates this configuration under this exact name on first lookup and keeps
        // it, so every context of the app gets the same instance. The name must match the case in
        // DependencyConfigurationProvider.createConfiguration, or an IllegalArgumentException is
        // thrown.
        return (ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("ApiDependencyConfiguration");
    }

    public synchronized AppSessionPreferences getAppSessionPreferences() {
        if (appSessionPreferences == null) {
            appSessionPreferences = new AppSessionPreferences(context);
        }
        return appSessionPreferences;
    }

    public TrivagoSearchManager getSearchManager() {
        return TrivagoSearchManager.getInstance(context);
    }

    public synchronized TrackingClient getTrackingClient() {
        if (trackingClient == null) {
            // Passes this configuration in. Should the client call back into these getters on the
            // same thread, Java's reentrant monitor lets the call through rather than blocking on
            // the lock already held here.
            trackingClient = TrackingClient.create(context, this);
        }
        return trackingClient;
    }

    public synchronized TrivagoTracker getTrivagoTracker() {
        if (trivagoTracker == null) {
            trivagoTracker = new TrivagoTracker(context);
        }
        return trivagoTracker;
    }

    /**
     * The configuration of the v1 client, shared with it, so a server fallback applies to both.
     */
    public ApiClientConfigurationProvider getApiClientConfigurationProvider() {
        // Not cached here: the provider is read from the v1 client's instance on every call, so
        // callers get whatever provider object that client holds at that moment.
        return ApiClient.getInstance(context).configurationProvider;
    }

    public synchronized SpiderDetector getSpiderDetector() {
        if (spiderDetector == null) {
            spiderDetector = new SpiderDetector();
        }
        return spiderDetector;
    }

    /**
     * The token is kept in its own preferences file, so it survives restarts.
     */
    public synchronized AccountsApiOAuth2AccessTokenManager getAccessTokenManager() {
        if (accessTokenManager == null) {
            // Private mode keeps the preferences file readable only by this app; the storage maps
            // the stored token back to OAuth2AccessToken.
            SharedPreferencesOAuth2AccessTokenStorage<OAuth2AccessToken> storage = new SharedPreferencesOAuth2AccessTokenStorage<>(
                    context.getSharedPreferences("AccountsApiAccessToken", Context.MODE_PRIVATE), OAuth2AccessToken.class);
            // The manager gets the accounts API, the storage and the client id from the app's
            // string resources. A token saved under an earlier preferences file name would no
            // longer be found if that name changed.
            accessTokenManager = new AccountsApiOAuth2AccessTokenManager(AccountsApiFactory.createAccountsApi(context), storage,
                    context.getString(R.string.accounts_api_client_id));
        }
        return accessTokenManager;
    }

    /**
     * Values for the v2 request headers. CustomHeadersInterceptor sends them, in this order, as
     * Accept, Authorization, Accept-Language, User-Agent, X-Trv-Version, X-Trv-Api-Key,
     * X-Trv-Authorization and X-Trivago-CTest; the cookies the server sets come back through
     * getHeaderUpdates and are stored as the session.
     */
    public synchronized ApiV2HeadersConfiguration getHeadersConfiguration() {
        if (headersConfiguration == null) {
            // Each value is read from the provider once, on the first call. The constructor
            // arguments are positional, so their order must match the ApiV2HeadersConfiguration
            // constructor.
            ApiClientConfigurationProvider provider = getApiClientConfigurationProvider();
            headersConfiguration = new ApiV2HeadersConfiguration(
                    provider.getHalContentType(),
                    provider.getBasicAuthHeader(),
                    provider.getLocaleString(),
                    provider.getUserAgent(),
                    InternalDependencyConfiguration.getInstance(context).getVersionProvider(context).getVersionName(),
                    provider.getApiKeyV2(),
                    provider.getTokenString(),
                    provider.getAbcTestIdentifiers());
            // Sits inside the null check, so it runs only on the first call, after the header
            // object exists.
            provider.observeSessionPairs();
        }
        return headersConfiguration;
    }

    /**
     * The v2 (HAL) client, on the same endpoint as the v1 client.
     */
    public synchronized ApiClientController getApiClientController() {
        if (apiClientController == null) {
            // Reentrant call into the synchronized header getter. The same header object goes to
            // the interceptor and to the controller, so both work from the same values.
            ApiV2HeadersConfiguration headers = getHeadersConfiguration();
            // This is the okhttp3 client, not the older com.squareup.okhttp one that
            // OkClientFactory builds for Retrofit; requests of the service built on it pass
            // through CustomHeadersInterceptor.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CustomHeadersInterceptor(headers))
                    .build();
            ApiV2Service service = ApiV2Client.getInstance(getApiClientConfigurationProvider().getApiEndpoint(), client).getService();
            // One UrlBuilder and one service are shared by the controller and its
            // EndPointsManager, so both build on the same instances.
            UrlBuilder urlBuilder = new UrlBuilder();
            apiClientController = new ApiClientController.Builder()
                    .setUrlBuilder(urlBuilder)
                    .setService(service)
                    .setHeadersConfiguration(headers)
                    .setEndPointsManager(new EndPointsManager(service, urlBuilder))
                    .build();
        }
        return apiClientController;
    }

    public synchronized RegionSearchClient getRegionSearchClient() {
        if (regionSearchClient == null) {
            regionSearchClient = new RegionSearchClient(context);
        }
        return regionSearchClient;
    }

    public synchronized SocialSharingClient getSocialSharingClient() {
        if (socialSharingClient == null) {
            socialSharingClient = new SocialSharingClient(context);
        }
        return socialSharingClient;
    }

    public synchronized SearchTrackingClient getSearchTrackingClient() {
        if (searchTrackingClient == null) {
            searchTrackingClient = new SearchTrackingClient();
        }
        return searchTrackingClient;
    }

    public synchronized SortingController getSortingController() {
        if (sortingController == null) {
            sortingController = new SortingController(context);
        }
        return sortingController;
    }

    public synchronized ConceptSearchController getConceptSearchController() {
        if (conceptSearchController == null) {
            conceptSearchController = new ConceptSearchController(context);
        }
        return conceptSearchController;
    }

    public synchronized TrivagoUserController getUserController() {
        if (userController == null) {
            userController = new TrivagoUserController(context);
        }
        return userController;
    }

    public BookmarksCache getBookmarksCache() {
        return BookmarksCache.getInstance(context);
    }

    /**
     * Client of the Google sign-in API, also used to index pages; it connects when a call needs
     * it.
     */
    public synchronized GoogleApiClient getGoogleApiClient() {
        if (googleApiClient == null) {
            // Only the sign-in API is added, and build() leaves the client unconnected.
            googleApiClient = new GoogleApiClient.Builder(context).addApi(Auth.GOOGLE_SIGN_IN_API).build();
        }
        return googleApiClient;
    }
}
