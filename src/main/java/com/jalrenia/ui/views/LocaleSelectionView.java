/*
 * Builds a locale picker view that inflates its dialog layout, fills a list from the view model's
 * stream of locales and passes the picked locale back to the view model. The constructor's order
 * matters: the view model must exist and the layout must be inflated before the list is looked up
 * by id, and the adapter must exist before the locale stream is subscribed to. A row tap reaches
 * onLocaleSelected, which this view implements itself, and that forwards the locale to the view
 * model's selection action.
 */
package com.jalrenia.ui.views;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalrenia.adapter.TrivagoLocaleAdapter;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.util.DialogUtils;
import com.jalrenia.viewmodel.LocaleSelectionViewModel;
import com.jalrenia.youzhan.R;

import rx.Observable;

public class LocaleSelectionView extends FrameLayout implements DialogUtils.DialogLocaleSelectionListener
{
    private LocaleSelectionViewModel viewModel;
    TrivagoLocaleAdapter adapter;

    public LocaleSelectionView(Activity context)
    {
        super(context);

        viewModel = new LocaleSelectionViewModel(context);

        setId(R.id.localeSelectionView);

        final View view = inflate(context, R.layout.dialog_locale_selection, null);
        addView(view);

        // Passes this view as the listener, so both the adapter and row taps send selections to
        // onLocaleSelected below.
        setUpListView(this);

        observeLocales();
    }

    private void setUpListView(DialogUtils.DialogLocaleSelectionListener listener)
    {
        adapter = new TrivagoLocaleAdapter(getContext(), listener);
        adapter.setHeaderEnabled(true);
        ListView localeSelectionListView = (ListView) findViewById(R.id.dialogLocaleSelectionListView);
        localeSelectionListView.setAdapter(adapter);
        localeSelectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id)
            {
                // the first row is no locale, so the adapter items are shifted by one
                if (position != 0 && listener != null)
                {
                    listener.onLocaleSelected((TrivagoLocale) adapter.getItem(position - 1));
                }
            }
        });
    }

    private void observeLocales()
    {
        final Observable<TrivagoLocale> localeObservable = viewModel.observeLocales();
        // Each emitted locale is appended to the adapter as it arrives.
        localeObservable.subscribe(adapter::addLocale);
    }

    public LocaleSelectionViewModel getViewModel()
    {
        return viewModel;
    }

    /**
     * This callback is fired when a locale was selected
     */
    @Override
    public void onLocaleSelected(TrivagoLocale trivagoLocale)
    {
        viewModel.localeSelectedAction.call(trivagoLocale);
    }
}
