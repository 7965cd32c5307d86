/*
 * Turns UI events of the location permission prompt into tracking calls and into requests for the
 * screen to carry out. The view pushes clicks and permission check results into the public
 * subjects. bindEvents, run once from the constructor, wires each of them to a tracking call and
 * to an emission on a package-private subject, which the view reads through the observe methods.
 * Because these are PublishSubjects, the view must subscribe before events are emitted to receive
 * them.
 */
package com.jalrenia.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PermissionsViewModel extends RxViewModel
{
    final PublishSubject<String[]> permissionRequests = PublishSubject.create();
    final PublishSubject<Boolean> permissionResults = PublishSubject.create();
    final PublishSubject<Intent> settingsIntents = PublishSubject.create();
    public final PublishSubject<Void> permissionClicks = PublishSubject.create();

    public final PublishSubject<Boolean> permissionChecks = PublishSubject.create();
    public final PublishSubject<Void> settingsClicks = PublishSubject.create();

    public Observable<String[]> observePermissionRequests ()
    {
        return permissionRequests.asObservable();
    }

    public Observable<Boolean> observePermissionResults ()
    {
        return permissionResults.asObservable();
    }

    public Observable<Intent> observeSettingsIntents ()
    {
        return settingsIntents.asObservable();
    }

    public PermissionsViewModel(Context context)
    {
        super(context);
        bindEvents();
    }

    public void bindEvents()
    {
        permissionClicks.subscribe(ignored -> {
            PermissionTracker.trackPermissionRequest(getContext());
            permissionRequests.onNext(new String[] { Manifest.permission.ACCESS_FINE_LOCATION });
        });

        // The two filtered subscriptions split every check value, so true runs only the granted
        // branch and false runs only the denied branch.
        permissionChecks.filter(granted -> granted).subscribe(granted -> {
            PermissionTracker.trackPermissionGrantedEvent(getContext());
            permissionResults.onNext(true);
        });

        permissionChecks.filter(granted -> !granted).subscribe(granted -> {
            PermissionTracker.trackPermissionDeniedEvent(getContext());
            // A denial logs both the denied result and a reset event before it emits false.
            PermissionTracker.trackPermissionReset(getContext());
            permissionResults.onNext(false);
        });

        settingsClicks.subscribe(ignored -> {
            PermissionTracker.trackPermissionDismissal(getContext());
            settingsIntents.onNext(IntentFactory.createAppSettingsIntent(getContext())
            );
        });
    }
}
