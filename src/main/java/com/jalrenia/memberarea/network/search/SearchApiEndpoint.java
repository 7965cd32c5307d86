/*
 * Retrofit Endpoint that looks up its URL from the ApiDependencyConfiguration each time it is
 * asked, so the current configured API endpoint is used without rebuilding the RestAdapter.
 */
package com.jalrenia.memberarea.network.search;

import android.content.Context;

import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.util.providers.VersionProvider;

import retrofit.Endpoint;

public class SearchApiEndpoint implements Endpoint {

    private final Context context;

    public SearchApiEndpoint(Context context){
        this.context = context;
    }

    @Override
    public String getUrl() {
        // The cast relies on the configuration stored under this key being an
        // ApiDependencyConfiguration.
        ApiDependencyConfiguration dependencyConfiguration =
                (ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(context)
                        .getConfiguration("ApiDependencyConfiguration");
        return dependencyConfiguration.getApiClientConfigurationProvider().getApiEndpoint();
    }

    @Override
    public String getName() {
        // The name only adds the build type from VersionProvider to a fixed text.
        return "SearchApiEndpoint for " + new VersionProvider(context).getBuildType() + " Build.";
    }
}
