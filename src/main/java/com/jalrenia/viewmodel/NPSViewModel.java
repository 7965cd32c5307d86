package com.jalrenia.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.preferences.NPSPreferences;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.youzhan.R;

import rx.Observable;

/**
 * View model of the NPS survey dialog (0 to 10). The surveys A, B and C are asked one after the
 * other, one after each app update; the open survey is the first one neither answered nor
 * skipped. Any answer marks it answered, skip and cancel mark it skipped, and both end the
 * survey for this update.
 */
public class NPSViewModel extends RxViewModel {

    public static class NPSRatingInformation {

        public final int rating;

        /**
         * True when the user chose the rating, false when it was restored with the dialog.
         */
        public final boolean selectedByUser;

        public NPSRatingInformation(int rating, boolean selectedByUser) {
            this.rating = rating;
            this.selectedByUser = selectedByUser;
        }
    }

    public final PublishRelay<NPSRatingInformation> ratingSelected = PublishRelay.create();
    public final PublishRelay<Void> dialogCancelled = PublishRelay.create();
    public final PublishRelay<Void> skipClicked = PublishRelay.create();
    public final PublishRelay<Void> writeMessageClicked = PublishRelay.create();
    public final PublishRelay<Void> reviewClicked = PublishRelay.create();
    public final PublishRelay<Void> submitClicked = PublishRelay.create();

    private final PublishRelay<Intent> writeMessageIntentRelay = PublishRelay.create();
    private final PublishRelay<Intent> reviewIntentRelay = PublishRelay.create();

    private final NPSPreferences preferences;
    private final VersionProvider versionProvider;

    public NPSViewModel(Context context) {
        super(context);
        preferences = new NPSPreferences(context);
        versionProvider = InternalDependencyConfiguration.getInstance(context).getVersionProvider(context);

        subscriptions.add(skipClicked.mergeWith(dialogCancelled).subscribe(v -> markOpenSurvey(false)));
        subscriptions.add(submitClicked.subscribe(v -> markOpenSurvey(true)));
        subscriptions.add(reviewClicked.subscribe(v -> {
            markOpenSurvey(true);
            reviewIntentRelay.call(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        }));
        subscriptions.add(writeMessageClicked.subscribe(v -> {
            markOpenSurvey(true);
            writeMessageIntentRelay.call(IntentFactory.createContactMailIntent(context, null, R.string.contact_mail_anr,
                    Build.VERSION.RELEASE, Build.MODEL, versionProvider.getVersionName(), versionProvider.getVersionCode()));
        }));
    }

    /**
     * Each chosen rating, for the dialog to show the answer that fits it.
     */
    public Observable<NPSRatingInformation> ratingResult() {
        return ratingSelected.asObservable();
    }

    /**
     * A mail to the support, after the user asked to write one.
     */
    public Observable<Intent> writeMessageIntent() {
        return writeMessageIntentRelay.asObservable();
    }

    /**
     * The app's page in the store, after the user asked to review the app.
     */
    public Observable<Intent> reviewIntent() {
        return reviewIntentRelay.asObservable();
    }

    /**
     * True after an app update while one of the surveys is still open.
     */
    public static boolean isSurveyDue(NPSPreferences preferences) {
        return preferences.isAppUpdated() && (isSurveyAOpen(preferences) || isSurveyBOpen(preferences) || isSurveyCOpen(preferences));
    }

    private static boolean isSurveyAOpen(NPSPreferences preferences) {
        return !preferences.isSurveyAAnswered() && !preferences.isSurveyASkipped();
    }

    private static boolean isSurveyBOpen(NPSPreferences preferences) {
        return !preferences.isSurveyBAnswered() && !preferences.isSurveyBSkipped();
    }

    private static boolean isSurveyCOpen(NPSPreferences preferences) {
        return !preferences.isSurveyCAnswered() && !preferences.isSurveyCSkipped();
    }

    private void markOpenSurvey(boolean answered) {
        if (isSurveyAOpen(preferences)) {
            if (answered) {
                preferences.markSurveyAAnswered();
            } else {
                preferences.markSurveyASkipped();
            }
        } else if (isSurveyBOpen(preferences)) {
            if (answered) {
                preferences.markSurveyBAnswered();
            } else {
                preferences.markSurveyBSkipped();
            }
        } else if (isSurveyCOpen(preferences)) {
            if (answered) {
                preferences.markSurveyCAnswered();
            } else {
                preferences.markSurveyCSkipped();
            }
        }
        preferences.clearAppUpdated();
    }
}
