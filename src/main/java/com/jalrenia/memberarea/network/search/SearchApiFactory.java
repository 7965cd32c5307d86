/*
 * Builds the app's SearchApi from a Retrofit RestAdapter with the shared OkHttp client, the header
 * interceptor, the dynamic endpoint and a Gson converter. SearchApiProxyFactory then wraps it so
 * that protected calls refresh the token first.
 */
package com.jalrenia.memberarea.network.search;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.util.OkClientFactory;
import com.jalrenia.util.providers.VersionProvider;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class SearchApiFactory {
    public static SearchApi createApi(Context context) {
        GsonBuilder gsonBuilder = new GsonBuilder();

        // The anonymous TypeToken captures the full generic type List<Bookmark>, so the
        // deserializer is used for that type only and not for other lists.
        Type resultType = new TypeToken<List<Bookmark>>(){}.getType();
        gsonBuilder.registerTypeAdapter(resultType, new ResultArrayResponseDeserializer<Bookmark>(Bookmark.class));

        VersionProvider buildTypeProvider = new VersionProvider(context);
        // Release builds log nothing; every other build logs full requests and responses.
        RestAdapter.LogLevel logLevel =
                (buildTypeProvider.isReleaseBuild()) ? RestAdapter.LogLevel.NONE : RestAdapter.LogLevel.FULL;

        return SearchApiProxyFactory.createProxy(
            context,
            new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setClient(OkClientFactory.create(context))
                .setRequestInterceptor(new SearchApiRequestInterceptor(context))
                .setEndpoint(new SearchApiEndpoint(context))
                .setConverter(new GsonConverter(gsonBuilder.create()))
                .build()
                .create(SearchApi.class)
        );
    }
}
