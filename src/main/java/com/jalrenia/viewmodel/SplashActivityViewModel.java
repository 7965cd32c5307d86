package com.jalrenia.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.data.repository.appsession.AppSessionNetworkSource;
import com.jalrenia.data.repository.appsession.AppSessionRepository;
import com.jalrenia.data.repository.topcities.TopCitiesRepository;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.DeeplinkAction;
import com.jalrenia.models.SearchFieldInformation;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.network.AppSessionClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.preferences.GeneralPreferences;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.util.DeeplinkUtils;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.dependency.RepositoryDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;

/**
 * Loads what the splash screen needs before the main screen can open: the app session, the
 * app-start extras handed on to the main screen, a deeplink of the launching intent and the text
 * of the search field.
 */
public class SplashActivityViewModel extends RxViewModel {

    /**
     * Tells the session request that the app was launched.
     */
    private static final String APP_SESSION_TYPE_LAUNCH = "launch";

    private static final String DEEPLINK_URL_KEY = "com.jalrenia.DEEPLINK_URL";

    public final PublishRelay<Void> searchFieldClicks = PublishRelay.create();

    /**
     * Emits once when the user has to pick a locale: no locale is stored yet, or the app was opened
     * with a locale link.
     */
    public final Observable<Void> localeSelectionRequests;

    /**
     * The app-start extras, emitted once the app session is open. A late subscriber still gets them.
     */
    public final Observable<Bundle> extrasLoaded;

    /**
     * Emits the deeplink of the launching intent on subscription, before the extras can arrive.
     */
    public final Observable<DeeplinkAction> deeplinkActions;

    public final Observable<String> errorMessages;

    /**
     * The search field has got its text.
     */
    public final Observable<Void> viewsReady;

    /**
     * The app session is open.
     */
    public final Observable<Void> dataReady;

    private final BehaviorRelay<Bundle> extrasRelay = BehaviorRelay.create();
    private final BehaviorRelay<SearchFieldInformation> searchFieldInformationRelay = BehaviorRelay.create();
    private final BehaviorRelay<Void> viewsReadyRelay = BehaviorRelay.create();
    private final PublishRelay<String> errorRelay = PublishRelay.create();
    private final PublishRelay<Void> appStartRelay = PublishRelay.create();

    private final Intent intent;
    private final boolean appSessionStarted;
    private final AppSessionPreferences sessionPreferences;
    private final AppSessionRepository appSessionRepository;

    public SplashActivityViewModel(Context context, Intent intent, boolean appSessionStarted, LocaleUtils localeUtils) {
        super(context);
        this.intent = intent;
        this.appSessionStarted = appSessionStarted;
        sessionPreferences = ApiDependencyConfiguration.getInstance(context).getAppSessionPreferences();
        appSessionRepository = new AppSessionRepository(new AppSessionNetworkSource(new AppSessionClient(context)));

        final boolean localeRequired = !appSessionStarted
                && (sessionPreferences.getUserLocale() == null || localeUtils.isLocaleUri(intent.getData()));
        localeSelectionRequests = Observable.defer(() -> localeRequired ? Observable.<Void>just(null) : Observable.<Void>empty());

        final Bundle startData = createAppStartData();
        final DeeplinkAction deeplinkAction = DeeplinkUtils.getDeeplinkAction(context, startData);
        deeplinkActions = Observable.defer(() -> deeplinkAction != null ? Observable.just(deeplinkAction) : Observable.<DeeplinkAction>empty());

        extrasLoaded = extrasRelay.asObservable();
        dataReady = extrasRelay.map(extras -> (Void) null);
        viewsReady = viewsReadyRelay.asObservable();
        errorMessages = errorRelay.asObservable();

        // A recreated screen keeps the extras of its first start, so the session is opened once.
        if (!appSessionStarted) {
            loadAppSession(startData);
        }
    }

    /**
     * Emits once the app session of this start is open.
     */
    public Observable<Void> observeAppStart() {
        return appStartRelay.asObservable();
    }

    public Observable<Boolean> observeLoggedInState() {
        return ApiDependencyConfiguration.getInstance(getContext()).getAccessTokenManager().hasValidAccessToken();
    }

    /**
     * Each click on the search field asks for a search with the text the field shows.
     */
    public Observable<SearchFieldInformation> observeSearchRequests() {
        return searchFieldClicks.withLatestFrom(searchFieldInformationRelay, (click, information) -> information);
    }

    public Observable<SearchFieldInformation> observeSearchFieldInformation() {
        return searchFieldInformationRelay.asObservable();
    }

    /**
     * The position icon stands for a search around the user, so it shows only while location is on.
     */
    public Observable<Boolean> observeSearchIconVisible() {
        return searchFieldInformationRelay.map(information -> isLocationEnabled());
    }

    public Observable<Void> observeShowSearchIcon() {
        return extrasRelay.filter(extras -> isLocationEnabled()).map(extras -> (Void) null);
    }

    /**
     * The field shows the last searched destination, else the default destination of the user's
     * country, which is known once the app session is open.
     */
    public void loadSearchFieldInformation() {
        // Nothing stored reads back as a suggestion without a name.
        ISuggestion suggestion = new GeneralPreferences(getContext()).getLastKnownSuggestion();
        if (suggestion == null || suggestion.getSuggestionText() == null) {
            suggestion = sessionPreferences.getCountryDefaultSuggestion();
        }
        String text = suggestion != null && suggestion.getSuggestionText() != null ? suggestion.getSuggestionText() : "";

        searchFieldInformationRelay.call(new SearchFieldInformation(text));
        viewsReadyRelay.call(null);
    }

    public void retryLoading() {
        loadAppSession(createAppStartData());
    }

    /**
     * Remembers that the locale was changed from the splash screen, so that change is tracked.
     */
    public void setLocaleChangeRequested(boolean requested) {
        sessionPreferences.setChangeLocaleSplashHappened(requested);
    }

    public Uri getIncomingUri() {
        return intent.getData();
    }

    private void loadAppSession(final Bundle startData) {
        subscriptions.add(appSessionRepository.fetchSession(APP_SESSION_TYPE_LAUNCH)
                .first()
                .subscribe(result -> {
                    if (result instanceof Source.Result.Success) {
                        onLoadSucceeded();
                        loadTopDestinations();
                        extrasRelay.call(startData);
                        if (!appSessionStarted) {
                            appStartRelay.call(null);
                        }
                    } else {
                        onLoadFailed();
                        errorRelay.call(((Source.Result.Error<Void>) result).a().getMessage());
                    }
                }));
    }

    /**
     * The concept search lists only the stored top destinations: they are fetched for it once the
     * session, and with it the user's locale, is open.
     */
    private void loadTopDestinations() {
        TopCitiesRepository repository = RepositoryDependencyConfiguration.getInstance(getContext()).getTopCitiesRepository();
        if (new ABCTestingPreferences(getContext()).isTestEnabled(ABCTest.CONCEPT_SEARCH) && !repository.hasCachedTopCities()) {
            repository.getTopCities().first().subscribe(topCities -> {
            }, error -> {
            });
        }
    }

    /**
     * The extras of the launching intent; an app link it was opened with is added as the deeplink
     * the main screen reads.
     */
    private Bundle createAppStartData() {
        Bundle startData = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        Uri uri = intent.getData();
        if (uri != null && !startData.containsKey(DEEPLINK_URL_KEY) && DeeplinkUtils.hasAppScheme(getContext(), uri)) {
            startData.putString(DEEPLINK_URL_KEY, uri.toString());
        }
        return startData;
    }

    private boolean isLocationEnabled() {
        return InternalDependencyConfiguration.getInstance(getContext()).getLocationProvider().isLocationEnabled();
    }
}
