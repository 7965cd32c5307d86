/*
 * Mirrors Firebase Cloud Messaging topic subscriptions in a private shared-preferences string set.
 * subscribe and unsubscribe rewrite the stored set first and then call Firebase. isSubscribed
 * answers from the stored set alone, without asking Firebase.
 */
package com.jalrenia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessagingTopicsSubscriptionManager
{
    private static final String SHARED_PREF_KEY = "firebasePreferences";
    private static final String TOPICS_SUBSCRIBED_SHARED_PREF_KEY = "subscribedTopics";
    private FirebaseMessaging firebaseMessaging;
    private SharedPreferences preferences;

    public static FirebaseMessagingTopicsSubscriptionManager create(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE);
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();

        return new FirebaseMessagingTopicsSubscriptionManager(sharedPreferences, firebaseMessaging);
    }

    public FirebaseMessagingTopicsSubscriptionManager(SharedPreferences sharedPreferences, FirebaseMessaging firebaseMessaging)
    {
        this.firebaseMessaging = firebaseMessaging;
        this.preferences = sharedPreferences;
    }

    public void subscribe(String topic) {
        // Merging into a set means subscribing to an already stored topic leaves the set
        // unchanged.
        Set<String> subscribedTopics = Stream.concat(getSubscribedTopics(), Stream.of(topic))
                .collect(Collectors.toSet());

        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // isSubscribed sees the new set straight away.
        preferences.edit().putStringSet(TOPICS_SUBSCRIBED_SHARED_PREF_KEY, subscribedTopics).apply();
        // The topic is recorded before Firebase is called, and the Task that subscribeToTopic
        // returns is not checked, so the stored set does not reflect whether Firebase succeeded.
        firebaseMessaging.subscribeToTopic(topic);
    }

    public void unsubscribe(String topic)
    {
        // Unsubscribing from a topic that is not stored writes back the same set and still calls
        // Firebase.
        Set<String> subscribedTopics = getSubscribedTopics()
                .filterNot(subscribedTopic -> subscribedTopic.equals(topic))
                .collect(Collectors.toSet());

        preferences.edit().putStringSet(TOPICS_SUBSCRIBED_SHARED_PREF_KEY, subscribedTopics).apply();
        firebaseMessaging.unsubscribeFromTopic(topic);
    }

    public boolean isSubscribed(String topic)
    {
        return getSubscribedTopics().anyMatch(subscribedTopic -> subscribedTopic.equals(topic));
    }

    private Stream<String> getSubscribedTopics()
    {
        Set<String> subscribedTopicsSet = preferences.getStringSet(TOPICS_SUBSCRIBED_SHARED_PREF_KEY, new HashSet<>());

        // The stored set is copied into an array, so callers build and save a new set instead of
        // mutating the set that SharedPreferences returned.
        return Stream.of(subscribedTopicsSet.toArray(new String[subscribedTopicsSet.size()]));
    }
}
