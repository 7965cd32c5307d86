/*
 * Persists the bookmark list as a single JSON string under one key in a private SharedPreferences
 * file, using Gson to write and read it.
 */
package com.jalrenia.memberarea.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrenia.memberarea.network.search.models.Bookmark;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class BookmarksDiskController {
    final SharedPreferences preferences;

    public BookmarksDiskController(Context context) {
        this.preferences = context.getSharedPreferences("BookmarksCache", Context.MODE_PRIVATE);
    }

    public Observable<List<Bookmark>> loadBookmarks() {
        // The read happens at subscription time, not when this method is called, so a fallback
        // that is built eagerly touches storage only when it is actually subscribed.
        return Observable.create(subscriber -> {
            // TypeToken carries the generic element type, so Gson builds Bookmark objects instead
            // of plain maps.
            Type loadType = new TypeToken<List<Bookmark>>(){}.getType();
            Gson readGson = new Gson();

            String json = preferences.getString("bookmarks", null);
            List<Bookmark> bookmarks = readGson.fromJson(json, loadType);

            subscriber.onNext(bookmarks);
            subscriber.onCompleted();
        });
    }


    public void saveBookmarks(List<Bookmark> bookmarks) {
        if (preferences != null) {
            Gson writeGson = new Gson();

            String json = writeGson.toJson(bookmarks);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences.edit().putString("bookmarks", json).apply();
        }
    }

    public void clearBookmarks() {
        preferences.edit().remove("bookmarks").apply();
    }
}
