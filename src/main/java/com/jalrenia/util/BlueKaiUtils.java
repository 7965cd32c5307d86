package com.jalrenia.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.bluekai.sdk.BlueKai;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Creates the BlueKai client and reads the advertising id that goes with the user data.
 */
public class BlueKaiUtils {

    private static final String ADVERTISING_ID_SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String ADVERTISING_ID_SERVICE_PACKAGE = "com.google.android.gms";
    private static final String ADVERTISING_ID_SERVICE_INTERFACE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final int TRANSACTION_GET_ID = 1;
    private static final long SERVICE_TIMEOUT_SECONDS = 10;

    public static BlueKai createBlueKai(Activity activity) {
        return new BlueKai();
    }

    /**
     * Emits the advertising id of Google Play services, read from its advertising id service. It
     * blocks while the service binds, so subscribe on a background scheduler. Fails when the
     * service is missing or does not answer in time.
     */
    public static Observable<String> fetchAdvertisingId(Context context) {
        return Observable.fromCallable(() -> {
            final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // A service without a binder leaves the wait below to time out.
                    if (service != null) {
                        binders.offer(service);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            Intent intent = new Intent(ADVERTISING_ID_SERVICE_ACTION).setPackage(ADVERTISING_ID_SERVICE_PACKAGE);
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                throw new IllegalStateException("Advertising id service not available");
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                IBinder binder = binders.poll(SERVICE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                if (binder == null) {
                    throw new IllegalStateException("Advertising id service did not connect");
                }
                data.writeInterfaceToken(ADVERTISING_ID_SERVICE_INTERFACE);
                binder.transact(TRANSACTION_GET_ID, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                data.recycle();
                reply.recycle();
                context.unbindService(connection);
            }
        });
    }
}
