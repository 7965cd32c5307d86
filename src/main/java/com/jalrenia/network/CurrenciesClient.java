/*
 * Fetches currencies through ApiClientController, maps each API currency to the app's Currency
 * model and hands the list to the given AppSessionResult. If the request or the mapping throws,
 * the error handler instead gives the result a one-element list built from the default_currency
 * JSON resource. Either way, the result is set inside the subscription callbacks, not when
 * loadCurrencies returns.
 */
package com.jalrenia.network;

import android.content.Context;

import com.jalrenia.models.AppSessionResult;
import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.v2api.api.ApiClientController;
import com.jalrenia.v2api.models.currencies.CurrenciesResponse;
import com.jalrenia.v2api.models.currencies.Currency;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

public class CurrenciesClient {

    private ApiClientController apiController;

    public CurrenciesClient(ApiClientController controller) {
        this.apiController = controller;
    }

    public void loadCurrencies(final AppSessionResult result, final Context context) {
        apiController.getCurrencies().map(new Func1<CurrenciesResponse, ArrayList<ICurrency>>() {
            @Override
            public ArrayList<ICurrency> call(CurrenciesResponse currenciesResponse) {
                ArrayList<ICurrency> currencies = new ArrayList<>();

                // Keeps API order; an empty embedded list yields an empty list, not the default
                // currency.
                for (Currency currencyApi : currenciesResponse.getEmbedded().getCurrencies()) {
                    currencies.add(com.jalrenia.models.Currency.fromApiCurrency(currencyApi));
                }

                return currencies;
            }
        }).subscribe(new Action1<ArrayList<ICurrency>>() {
            @Override
            public void call(ArrayList<ICurrency> iCurrencies) {
                result.setCurrencies(iCurrencies);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // If the default JSON cannot be parsed, the result gets no currencies and the
                // exception is only printed.
                ArrayList<ICurrency> currencies = new ArrayList<>();
                try {
                    currencies.add(new com.jalrenia.models.Currency(new JSONObject(context.getResources().getString(R.string.default_currency))));
                    result.setCurrencies(currencies);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
