/*
 * Turns UI events pushed into public relays into Intents and icon Drawables for the main screen.
 * Callers push with call(), and the screen subscribes to the matching observe method, which maps
 * each event to an Intent via IntentFactory or the platform location settings action. The two icon
 * toggle relays are wired once in the constructor and feed iconRelay, picking a drawable from the
 * enabled ABCTest flags. PublishRelay keeps no history, so an event pushed before a subscriber
 * attaches is lost.
 */
package com.jalrenia.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.DeeplinkAction;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.util.AVDUtil;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.dependency.RepositoryDependencyConfiguration;
import com.jalrenia.util.events.RoomTypeChangedEvent;
import com.jalrenia.util.events.ShowDetails;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;

import rx.Observable;

public class MainActivityViewModel extends RxViewModel {
    /**
     * Each relay below is an input; its observe method exposes only the mapped output through
     * asObservable(), so subscribers cannot push back into it.
     */
    public final PublishRelay<Void> simpleIntentRelay = PublishRelay.create();
    public final PublishRelay<ArrayList<MultiRoom>> groupRoomRelay = PublishRelay.create();
    public final PublishRelay<ArrayList<MultiRoom>> familyRoomRelay = PublishRelay.create();
    public final PublishRelay<Void> locationSettingsRelay = PublishRelay.create();
    public final PublishRelay<DeeplinkAction> deeplinkRelay = PublishRelay.create();
    public final PublishRelay<ShowDetails> showDetailsRelay = PublishRelay.create();
    public final PublishRelay<String> searchTextRelay = PublishRelay.create();
    public final PublishRelay<Intent> primaryIntentRelay = PublishRelay.create();
    public final PublishRelay<Intent> secondaryIntentRelay = PublishRelay.create();
    public final PublishRelay<Void> mapIconToggleRelay = PublishRelay.create();
    public final PublishRelay<Void> listIconToggleRelay = PublishRelay.create();
    /**
     * Output for the toggle icons; within this class only the bindIconRelays subscriptions push
     * into it.
     */
    PublishRelay<Drawable> iconRelay = PublishRelay.create();
    ABCTestingPreferences abcTestingPreferences;
    final Context context;


    /**
     * The icon subscriptions are made here, once per instance, and they query
     * abcTestingPreferences on every toggle event rather than once at setup.
     */
    public MainActivityViewModel(Context context) {
        super(context);
        this.context = context;
        abcTestingPreferences = new ABCTestingPreferences(getContext());

        bindIconRelays();
    }

    /**
     * The map runs once per subscriber per event, so each subscriber gets its own freshly built
     * Intent.
     */
    public Observable<Intent> observeSimpleIntent() {
        return simpleIntentRelay
            .map(aVoid -> IntentFactory.createSimpleIntent(getContext()))
            .asObservable();
    }

    /**
     * The pushed list goes to IntentFactory with GROUP_ROOM; the family variant below differs only
     * in that button type.
     */
    public Observable<Intent> observeGroupRoomIntent() {
        return groupRoomRelay
            .map(multiRoomList -> IntentFactory.createMultiRoomIntent(getContext(), RoomTypeChangedEvent.RoomButtonType.GROUP_ROOM, multiRoomList))
            .asObservable();
    }

    public Observable<Intent> observeFamilyRoomIntent() {
        return familyRoomRelay
            .map(multiRoomList -> IntentFactory.createMultiRoomIntent(getContext(), RoomTypeChangedEvent.RoomButtonType.FAMILY_ROOM, multiRoomList))
            .asObservable();
    }

    public Observable<Intent> observeLocationSettingsIntent() {
        return locationSettingsRelay
            .map(aVoid -> new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            .asObservable();
    }

    /**
     * The region id arrives as a string and is parsed to an int, so "123" becomes 123; a
     * non-numeric id makes parseInt throw NumberFormatException, which ends this observable with
     * an error for that subscriber.
     */
    public Observable<Intent> observeDeeplinkIntent() {
        return deeplinkRelay
            .map(deeplinkAction -> {
                Integer regionSearch = Integer.parseInt(deeplinkAction.getRegionId());
                return IntentFactory.createDeeplinkIntent(getContext(), deeplinkAction.getLocale(), regionSearch);
            })
            .asObservable();
    }

    /**
     * doOnNext runs per subscriber, so with two subscribers both repositories are reset twice for
     * one event, each time before that subscriber's Intent is built.
     */
    public Observable<Intent> observeShowDetailsIntent() {
        return showDetailsRelay
            .doOnNext(showDetails -> {
                // Reset both repositories before the details are opened
                RepositoryDependencyConfiguration repConfig = RepositoryDependencyConfiguration.getInstance(getContext());
                repConfig.getHotelDetailsRepository().reset();
                repConfig.getHotelDealsRepository().reset();
            })
            .map(showDetails -> IntentFactory.createDetailsIntent(getContext(), showDetails))
            .asObservable();
    }

    public Observable<Intent> observePrimaryIntent() {
        return primaryIntentRelay
            .asObservable();
    }

    public Observable<Intent> observeSecondaryIntent() {
        return secondaryIntentRelay
            .asObservable();
    }

    public Observable<Drawable> observeIcon() {
        return iconRelay
            .asObservable();
    }


    private void bindIconRelays() {

        mapIconToggleRelay
            .subscribe(aVoid -> {
                Drawable drawable;
                // Test 1 is checked first, so with both variations enabled the map icon is
                // ic_map_test_1; the animated list-to-map vector is loaded only when neither is
                // enabled.
                if(abcTestingPreferences.isTestEnabled(ABCTest.MAP_ICON_VARIATION_VERSION_1)) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_map_test_1);
                } else if(abcTestingPreferences.isTestEnabled(ABCTest.MAP_ICON_VARIATION_VERSION_2)) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_map_test_2);
                } else {
                    drawable = AVDUtil.loadAnimatedVector(context, R.drawable.avd_list_to_map, R.drawable.ic_map_switch);
                }
                iconRelay.call(drawable);
            });

        listIconToggleRelay
            .subscribe(aVoid -> {
                Drawable drawable;
                // Either variation gives the static list icon; with only version 2 enabled, the
                // map toggle shows ic_map_test_2 and the list toggle ic_list_switch, and with
                // neither enabled both toggles use animated vectors.
                if(abcTestingPreferences.isTestEnabled(ABCTest.MAP_ICON_VARIATION_VERSION_1)
                    || abcTestingPreferences.isTestEnabled(ABCTest.MAP_ICON_VARIATION_VERSION_2)) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_list_switch);
                } else {
                    drawable = AVDUtil.loadAnimatedVector(context, R.drawable.avd_map_to_list, R.drawable.ic_list_switch);
                }
                iconRelay.call(drawable);
            });
    }
}
