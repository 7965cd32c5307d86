package com.jalrenia.models;

import android.content.Context;

import com.jalrenia.youzhan.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries and languages a user can pick. Each holds one Locale instance, so callers may
 * compare getLocale() results by identity once LocaleUtils has applied it, and its site domain,
 * from which the API hosts are derived (www.x.example gives api.x.example).
 */
public enum TrivagoLocale {
    ARABIC_WORLD_ARABIC("ar", "AE", "www.hotel-search-ae.example", R.drawable.flag_ae),
    ARABIC_WORLD_ENGLISH("en", "AE", "www.hotel-search-ae.example", R.drawable.flag_ae),
    CHINA("zh", "CN", "www.travel-brand.example", R.drawable.flag_cn),
    CZECH_REPUBLIC("cs", "CZ", "www.hotel-search-cz.example", R.drawable.flag_cz),
    FRANCE("fr", "FR", "www.hotel-search-fr.example", R.drawable.flag_fr),
    GERMANY("de", "DE", "www.hotel-search-de.example", R.drawable.flag_de),
    GREECE("el", "GR", "www.hotel-search-gr.example", R.drawable.flag_gr),
    ITALY("it", "IT", "www.hotel-search-it.example", R.drawable.flag_it),
    JAPAN("ja", "JP", "www.hotel-search-jp.example", R.drawable.flag_jp),
    MALAYSIA_BAHASA_MELAYU("ms", "MY", "www.hotel-search-my.example", R.drawable.flag_my),
    POLAND("pl", "PL", "www.hotel-search-pl.example", R.drawable.flag_pl),
    ROMANIA("ro", "RO", "www.hotel-search-ro.example", R.drawable.flag_ro),
    RUSSIA("ru", "RU", "www.hotel-search-ru.example", R.drawable.flag_ru),
    SERBIA("sr", "RS", "www.hotel-search-rs.example", R.drawable.flag_rs),
    SPAIN("es", "ES", "www.hotel-search-es.example", R.drawable.flag_es),
    SWEDEN("sv", "SE", "www.hotel-search-se.example", R.drawable.flag_se),
    UK("en", "GB", "www.hotel-search-uk.example", R.drawable.flag_gb),
    USA_ENGLISH("en", "US", "www.hotel-search-us.example", R.drawable.flag_us),
    USA_SPANISH("es", "US", "www.hotel-search-us.example", R.drawable.flag_us);

    private final Locale locale;
    private final String domain;
    private final int drawableResource;

    TrivagoLocale(String language, String country, String domain, int drawableResource) {
        this.locale = new Locale(language, country);
        this.domain = domain;
        this.drawableResource = drawableResource;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getLanguageCode() {
        return locale.getLanguage();
    }

    public String getCountryCode() {
        return locale.getCountry();
    }

    public String getDomain() {
        return domain;
    }

    /**
     * API host of this locale, without scheme.
     */
    public String getServerUrl() {
        return "api" + domain.substring(3);
    }

    /**
     * Alternate API host used while the CHANGE_HOSTNAME_FOR_YOUZHAN test is on.
     */
    public String getCTestServerUrl() {
        return "api-ctest" + domain.substring(3);
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public boolean isRTLLocale() {
        return this == ARABIC_WORLD_ARABIC;
    }

    /**
     * The country in the current default language.
     */
    public String getCountryDisplayName() {
        return locale.getDisplayCountry();
    }

    /**
     * The language in that language itself, e.g. "Deutsch".
     */
    public String getLanguageDisplayName() {
        return locale.getDisplayLanguage(locale);
    }

    /**
     * Every locale, sorted by country display name in the context's language.
     */
    public static List<TrivagoLocale> getAllTrivagoLocales(Context context) {
        List<TrivagoLocale> locales = new ArrayList<>(Arrays.asList(values()));
        final Collator collator = Collator.getInstance(context.getResources().getConfiguration().locale);
        Collections.sort(locales, (first, second) -> collator.compare(first.getCountryDisplayName(), second.getCountryDisplayName()));
        return locales;
    }

    /**
     * The locale matching the context's language and country, else the first one of the same
     * country, else null.
     */
    public static TrivagoLocale getTrivagoLocaleForContext(Context context) {
        Locale current = context.getResources().getConfiguration().locale;
        TrivagoLocale countryMatch = null;
        for (TrivagoLocale candidate : values()) {
            if (candidate.locale.getCountry().equals(current.getCountry())) {
                if (candidate.locale.getLanguage().equals(current.getLanguage())) {
                    return candidate;
                }
                if (countryMatch == null) {
                    countryMatch = candidate;
                }
            }
        }
        return countryMatch;
    }
}
