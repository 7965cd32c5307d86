package com.jalrenia.viewmodel.hotelslist;

import android.content.Context;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.RemoteNotificationElement;
import com.jalrenia.preferences.notificationelements.NotificationElementAlternativeHotelsPreferences;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;

/**
 * A notification the server asked to show in the result list: the title card above the alternative
 * hotels. The list shows the alternative hotels behind it; the user can close the title, which
 * stays closed from then on.
 */
public class RemoteNotificationElementViewModel extends RxViewModel {

    /**
     * The card was bound in the list; the first one per model counts as one time the user saw it.
     */
    public final PublishRelay<Void> displayedRelay = PublishRelay.create();
    /**
     * Signalled by the list once it took the card in.
     */
    public final PublishRelay<Void> enabledRelay = PublishRelay.create();
    /**
     * A tap on the close button of the title, with the suggestion id of the search.
     */
    public final PublishRelay<Integer> clickRelay = PublishRelay.create();

    private final RemoteNotificationElement content;
    private final NotificationElementAlternativeHotelsPreferences preferences;
    private final BehaviorRelay<Boolean> titleHidden;

    public RemoteNotificationElementViewModel(Context context, RemoteNotificationElement content) {
        super(context);
        this.content = content;
        preferences = new NotificationElementAlternativeHotelsPreferences(context);
        // The option is on once the user closed the title.
        titleHidden = BehaviorRelay.create(preferences.isOptionEnabled());

        subscriptions.add(displayedRelay.first().subscribe(v -> preferences.incrementSawCount()));
        subscriptions.add(clickRelay.subscribe(suggestionId -> {
            preferences.enableOption();
            titleHidden.call(true);
        }));
    }

    public RemoteNotificationElement getContent() {
        return content;
    }

    /**
     * Whether the list shows the notification with its alternative hotels: always, since a model
     * is made for each notification the server sent.
     */
    public Observable<Boolean> observeEnabled() {
        return Observable.just(true);
    }

    public Observable<Boolean> observeTitleHidden() {
        return titleHidden.asObservable();
    }
}
