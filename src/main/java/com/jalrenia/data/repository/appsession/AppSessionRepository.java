/*
 * Exposes the session network source as a Void repository: fetchSession hands the type straight to
 * the source's a, so each subscription sends a new request, and a() lists that source as the only
 * one.
 */
package com.jalrenia.data.repository.appsession;

import com.jalrenia.reportoire.core.Repository;
import com.jalrenia.reportoire.core.sources.Source;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class AppSessionRepository extends Repository<Void> {

    private final AppSessionNetworkSource source;

    public AppSessionRepository(AppSessionNetworkSource source) {
        this.source = source;
    }

    public Observable<Source.Result<Void>> fetchSession(String type) {
        return source.a(type);
    }

    @Override
    public List<Source<Void, ?>> a() {
        return Arrays.asList(source);
    }
}
