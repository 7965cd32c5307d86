/*
 * RxJava predicate whose result ignores the value and depends only on whether the device reports
 * telephony. DeviceUtils is resolved once at construction from the internal dependency
 * configuration, and later calls reuse it.
 */
package com.jalrenia.util;

import android.content.Context;

import com.jalrenia.util.dependency.InternalDependencyConfiguration;

import rx.functions.Func1;

public class TelephonyAvailableFilter implements Func1<String, Boolean> {

    private final Context context;
    private DeviceUtils deviceUtils;

    public TelephonyAvailableFilter(Context context) {
        this.context = context;
        loadDeviceUtils();
    }

    private void loadDeviceUtils() {
        deviceUtils = InternalDependencyConfiguration.getInstance(this.context).getDeviceUtils();
    }

    public Boolean isAvailable(String value) {
        return deviceUtils.isTelephonyAvailable();
    }

    @Override
    public Boolean call(String string) {
        return isAvailable(string);
    }
}
