/*
 * Supplies the Retrofit base URL for the accounts service from an Android string resource, read on
 * each call. It names the endpoint after the current build type.
 */
package com.jalrenia.memberarea.network.accounts;

import android.content.Context;

import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.youzhan.R;

import retrofit.Endpoint;

public class AccountsApiEndpoint implements Endpoint {

    private final Context context;

    public AccountsApiEndpoint(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return context.getString(R.string.accounts_api_endpoint);
    }

    @Override
    public String getName() {
        return "AccountsApiEndpoint for " + new VersionProvider(context).getBuildType() + " Build.";
    }
}
