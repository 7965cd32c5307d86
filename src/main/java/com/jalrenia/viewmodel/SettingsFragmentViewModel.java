package com.jalrenia.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.activities.LicenseListActivity;
import com.jalrenia.fragments.CurrencyFragment;
import com.jalrenia.fragments.LocaleFragment;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;

/**
 * View model of the settings screen: the chosen language and currency, read again on every
 * refresh, the version, set on resume, and the screens the rows open.
 */
public class SettingsFragmentViewModel extends RxViewModel {

    public final PublishRelay<Void> resumeCommand = PublishRelay.create();
    public final PublishRelay<Void> refreshCommand = PublishRelay.create();
    public final PublishRelay<Void> currencyClickCommand = PublishRelay.create();
    public final PublishRelay<Void> languageClickCommand = PublishRelay.create();
    public final PublishRelay<Void> licenseClickCommand = PublishRelay.create();

    private final AppSessionPreferences preferences;
    private final VersionProvider versionProvider;

    public SettingsFragmentViewModel(Context context) {
        super(context);
        preferences = ApiDependencyConfiguration.getInstance(context).getAppSessionPreferences();
        versionProvider = InternalDependencyConfiguration.getInstance(context).getVersionProvider(context);
    }

    /**
     * The language row is hidden in the Youzhan build, whose locale is fixed.
     */
    public Observable<Boolean> languageContainerVisible() {
        return refreshCommand.map(v -> !versionProvider.isYouzhanBuild());
    }

    /**
     * Country and language of the user's locale, else of the device's.
     */
    public Observable<String> selectedLanguageText() {
        return refreshCommand.map(v -> {
            TrivagoLocale locale = preferences.getUserLocale();
            if (locale == null) {
                locale = TrivagoLocale.getTrivagoLocaleForContext(getContext());
            }
            return locale != null ? locale.getCountryDisplayName() + " (" + locale.getLanguageDisplayName() + ")" : "";
        });
    }

    /**
     * The preferred currency as the currency list shows it, empty while none is chosen.
     */
    public Observable<String> selectedCurrencyText() {
        return refreshCommand.map(v -> {
            ICurrency currency = preferences.getPreferredCurrency();
            return currency != null ? currency.getSymbol() + " - " + currency.getId() : "";
        });
    }

    public Observable<String> versionText() {
        return resumeCommand.map(v -> versionProvider.getFormattedVersion());
    }

    public Observable<Intent> currencyIntents() {
        return currencyClickCommand.map(v -> IntentFactory.createForResultIntent(getContext(), CurrencyFragment.TAG));
    }

    public Observable<Intent> languageIntents() {
        return languageClickCommand.map(v -> IntentFactory.createForResultIntent(getContext(), LocaleFragment.TAG));
    }

    public Observable<Intent> licenseIntents() {
        return licenseClickCommand.map(v -> new Intent(getContext(), LicenseListActivity.class));
    }
}
