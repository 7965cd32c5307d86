package com.jalrenia.viewmodel;

import android.app.Activity;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;

/**
 * View model of the locale list dialog the splash screen shows. A picked locale is stored and
 * applied at once; when it differs from the stored one, the app has to restart in it.
 */
public class LocaleSelectionViewModel extends RxViewModel {

    public final PublishRelay<TrivagoLocale> localeSelectedAction = PublishRelay.create();

    private final PublishRelay<TrivagoLocale> localeSelectedRelay = PublishRelay.create();
    private final PublishRelay<Void> restartRequiredRelay = PublishRelay.create();

    private final AppSessionPreferences preferences;

    public LocaleSelectionViewModel(Activity activity) {
        super(activity);
        preferences = ApiDependencyConfiguration.getInstance(activity).getAppSessionPreferences();

        subscriptions.add(localeSelectedAction.subscribe(locale -> {
            boolean changed = locale != preferences.getUserLocale();
            if (changed) {
                preferences.setLocaleChanged();
            }
            preferences.setLocaleDialogShown();
            LocaleUtils.changeLocale(activity, preferences, locale, false);

            localeSelectedRelay.call(locale);
            if (changed) {
                restartRequiredRelay.call(null);
            }
        }));
    }

    /**
     * Every locale, one by one, sorted by country name.
     */
    public Observable<TrivagoLocale> observeLocales() {
        return Observable.from(TrivagoLocale.getAllTrivagoLocales(getContext()));
    }

    public Observable<TrivagoLocale> observeLocaleSelected() {
        return localeSelectedRelay.asObservable();
    }

    /**
     * Emits after a pick that changed the locale, once it is stored.
     */
    public Observable<Void> observeRestartRequired() {
        return restartRequiredRelay.asObservable();
    }
}
