/*
 * Builds a Retrofit proxy for the accounts service against the endpoint above. The one-argument
 * form uses the app's default HTTP client and leaves Retrofit's executors unchanged.
 */
package com.jalrenia.memberarea.network.accounts;

import android.content.Context;

import com.jalrenia.util.OkClientFactory;

import java.util.concurrent.Executor;

import retrofit.RestAdapter;
import retrofit.client.Client;

public class AccountsApiFactory {

    public static AccountsApiService createAccountsApi(Context context) {
        return createAccountsApi(context, OkClientFactory.create(context), null);
    }

    /**
     * A null executor keeps Retrofit's default executors. A non-null one runs the HTTP requests,
     * with null passed as the callback executor.
     */
    public static AccountsApiService createAccountsApi(Context context, Client httpClient, Executor executor) {
        final RestAdapter.Builder builder = new RestAdapter.Builder()
                .setClient(httpClient)
                .setEndpoint(new AccountsApiEndpoint(context));

        if(executor != null) {
            builder.setExecutors(executor, null);
        }

        final RestAdapter adapter = builder.build();

        return adapter.create(AccountsApiService.class);
    }

}
