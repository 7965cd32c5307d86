/*
 * Backs an options menu: the view pushes button taps into public relays, and each tap becomes an
 * Intent for the view to start, usually along with a tracking event. The constructor first
 * resolves dependencies and then emits two flags, France locale and variant build, on behavior
 * relays. After that it attaches intent-building subscribers in bindActions and tracking
 * subscribers in bindTrackingEvents. Intents leave through two outputs: observeIntents for plain
 * starts and observeIntentsWithRequestCodes for starts that expect a result.
 */
package com.jalrenia.memberarea.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.Pair;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.youzhan.R;

import rx.Observable;

public class OptionsMenuViewModel extends RxViewModel {

    /**
     * Set by initDependencies during construction; every later step in the constructor and every
     * subscriber reads these fields.
     */
    TrackingClient trackingClient;
    AppSessionPreferences preferences;
    TrivagoSearchManager searchManager;
    VersionProvider versionProvider;

    /**
     * Input relays for taps; a PublishRelay keeps no value, so a tap has an effect only through
     * the subscribers attached in the constructor.
     */
    public final PublishRelay<Void> contactSupportClicks = PublishRelay.create();
    public final PublishRelay<Void> helpCenterClicks = PublishRelay.create();
    public final PublishRelay<Void> legalClicks = PublishRelay.create();
    public final PublishRelay<Void> privacyPolicyClicks = PublishRelay.create();
    public final PublishRelay<Void> franceInfoClicks = PublishRelay.create();
    public final PublishRelay<Void> rateUsClicks = PublishRelay.create();
    /**
     * The string from firstStringEvents is passed to IntentFactory.createForResultIntent, while
     * the value emitted on secondStringEvents is never read.
     */
    public final PublishRelay<String> firstStringEvents = PublishRelay.create();
    public final PublishRelay<String> secondStringEvents = PublishRelay.create();


    /**
     * Being a PublishRelay, it does not replay: an intent emitted while the view has no subscriber
     * is lost.
     */
    final PublishRelay<Intent> intentRelay = PublishRelay.create();

    /**
     * Pairs an intent with the request code the view should start it with; bindActions emits 6 for
     * firstStringEvents and 30 for contact support.
     */
    final PublishRelay<Pair<Intent, Integer>> intentWithRequestCodeRelay = PublishRelay.create();

    public Observable<Intent> observeIntents() {
        return intentRelay.asObservable();
    }

    public Observable<Pair<Intent, Integer>> observeIntentsWithRequestCodes() {
        return intentWithRequestCodeRelay.asObservable();
    }


    /**
     * A BehaviorRelay keeps its last value, so a view that subscribes after construction still
     * receives the flag that initState set.
     */
    private final BehaviorRelay<Boolean> franceLocaleRelay = BehaviorRelay.create();

    private final BehaviorRelay<Boolean> variantBuildRelay = BehaviorRelay.create();


    /**
     * Observe whether this is the variant build of the app
     * @return an Observable with the output payload for viewModel
     */
    public Observable<Boolean> observeVariantBuild() {
        return variantBuildRelay.asObservable();
    }


    /**
     * Observe France locale instance for provide relevant information
     * @return an Observable with the output payload for viewModel
     */
    public Observable<Boolean> observeFranceLocale() {
        return franceLocaleRelay.asObservable();
    }


    /**
     * Order matters: initState and both bind methods read the fields set by initDependencies, and
     * bindActions runs first, so on each shared relay the intent subscriber is attached before the
     * tracking one.
     */
    public OptionsMenuViewModel(final Context context) {
        super(context);
        initDependencies();
        initState();
        bindActions();
        bindTrackingEvents();
    }



    /**
     * Initiates required dependencies
     */
    private void initDependencies() {
        // The configuration is looked up by name and cast, so that key must map to an
        // ApiDependencyConfiguration or construction fails with ClassCastException.
        ApiDependencyConfiguration apiDependencyConfiguration = (ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(getContext()).getConfiguration("ApiDependencyConfiguration");
        trackingClient = apiDependencyConfiguration.getTrackingClient();
        searchManager = apiDependencyConfiguration.getSearchManager();
        preferences = apiDependencyConfiguration.getAppSessionPreferences();
        versionProvider = InternalDependencyConfiguration.getInstance(getContext()).getVersionProvider(getContext());
    }

    /**
     *  Initiate some state for view use
     */
    private void initState(){
        TrivagoLocale currentLocale = preferences.getUserLocale();
        // A missing locale gives false instead of throwing; only a locale that compares equal to
        // FRANCE gives true.
        franceLocaleRelay.call(currentLocale!=null && currentLocale.compareTo(TrivagoLocale.FRANCE) == 0);
        // Emitted once at construction; nothing in this class updates it afterwards.
        variantBuildRelay.call(versionProvider.isVariantBuild());
    }

    /**
     *  Bind some actions for start new activity
     */
    private void bindActions() {
        firstStringEvents.subscribe(s -> {
            Intent intent = IntentFactory.createForResultIntent(getContext(), s);
            // The intent is built from the emitted string and sent with request code 6 on the
            // for-result output.
            intentWithRequestCodeRelay.call(new Pair<>(intent, 6));
        });
        secondStringEvents.subscribe(s -> {
            // Every event opens the same link read from resources, with an empty title, whatever
            // string was emitted.
            Intent intent = IntentFactory.createWebPageIntent(getContext(), getContext().getString(R.string.room5_link_anr), "");
            intentRelay.call(intent);
        });

        contactSupportClicks.subscribe(v -> {
            // The second argument is null, and the device OS release, device model and app version
            // name and code go straight to IntentFactory.
            Intent intent = IntentFactory.createContactMailIntent(getContext(), null, R.string.contact_mail_anr, Build.VERSION.RELEASE, Build.MODEL, versionProvider.getVersionName(), versionProvider.getVersionCode());
            intentWithRequestCodeRelay.call(new Pair<>(intent, 30));
        });

        helpCenterClicks.subscribe(v -> intentRelay.call(IntentFactory.createHelpCenterIntent()));
        // the app's page in the store, where it can be rated
        rateUsClicks.subscribe(v -> intentRelay.call(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()))));
        legalClicks.subscribe(v -> {
            Intent intent = IntentFactory.createWebPageIntent(getContext(), getContext().getString(R.string.legal_link), getContext().getString(R.string.legal_information));
            intentRelay.call(intent);
        });

        privacyPolicyClicks.subscribe(v -> {
            String url;
            // Assumes the locale's domain has at least three characters; a shorter domain throws
            // here. With no locale stored the tap does nothing, as initState also tolerates a
            // null locale.
            TrivagoLocale userLocale = preferences.getUserLocale();
            if (userLocale == null) {
                return;
            }
            String domain = userLocale.getDomain();
            if((preferences.getUserLocale() != TrivagoLocale.ARABIC_WORLD_ARABIC && preferences.getUserLocale() != TrivagoLocale.ARABIC_WORLD_ENGLISH)){
                if(preferences.getUserLocale() != TrivagoLocale.CHINA) {
                    url = "http://company" + domain.substring(3) + "/app-privacy-policy/";
                } else {
                    url = "http://company.travel-brand.example/app-privacy-policy/";
                }
            } else {
                url = "http://ar.company.hotel-search.example/app-privacy-policy/";
            }
            Intent intent = IntentFactory.createWebPageIntent(getContext(), url, getContext().getString(R.string.privacy_policy_button));
            intentRelay.call(intent);
        });

        franceInfoClicks.subscribe(v -> {
            // Unlike the other web links, this uses a browser intent and passes no title.
            Intent intent = IntentFactory.createBrowserIntent(getContext(), "http://company.hotel-search-fr.example/information-sur-le-service/");
            intentRelay.call(intent);
        });
    }


    /**
     *  Bind some actions for send traking event
     */
    private void bindTrackingEvents() {
        // Each tracker sends 0, the suggestion id read at tap time, a menu-section parameter and a
        // slot string. Support taps use slots "1" to "3" and information taps use "1" to "4";
        // rateUsClicks has no tracker.
        secondStringEvents.subscribe(s ->
                trackingClient.trackEvent(0,
                        searchManager.getSuggestionId(),
                        TrackingParameter.OPTIONS_MENU_SUPPORT.intValue(), "3")
        );
        firstStringEvents.subscribe(s ->
                trackingClient.trackEvent(0,
                        searchManager.getSuggestionId(),
                        TrackingParameter.OPTIONS_MENU_INFORMATION.intValue(), "1")
        );
        contactSupportClicks.subscribe(v ->
                trackingClient.trackEvent(0,
                        searchManager.getSuggestionId(),
                        TrackingParameter.OPTIONS_MENU_SUPPORT.intValue(), "1")
        );
        helpCenterClicks.subscribe(v ->
                trackingClient.trackEvent(0,
                        searchManager.getSuggestionId(),
                        TrackingParameter.OPTIONS_MENU_SUPPORT.intValue(), "2")
        );
        legalClicks.subscribe(v ->
                trackingClient.trackEvent(0,
                        searchManager.getSuggestionId(),
                        TrackingParameter.OPTIONS_MENU_INFORMATION.intValue(), "2")
        );
        privacyPolicyClicks.subscribe(v ->
                trackingClient.trackEvent(0,
                        searchManager.getSuggestionId(),
                        TrackingParameter.OPTIONS_MENU_INFORMATION.intValue(), "3")
        );
        // This class does not check the France flag, so the event fires whenever franceInfoClicks
        // emits.
        franceInfoClicks.subscribe(v ->
                trackingClient.trackEvent(0,
                        searchManager.getSuggestionId(),
                        TrackingParameter.OPTIONS_MENU_INFORMATION.intValue(), "4")
        );
    }
}
