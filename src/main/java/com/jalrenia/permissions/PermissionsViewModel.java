package com.jalrenia.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Clicks and permission checks come in through the public subjects. Requests, results and settings
 * intents go out only through the observe methods.
 */
public class PermissionsViewModel extends RxViewModel
{
    final PublishSubject<String[]> permissionRequests = PublishSubject.b();
    final PublishSubject<Boolean> permissionResults = PublishSubject.b();
    final PublishSubject<Intent> settingsIntents = PublishSubject.b();
    public final PublishSubject<Void> permissionClicks = PublishSubject.b();

    public final PublishSubject<Boolean> permissionChecks = PublishSubject.b();
    public final PublishSubject<Void> settingsClicks = PublishSubject.b();

    public Observable<String[]> observePermissionRequests ()
    {
        return permissionRequests.g();
    }

    public Observable<Boolean> observePermissionResults ()
    {
        return permissionResults.g();
    }

    public Observable<Intent> observeSettingsIntents ()
    {
        return settingsIntents.g();
    }

    public PermissionsViewModel(Context context)
    {
        super(context);
        bindEvents();
    }

    public void bindEvents()
    {
        permissionClicks.c(ignored -> {
            PermissionTracker.trackPermissionRequest(getContext());
            // Only fine location is requested, the same permission that hasFineLocationPermission
            // checks.
            permissionRequests.a(new String[] { Manifest.permission.ACCESS_FINE_LOCATION });
        });

        permissionChecks.c(granted -> granted).c(granted -> {
            // Each handler tracks first and publishes after, so the event is sent before
            // subscribers react.
            PermissionTracker.trackPermissionGrantedEvent(getContext());
            permissionResults.a(true);
        });

        permissionChecks.c(granted -> !granted).c(granted -> {
            PermissionTracker.trackPermissionDeniedEvent(getContext());
            // A denial is reported twice, once as a denied result and once as a reset.
            PermissionTracker.trackPermissionReset(getContext());
            permissionResults.a(false);
        });

        settingsClicks.c(ignored -> {
            PermissionTracker.trackPermissionDismissal(getContext());
            settingsIntents.a(IntentFactory.createAppSettingsIntent(getContext())
            );
        });
    }
}
