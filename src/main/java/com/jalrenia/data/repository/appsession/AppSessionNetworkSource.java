/*
 * Turns one callback-based session request into an Observable that emits a single Source.Result
 * and then completes. On each subscription a listener is set on the client before the request is
 * sent, and a failure arrives as an Error result holding the response text rather than as an
 * onError signal.
 */
package com.jalrenia.data.repository.appsession;

import com.jalrenia.network.AppSessionClient;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;

import rx.Observable;

public class AppSessionNetworkSource extends CachedObservableSource<Void, String> {

    final AppSessionClient client;

    public AppSessionNetworkSource(AppSessionClient client) {
        this.client = client;
    }

    @Override
    public Observable<Source.Result<Void>> a(String type) {
        return Observable.create((Observable.OnSubscribe<Source.Result<Void>>) subscriber -> {
            client.setListener(new AppSessionClient.AppSessionClientListener() {
                @Override
                public void onSuccess() {
                    subscriber.onNext(new Source.Result.Success<>(null));
                    subscriber.onCompleted();
                }

                @Override
                public void onError(String response) {
                    subscriber.onNext(new Source.Result.Error<>(new Throwable(response)));
                    subscriber.onCompleted();
                }
            });
            // The request goes out only after the listener is in place, so the reply has a
            // listener to reach.
            client.sendRequest(type);

        });
    }
}
