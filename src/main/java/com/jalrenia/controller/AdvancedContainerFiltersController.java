/*
 * Extends the container filters controller with one extra private signal relay.
 */
package com.jalrenia.controller;

import com.jakewharton.rxrelay.PublishRelay;

public class AdvancedContainerFiltersController extends ContainerFiltersController {
    private final PublishRelay<Void> signalRelay = PublishRelay.create();
}
