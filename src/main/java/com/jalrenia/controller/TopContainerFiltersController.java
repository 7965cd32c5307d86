/*
 * Adds a second set of relays to the base container controller for actions over all filters:
 * clear, close, apply and reset everything, plus single-filter, enabled and dismiss events and a
 * separate region parameter stream. Each emit or set method pushes into its private PublishRelay,
 * and each observe method exposes a relay read-only through asObservable. No event is stored, so
 * subscribers that arrive late miss earlier ones.
 */
package com.jalrenia.controller;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.FilterState;
import com.jalrenia.models.RegionSearchParameter;

import rx.Observable;

public class TopContainerFiltersController extends ContainerFiltersController {

    /**
     * Kept separate from the base class's private parameterRelay. Parameters sent through
     * setRegionParameter reach only observeRegionParameter subscribers, not observeParameter
     * subscribers.
     */
    private final PublishRelay<RegionSearchParameter> parameterRelay2 = PublishRelay.create();
    private final PublishRelay<Void> clearAllRelay = PublishRelay.create();
    private final PublishRelay<Void> closeAllRelay = PublishRelay.create();
    private final PublishRelay<Void> applyAllRelay = PublishRelay.create();
    private final PublishRelay<FilterState.Filter> filterRelay = PublishRelay.create();
    private final PublishRelay<Void> resetRelay = PublishRelay.create();
    private final PublishRelay<Boolean> enabledRelay = PublishRelay.create();
    private final PublishRelay<Void> dismissRelay = PublishRelay.create();

    public Observable<RegionSearchParameter> observeRegionParameter() {
        return parameterRelay2.asObservable();
    }

    public Observable<Void> observeClearAll() {
        return clearAllRelay.asObservable();
    }

    public Observable<Void> observeCloseAll() {
        return closeAllRelay.asObservable();
    }

    public Observable<Void> observeApplyAll() {
        return applyAllRelay.asObservable();
    }

    public Observable<FilterState.Filter> observeFilter() {
        return filterRelay.asObservable();
    }

    public Observable<Void> observeReset() {
        return resetRelay.asObservable();
    }

    public Observable<Boolean> observeEnabled() {
        return enabledRelay.asObservable();
    }

    public Observable<Void> observeDismiss() {
        return dismissRelay.asObservable();
    }

    public void setRegionParameter(RegionSearchParameter parameter) {
        parameterRelay2.call(parameter);
    }

    public void emitClearAll() {
        clearAllRelay.call(null);
    }

    public void emitCloseAll() {
        closeAllRelay.call(null);
    }

    public void emitApplyAll() {
        applyAllRelay.call(null);
    }

    public void emitFilter(FilterState.Filter filter) {
        filterRelay.call(filter);
    }

    /**
     * Pushes into resetRelay, so it is observeReset subscribers that receive this event.
     */
    public void emitResetAll() {
        resetRelay.call(null);
    }

    public void emitDismiss() {
        dismissRelay.call(null);
    }
}
