package com.jalrenia.network.tracking;

/**
 * Tracking of the searches started from the member area's hotel list. Its view model keeps it
 * but sends nothing through it yet.
 */
public class SearchTrackingClient {
}
