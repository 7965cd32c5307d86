/*
 * Feeds a ListView from a list of locales that grows through addLocale, with a header row in front
 * once setHeaderEnabled(true) is called. Each change calls notifyDataSetChanged so the list
 * redraws. Positions become locale indexes by subtracting headerCount, which is 1 or 0.
 */
package com.jalrenia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.util.DialogUtils;
import com.jalrenia.util.InflaterUtils;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter of the locale selection dialog: an optional title row, then one row per added
 * locale with its flag, country and language. getItem takes the index of a locale, without the
 * title row; picks reach the selection listener through the list's item clicks.
 */
public class TrivagoLocaleAdapter extends BaseAdapter {

    /**
     * These are the values getItemViewType returns. The ListView only recycles a row into a row of
     * the same type, so a header view never reaches the locale branch of getView.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_LOCALE = 1;

    private final Context context;
    private final List<TrivagoLocale> locales = new ArrayList<>();
    /**
     * This is false until setHeaderEnabled is called, so by default there is no header row.
     */
    private boolean headerEnabled;

    public TrivagoLocaleAdapter(Context context, DialogUtils.DialogLocaleSelectionListener listener) {
        this.context = context;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
        notifyDataSetChanged();
    }

    public void addLocale(TrivagoLocale locale) {
        locales.add(locale);
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerEnabled ? 1 : 0;
    }

    @Override
    public int getCount() {
        // With the header on and three locales this gives 4 rows: the header at 0 and the locales
        // at 1 to 3.
        return locales.size() + headerCount();
    }

    @Override
    public Object getItem(int index) {
        return locales.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? VIEW_TYPE_HEADER : VIEW_TYPE_LOCALE;
    }

    @Override
    public boolean isEnabled(int position) {
        // The header row cannot be clicked, so item clicks come only from locale rows.
        return getItemViewType(position) == VIEW_TYPE_LOCALE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            return InflaterUtils.getOrInflateView(convertView, R.layout.list_item_locale_header, context, parent);
        }

        View view = InflaterUtils.getOrInflateView(convertView, R.layout.list_item_locale, context, parent);
        // For example, with the header on, position 1 reads locales.get(0).
        TrivagoLocale locale = locales.get(position - headerCount());
        ((ImageView) view.findViewById(R.id.localeFlagImageView)).setImageResource(locale.getDrawableResource());
        ((TextView) view.findViewById(R.id.localeCountryTextView)).setText(locale.getCountryDisplayName());
        ((TextView) view.findViewById(R.id.localeLanguageTextView)).setText(locale.getLanguageDisplayName());
        return view;
    }
}
