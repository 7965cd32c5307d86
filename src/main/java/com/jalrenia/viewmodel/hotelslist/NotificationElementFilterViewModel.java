package com.jalrenia.viewmodel.hotelslist;

import android.content.Context;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.preferences.notificationelements.NotificationElementFilterPreferences;
import com.jalrenia.util.events.ShowFiltersEvent;
import com.jalrenia.util.rx.RxViewModel;

import de.greenrobot.event.EventBus;

import rx.Observable;

/**
 * The card in the result list that points to the filters. It is offered until the user opened the
 * filters from it, and only to users who saw it fewer than MAX_SAW_COUNT times.
 */
public class NotificationElementFilterViewModel extends RxViewModel {

    static final int MAX_SAW_COUNT = 3;

    /**
     * The card was bound in the list; the first one per model counts as one time the user saw it.
     */
    public final PublishRelay<Void> displayedRelay = PublishRelay.create();
    /**
     * Signalled by the list once it took the card in.
     */
    public final PublishRelay<Void> enabledRelay = PublishRelay.create();
    /**
     * A tap on the card, with the suggestion id of the search.
     */
    public final PublishRelay<Integer> filterClickRelay = PublishRelay.create();

    private final NotificationElementFilterPreferences preferences;
    private final BehaviorRelay<Boolean> enabled;

    public NotificationElementFilterViewModel(Context context) {
        super(context);
        preferences = new NotificationElementFilterPreferences(context);
        enabled = BehaviorRelay.create(!preferences.isPaneOpened() && preferences.getSawCount() < MAX_SAW_COUNT);

        subscriptions.add(displayedRelay.first().subscribe(v -> preferences.incrementSawCount()));
        subscriptions.add(filterClickRelay.subscribe(suggestionId -> {
            preferences.markPaneOpened();
            enabled.call(false);
            EventBus.getDefault().post(new ShowFiltersEvent());
        }));
    }

    /**
     * Whether the list shows the card.
     */
    public Observable<Boolean> observeEnabled() {
        return enabled.asObservable();
    }
}
