package com.jalrenia.memberarea.network.accounts.models;

import android.content.Context;

import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.SearchApiFactory;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Publishes the current user and the login state. The user is a PublishSubject, so subscribers see
 * only users emitted after they subscribe; the login state is a BehaviorSubject, so a subscriber
 * (the details' bookmark button) gets the state last loaded at once.
 */
public class TrivagoUserController {

    private final SearchApi searchApi;
    private final TrivagoUserPreferences preferences;
    private final PublishSubject<TrivagoUser> userSubject = PublishSubject.create();

    final BehaviorSubject<Boolean> loginStateSubject = BehaviorSubject.create();

    private Subscription subscription;

    public TrivagoUserController(Context context) {
        this(SearchApiFactory.createApi(context), new TrivagoUserPreferences(context));
    }

    public TrivagoUserController(SearchApi searchApi, TrivagoUserPreferences preferences) {
        this.searchApi = searchApi;
        this.preferences = preferences;
    }

    public Observable<TrivagoUser> observeUser() {
        return this.userSubject.asObservable();
    }

    public Observable<Boolean> observeLoginState() {
        return this.loginStateSubject.asObservable();
    }

    public void load() {
        // A cached user is emitted straight away. Otherwise the user is fetched and cached, and
        // the login state turns true only once the fetch emits.
        if(preferences.loadUser() == null) {
            subscription = searchApi.getTrivagoUser()
                    .subscribe(user -> {
                        saveUser(user);
                        loginStateSubject.onNext(true);
                    }, throwable -> loginStateSubject.onNext(false));
        } else {
            userSubject.onNext(preferences.loadUser());
            loginStateSubject.onNext(true);
        }
    }

    public void logout() {
        // Cancels a fetch still in flight so it cannot save a user after logout.
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        preferences.clearUser();
        loginStateSubject.onNext(false);
    }

    /**
     * The user is stored before it is emitted, so an observer that reads preferences sees the new
     * user.
     */
    final void saveUser(TrivagoUser user) {
        preferences.saveUser(user);
        userSubject.onNext(user);
    }
}
