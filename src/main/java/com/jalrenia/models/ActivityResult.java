package com.jalrenia.models;

import android.content.Intent;

import rx.Observable;

/**
 * The three values an activity gets in onActivityResult.
 */
public class ActivityResult {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * An activity that passes on every result it receives.
     */
    public interface ActivityResultProvider {

        Observable<ActivityResult> getActivityResults();
    }
}
