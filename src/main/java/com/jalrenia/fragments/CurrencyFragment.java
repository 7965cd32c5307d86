/*
 * Lists the default currencies of the app session and stores the one the user taps. onCreateView
 * fetches the session preferences before setupRecyclerView, which reads the currency list and the
 * preselected currency from them and registers this fragment as the adapter's click listener.
 * onCurrencySelected then saves the choice, sets the RegionSearchParameter default and finishes
 * the host activity.
 */
package com.jalrenia.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.adapter.CurrencyAdapter;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.util.List;

/**
 * Fragment that lets the user pick the currency of the prices from the currencies of the app
 * session. A pick is stored as the preferred currency, becomes the currency of new searches and
 * closes the screen with RESULT_OK.
 */
public class CurrencyFragment extends RxFragment implements CurrencyAdapter.OnCurrencyClickListener {

    public static final String TAG = CurrencyFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    /**
     * Assigned in onCreateView before setupRecyclerView reads from it; onCurrencySelected also
     * depends on it.
     */
    private AppSessionPreferences preferences;

    public static CurrencyFragment newInstance() {
        return new CurrencyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_currency, container, false);
        ButterKnife.bind(this, rootView);

        getActivity().setTitle(R.string.currency);

        preferences = ApiDependencyConfiguration.getInstance(getContext()).getAppSessionPreferences();
        setupRecyclerView();

        return rootView;
    }

    /**
     * The preferred currency is checked; without one, the first currency is.
     */
    private void setupRecyclerView() {
        List<ICurrency> currencies = preferences.getDefaultCurrencies();
        ICurrency selectedCurrency = preferences.getPreferredCurrency();
        // With an empty list nothing is chosen, and null goes to the adapter as the selected
        // currency.
        if (selectedCurrency == null && !currencies.isEmpty()) {
            selectedCurrency = currencies.get(0);
        }

        // Fixed size lets the list skip relayout of the RecyclerView itself when the adapter's
        // content changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CurrencyAdapter adapter = new CurrencyAdapter(getActivity(), currencies, selectedCurrency);
        adapter.setOnCurrencyClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCurrencySelected(ICurrency currency, int index) {
        preferences.setPreferredCurrency(currency);
        // The preference write keeps the choice, while the static setter applies it to
        // RegionSearchParameter for the running process.
        RegionSearchParameter.setDefaultCurrency(currency);
        // The result is set before finish so that the calling activity receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
