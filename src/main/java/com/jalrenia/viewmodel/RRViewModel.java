package com.jalrenia.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.preferences.NPSPreferences;
import com.jalrenia.preferences.RRPreferences;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.youzhan.R;

import rx.Observable;

/**
 * View model of the rate-the-app dialog. Every answer is kept in the RRPreferences: skip and
 * cancel mark the prompt skipped, not now postpones it, and never ask again, a review or a
 * message end it, until the next app update clears the preferences.
 */
public class RRViewModel extends RxViewModel {

    /**
     * The prompts the main screen can show.
     */
    public enum Type {
        RR,
        NPS
    }

    public final PublishRelay<Void> cancelCommand = PublishRelay.create();
    public final PublishRelay<Void> skipCommand = PublishRelay.create();
    public final PublishRelay<Void> notNowCommand = PublishRelay.create();
    public final PublishRelay<Void> neverAskAgainCommand = PublishRelay.create();
    public final PublishRelay<Void> reviewCommand = PublishRelay.create();
    public final PublishRelay<Void> writeMessageCommand = PublishRelay.create();
    public final PublishRelay<Integer> starRatingCommand = PublishRelay.create();

    private final RRPreferences preferences;
    private final VersionProvider versionProvider;

    public RRViewModel(Context context) {
        super(context);
        preferences = new RRPreferences(context);
        versionProvider = InternalDependencyConfiguration.getInstance(context).getVersionProvider(context);

        subscriptions.add(skipCommand.mergeWith(cancelCommand).subscribe(v -> preferences.setSkipped()));
        subscriptions.add(notNowCommand.subscribe(v -> preferences.setNotNow()));
        subscriptions.add(neverAskAgainCommand.mergeWith(reviewCommand).mergeWith(writeMessageCommand)
                .subscribe(v -> preferences.setNeverAskAgain()));
    }

    /**
     * The app's page in the store, after the user chose to review the app.
     */
    public Observable<Intent> reviewIntents() {
        return reviewCommand.map(v -> new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
    }

    /**
     * A mail to the support, after the user chose to write one.
     */
    public Observable<Intent> writeMessageIntents() {
        return writeMessageCommand.map(v -> IntentFactory.createContactMailIntent(getContext(), null, R.string.contact_mail_anr,
                Build.VERSION.RELEASE, Build.MODEL, versionProvider.getVersionName(), versionProvider.getVersionCode()));
    }

    /**
     * The prompt to show now, if any: the NPS survey after an app update while a survey is open,
     * else the rating prompt once the user booked a hotel, set a bookmark, logged in or came back
     * within 10 days, unless the prompt was skipped, postponed or refused.
     */
    public static Observable<Type> observePromptType(Context context) {
        return Observable.fromCallable(() -> {
            if (NPSViewModel.isSurveyDue(new NPSPreferences(context))) {
                return Type.NPS;
            }
            RRPreferences preferences = new RRPreferences(context);
            boolean answered = preferences.isNeverAskAgain() || preferences.isNotNow() || preferences.isSkipped();
            boolean triggered = preferences.isHotelBookedSuccessfully() || preferences.isBookmarkSet()
                    || preferences.isMemberAreaLogin() || preferences.isReturningUser();
            return !answered && triggered ? Type.RR : null;
        }).filter(type -> type != null);
    }
}
