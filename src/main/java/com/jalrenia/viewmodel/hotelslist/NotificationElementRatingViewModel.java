package com.jalrenia.viewmodel.hotelslist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.preferences.notificationelements.NotificationElementRatingPreferences;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;

/**
 * The card in the result list that asks the user to rate the app. It is offered in lists of at
 * least MIN_HOTEL_COUNT hotels until the user tapped it, and only to users who saw it fewer than
 * MAX_SAW_COUNT times.
 */
public class NotificationElementRatingViewModel extends RxViewModel {

    static final int MAX_SAW_COUNT = 3;
    static final int MIN_HOTEL_COUNT = 25;

    /**
     * The card was bound in the list; the first one per model counts as one time the user saw it.
     */
    public final PublishRelay<Void> displayedRelay = PublishRelay.create();
    /**
     * Signalled by the list once it took the card in.
     */
    public final PublishRelay<Void> enabledRelay = PublishRelay.create();
    /**
     * A tap on the card's rate button.
     */
    public final PublishRelay<Void> clickRelay = PublishRelay.create();
    /**
     * The number of hotels in the list, after each page.
     */
    public final PublishRelay<Integer> hotelCountRelay = PublishRelay.create();

    private final NotificationElementRatingPreferences preferences;
    private final BehaviorRelay<Boolean> enabled = BehaviorRelay.create(false);

    public NotificationElementRatingViewModel(Context context) {
        super(context);
        preferences = new NotificationElementRatingPreferences(context);
        final int sawCountAtStart = preferences.getSawCount();

        subscriptions.add(displayedRelay.first().subscribe(v -> preferences.incrementSawCount()));
        subscriptions.add(hotelCountRelay.subscribe(count -> enabled.call(count >= MIN_HOTEL_COUNT
                && !preferences.isCtaClicked() && sawCountAtStart < MAX_SAW_COUNT)));
        subscriptions.add(clickRelay.subscribe(v -> {
            preferences.markCtaClicked();
            enabled.call(false);
            // The app's page in the store, where the user can rate it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }));
    }

    /**
     * Whether the list shows the card.
     */
    public Observable<Boolean> observeEnabled() {
        return enabled.asObservable();
    }
}
