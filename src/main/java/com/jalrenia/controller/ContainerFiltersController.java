/*
 * Acts as an event hub for a filter container within this package. Each emit or publish method
 * pushes a value into its own PublishRelay, and the matching observe method exposes that relay
 * through asObservable, so subscribers cannot push events themselves. Relays keep no state, so
 * subscribers receive only events sent after they subscribe, and nothing is replayed.
 */
package com.jalrenia.controller;

import android.util.Pair;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.interfaces.IRegionSearchResult;

import rx.Observable;

class ContainerFiltersController {

    /**
     * Carries a search result paired with its search parameter, so subscribers receive both
     * together in one event.
     */
    private final PublishRelay<Pair<IRegionSearchResult, RegionSearchParameter>> searchRelay = PublishRelay.create();
    private final PublishRelay<Void> clearRelay = PublishRelay.create();
    private final PublishRelay<Void> closeRelay = PublishRelay.create();
    private final PublishRelay<Void> applyRelay = PublishRelay.create();
    private final PublishRelay<RegionSearchParameter> parameterRelay = PublishRelay.create();

    public Observable<Pair<IRegionSearchResult, RegionSearchParameter>> observeSearchResult() {
        return searchRelay.asObservable();
    }

    public Observable<Void> observeClear() {
        return clearRelay.asObservable();
    }

    public Observable<Void> observeClose() {
        return closeRelay.asObservable();
    }

    public Observable<Void> observeApply() {
        return applyRelay.asObservable();
    }

    public Observable<RegionSearchParameter> observeParameter() {
        return parameterRelay.asObservable();
    }

    public void publishSearchResult(IRegionSearchResult result, RegionSearchParameter searchParameter) {
        searchRelay.call(new Pair<>(result, searchParameter));
    }

    public void emitClear() {
        // Void relays carry no payload, so null is passed only to signal that the event happened.
        clearRelay.call(null);
    }

    public void emitClose() {
        closeRelay.call(null);
    }

    public void emitApply() {
        applyRelay.call(null);
    }

    public void emitParameter(RegionSearchParameter parameter) {
        parameterRelay.call(parameter);
    }
}
