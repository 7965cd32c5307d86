package com.jalrenia.viewmodel;

import android.content.Context;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.AppUtils;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;

/**
 * View model of the language and country list of the settings. A locale other than the stored one
 * is stored and applied, and the app restarts in it from its splash screen, also when the list was
 * opened from the splash screen (which shows its texts in the old locale). Every pick closes the
 * screen.
 */
public class LocaleFragmentViewModel extends RxViewModel {

    public final PublishRelay<TrivagoLocale> localeSelected = PublishRelay.create();

    private final PublishRelay<TrivagoLocale> finishRelay = PublishRelay.create();

    private final AppSessionPreferences preferences;

    public LocaleFragmentViewModel(Context context, boolean fromSplash) {
        super(context);
        preferences = ApiDependencyConfiguration.getInstance(context).getAppSessionPreferences();

        subscriptions.add(localeSelected.subscribe(this::onLocaleSelected));
    }

    private void onLocaleSelected(TrivagoLocale locale) {
        if (locale != preferences.getUserLocale()) {
            preferences.setLocaleChanged();
            preferences.setUserLocale(locale);
            LocaleUtils.applyLocale(getApplicationContext(), locale.getLocale());
            AppUtils.restartApp(getApplicationContext());
        }
        finishRelay.call(locale);
    }

    /**
     * Emits the picked locale when the screen has to close.
     */
    public Observable<TrivagoLocale> finishActivity() {
        return finishRelay.asObservable();
    }

    public void destroy() {
        subscriptions.unsubscribe();
    }
}
