package com.jalrenia.util.listener;

import android.content.Context;

import com.jalrenia.util.HockeyUtil;

import net.hockeyapp.android.CrashManagerListener;

/**
 * Sends crash reports without asking in AUTO_UPLOAD mode; in ASK_TO_UPLOAD mode HockeyApp asks the
 * user first.
 */
public class HockeyCrashManagerListener extends CrashManagerListener {

    private final HockeyUtil.HockeyCrashMode crashMode;

    public HockeyCrashManagerListener(Context context, HockeyUtil.HockeyCrashMode crashMode) {
        this.crashMode = crashMode;
    }

    @Override
    public boolean shouldAutoUploadCrashes() {
        return crashMode == HockeyUtil.HockeyCrashMode.AUTO_UPLOAD;
    }
}
